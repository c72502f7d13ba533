/*
 * Loads the vspeed_jni native library when the class initializes and exposes its open, close and
 * read calls as static native methods.
 */
package jallatec.vspeed;

import android.util.Log;

public class VspeedNative {
    static
    {
        try {
            Log.i("JNI", "Trying to load libvspeed_jni.so******");
            System.loadLibrary("vspeed_jni");
        }
        catch (UnsatisfiedLinkError ule)
        {
            // A failed load is only logged, so a later call to any native method throws
            // UnsatisfiedLinkError.
            Log.e("JNI", "Waring: could not laod libvspeed_jni.so");
        }
    }
    public static native int  open_vspeed();
    public static native int  close_vspeed();
    public static native int  read_vspeed(int BufferData[],int Length);
}
