/*
 * Exposes LCD contrast and per-camera contrast and brightness controls by forwarding each call to
 * static native functions in the jallatec_jni library. The static initializer loads that library
 * and runs nativeInit, and the private constructor runs nativeInit again for each new instance,
 * ignoring a link failure. Callers get a shared instance through getInstance. Every public getter
 * and setter logs the request, calls its native counterpart and falls back to a fixed return value
 * when that call throws an Exception.
 */
package jallatec.media_param;

import android.content.Context;
import android.util.Slog;

public class mediaParamNative {
	private static final String TAG = "Media_Param";
	private static mediaParamNative sInstance = null;
	private Context mContext;

	/**
	 * Created lazily on the first call; later calls return the same object and do not use their
	 * context argument.
	 */
	public static mediaParamNative getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new mediaParamNative(context);
		}
		return sInstance;
	}

	private mediaParamNative(Context context) {
		mContext = context;
		try {
		    nativeInit();
		} catch (UnsatisfiedLinkError ule){
		}
	}

	public int setLcdContrast(int contrast) {
		int ret = 0;
		float scale = 1.0f;
		// Multiplying by a scale of 1.0 and truncating leaves the value unchanged: 50 becomes
		// 50.0f and then 50 again.
		int contrastValue = (int)(contrast * scale);
		Slog.d(TAG, "---------set lcd contrast to " + contrast);
		// Only Exception subclasses are caught here; an UnsatisfiedLinkError from an unloaded
		// library is an Error and reaches the caller.
		try {
			ret = mediaParamNative.nativeSetLcdContrast(contrastValue);
		}
		catch (Exception e){
			Slog.e(TAG, "Failed to set lcd contrast",e);
		}
		// Returns 0 when the native call threw an Exception.
		return ret;
	}

	public int getLcdContrast() {
		int ret = 0;
		float scale = 1.0f;
		Slog.d(TAG, "---------get lcd contrast");
		try {
			ret = mediaParamNative.nativeGetLcdContrast();
		}
		catch (Exception e){
			Slog.e(TAG, "Failed to get lcd contrast",e);
		}
		Slog.d(TAG, "---------get lcd contrast :" + ret);
		return (int)(ret * scale);
	}

public int setCameraContrast(int id, int contrast){
        // Unlike the other methods, a failed call here returns -1 rather than 0.
        int ret = -1;
		Slog.d(TAG, "---------set camera " + id +  " contrast to " + contrast);
		try {
			ret = mediaParamNative.nativeSetCameraContrast(id, contrast);
		} catch (Exception e){
			Slog.e(TAG, "Failed to set camera contrast", e);
		}
        return ret;
    }

   public int getCameraContrast(int id) {
        int ret = 0;

        Slog.d(TAG, "---------get camera contrast id " + id);
        try {
            ret = mediaParamNative.nativeGetCameraContrast(id);
		}
        catch (Exception e){
            Slog.e(TAG, "Failed to get camera contrast",e);
        }

        Slog.d(TAG, "---------get camera contrast id " + id + " :" + ret);

        return ret;
    }

public int setCameraBrightness(int id, int brightness){
    int ret = 0;

    Slog.d(TAG, "---------set camera " + id +  " brightness to " + brightness);
    try {
			ret = mediaParamNative.nativeSetCameraBrightness(id, brightness);
		} catch (Exception e){
			Slog.e(TAG, "Failed to set camera brightness", e);
		}

        return ret;
    }

    public int getCameraBrightness(int id) {
        int ret = 0;

        Slog.d(TAG, "---------get camera brightness id " + id);
        try {
            ret = mediaParamNative.nativeGetCameraBrightness(id);
		}
        catch (Exception e){
            Slog.e(TAG, "Failed to get camera brightnss",e);
        }

        Slog.d(TAG, "---------get camera brightness id " + id + " :" + ret);

        return ret;
    }

	
	static native int nativeInit();
	static native int nativeSetLcdContrast(int value);
	static native int nativeGetLcdContrast();
	static native int nativeSetCameraContrast(int id, int value);
	static native int nativeGetCameraContrast(int id);
	static native int nativeSetCameraBrightness(int id, int value);
	static native int nativeGetCameraBrightness(int id);
    
	static {
		try {
			Slog.e(TAG,String.format("Trying to load libecarx_jni.so"));
			System.loadLibrary("jallatec_jni");
			nativeInit();
		} catch (UnsatisfiedLinkError ule) {
			Slog.e(TAG,String.format("load libecarx_jni.so error"));
		}
	}

}
