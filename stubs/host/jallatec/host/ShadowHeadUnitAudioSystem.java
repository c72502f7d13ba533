/*
 * Stand-in for the head unit's audio framework stream table behind AudioSystem.getNumStreamTypes():
 * the head unit's framework has 20 stream types, 0..19, which the SDK's STREAM_* constants mirror
 * (its own NAV .. TBOX_SCO are 12..19), where Android 15 has 12. The rest stays Robolectric's.
 */
package jallatec.host;

import android.media.AudioSystem;

import jallatec.media.policy.JallaTecAudioPolicyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioSystem;

@Implements(value = AudioSystem.class, isInAndroidSdk = false)
public class ShadowHeadUnitAudioSystem extends ShadowAudioSystem {
    @Implementation
    protected static int getNumStreamTypes() {
        return JallaTecAudioPolicyManager.STREAM_TBOX_SCO + 1;
    }
}
