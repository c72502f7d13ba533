/*
 * Stand-in for the head unit's framework Context: its vendor services are started and bound with
 * implicit Intents (an action and a category, no component), which the head unit accepts.
 * Robolectric's ShadowContextImpl refuses them; this shadow lets them through and keeps the rest.
 */
package jallatec.host;

import android.content.Intent;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowHeadUnitContextImpl extends ShadowContextImpl {
    @Override
    protected void validateServiceIntent(Intent service) {
    }
}
