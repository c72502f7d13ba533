/*
 * Declares static JNI entry points backed by the auxvideo_jni native library, with int constants
 * for plug-in states, the T_ kinds and result codes. The static initializer loads the library
 * once, when the class is first initialized.
 */
package jallatec.auxvideo;

import android.util.Log;

public class AuxVideo {
    public static final int STATE_EJECT = 0x00;
    public static final int STATE_PLUGIN_NTSC = 0x01;
    public static final int STATE_PLUGIN_PAL = 0x02;
    public static final int STATE_PLUGIN_OTHER = 0x04;
    /**
     * Combines the three plug-in bits, 0x01 | 0x02 | 0x04 = 0x07, so a state masked with it is
     * nonzero when any plug-in bit is set and zero only for STATE_EJECT.
     */
    public static final int STATE_PLUGIN = (STATE_PLUGIN_NTSC | STATE_PLUGIN_PAL | STATE_PLUGIN_OTHER);

    public static final int T_NONE = 0;
    public static final int T_AUX = 1;
    public static final int T_CAMERA = 2;

    public static final int SUCCESS = 0;
    public static final int FAILED = -1;

    private static final String TAG = AuxVideo.class.getSimpleName();

    public static native int getAuxVideoState();

    public native static int getAuxVideoLock();

    public native static int getAuxVideoTunnel();

    public native static int setAuxVideoTunnel();

    public native static int setAuxVideoTunnelBack();

    public native static int enable_color_key();

    public native static int disable_color_key();

    public native static int start();

    public native static int stop();

    static {
        // A load failure is only logged, so the class still initializes; any later call to one of
        // the native methods then throws UnsatisfiedLinkError.
        try {
            Log.i("JNI", "Trying to load libauxvideo_jni.so*******************************************");
            System.loadLibrary("auxvideo_jni");
        } catch (UnsatisfiedLinkError ule) {
            Log.e("JNI", "WARING:could not load libauxvideo_jni.so");
        }
    }
}
