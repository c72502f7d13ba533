/*
 * Stand-in for the head unit's steering-wheel-control switch behind the jallatec_jni driver (a
 * device): a Robolectric shadow of SWCStateHelper's natives keeping the state last set.
 */
package jallatec.host;

import jallatec.app.SWCStateHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(SWCStateHelper.class)
public class ShadowSWCStateHelper {
    private static int sState = SWCStateHelper.SWC_STATE_INVALID;

    @Implementation
    protected static int nativeGetSWCState() {
        return sState;
    }

    @Implementation
    protected static boolean nativeSetSWCState(int state) {
        sState = state;
        return true;
    }

    @Resetter
    public static void reset() {
        sState = SWCStateHelper.SWC_STATE_INVALID;
    }
}
