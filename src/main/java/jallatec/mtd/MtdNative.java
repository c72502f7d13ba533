/*
 * Loads the mtd_jni library at class load, only logging a failure, and exposes one native call
 * taking a vendor string.
 */
package jallatec.mtd;

import android.util.Log;

public class MtdNative {
    static {
        try {
            System.loadLibrary("mtd_jni");
        } catch (UnsatisfiedLinkError ule) {
            Log.e("JNI", "WARING:could not load libmtd_jni.so");
        }
    }

    public native static int mtd_set_recovery_boot(String vendor);
}
