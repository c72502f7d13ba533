/*
 * Loads the native tscal_jni library once, when the class is first initialized, and declares three
 * native calls into it. If loading fails, the error is only logged, and any later call to these
 * native methods throws UnsatisfiedLinkError.
 */
package jallatec.calibrate;

import android.util.Log;

public class TSCalNative {
	static public final int SUCESS = 0;
	static public final int FAILED = -1;
	static {
		try {
			System.loadLibrary("tscal_jni");
		} catch (java.lang.UnsatisfiedLinkError ule) {
			Log.e("JNI", "WARING:could not load libtscal_jni.so");
		}
	}
	
	public static native int setCalData(int[] calData);
	public static native int setCalDataFac(int[] calData);
	public static native int[] CalRaw(int maxX , int maxY);
}
