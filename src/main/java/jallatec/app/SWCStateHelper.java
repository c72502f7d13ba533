/*
 * Reads and sets an integer state through two native functions from the jallatec_jni library,
 * which loads once when the class initialises, and logs each value. The constants name the known
 * state values.
 */
package jallatec.app;

import android.util.Log;

public class SWCStateHelper {
	private static final String TAG = "SWCStateHelper";
	private static final boolean DBG = true;

    public static final int SWC_STATE_INVALID = 0;
    public static final int SWC_STATE_AVN = 1;
    public static final int SWC_STATE_IPK = 2;

    static {
        try {
            // If loading fails, the error is only logged; the first native call afterwards then
            // throws UnsatisfiedLinkError.
            System.loadLibrary("jallatec_jni");
        } catch (UnsatisfiedLinkError ule) {
            Log.e(TAG, "WARING: could not load libecarx_jni.so");
        }
    }

    public static native int nativeGetSWCState();

    public static native boolean  nativeSetSWCState(int state);


    public static int getSWCState() {
    	int state = nativeGetSWCState();
    	Log.d(TAG, " getSWCState:" + state);
    	return state;
    }

    public static boolean setSWCState(int state){
    	Log.d(TAG, "setSWCState :" + state);
    	boolean ret = nativeSetSWCState(state);
    	Log.d(TAG, "setSWCState ret :" + ret);
    	return ret;
    }

}
