/*
 * Stand-in for the head unit's touch panel calibration behind the tscal_jni driver (a device): a
 * Robolectric shadow of TSCalNative's natives. It keeps the user and factory calibration data
 * written, and a raw calibration read returns the panel's raw samples (what a test put there).
 */
package jallatec.host;

import jallatec.calibrate.TSCalNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(TSCalNative.class)
public class ShadowTSCalNative {
    private static int[] sCalData;
    private static int[] sFactoryCalData;
    private static int[] sRaw;

    /** Device side: the raw samples the panel reports, or null when nobody touched it. */
    public static synchronized void touch(int... raw) {
        sRaw = raw;
    }

    public static synchronized int[] calData() {
        return sCalData;
    }

    public static synchronized int[] factoryCalData() {
        return sFactoryCalData;
    }

    @Implementation
    protected static synchronized int setCalData(int[] calData) {
        if (calData == null) {
            return TSCalNative.FAILED;
        }
        sCalData = calData.clone();
        return TSCalNative.SUCESS;
    }

    @Implementation
    protected static synchronized int setCalDataFac(int[] calData) {
        if (calData == null) {
            return TSCalNative.FAILED;
        }
        sFactoryCalData = calData.clone();
        return TSCalNative.SUCESS;
    }

    @Implementation
    protected static synchronized int[] CalRaw(int maxX, int maxY) {
        return sRaw == null ? null : sRaw.clone();
    }

    @Resetter
    public static synchronized void reset() {
        sCalData = null;
        sFactoryCalData = null;
        sRaw = null;
    }
}
