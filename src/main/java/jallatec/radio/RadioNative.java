/*
 * Exposes the native radio functions as static JNI methods. The static block loads the native
 * library once, when the class is first initialized. If loading fails it only logs, so a later
 * call to any native method throws UnsatisfiedLinkError.
 */
package jallatec.radio;

import android.util.Log;

public class RadioNative {

    static {
        try {
            Log.i("JNI", "Trying to load libecarx_radio_jni.so*******************************************");
            System.loadLibrary("jallatec_radio_jni");
        } catch (UnsatisfiedLinkError ule) {
            Log.e("JNI", "WARING:could not load libecarx_radio_jni.so");
        }
    }

    public static native int fm_am_startup_radio();

    public static native int fm_am_set_frequency(int frequency);

    public static native int fm_am_get_frequency(int[] frequency);

    public static native int fm_am_seek_up();

    public static native int fm_am_close_radio();

    public static native int fm_am_muteon();

    public static native int fm_am_muteoff();

}
