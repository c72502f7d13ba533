package jallatec.media;

import android.util.Log;

/**
 * JallaTecAudioSystem provides access to the audio device system configuration.
 *
 */
public class JallaTecAudioSystem 
{

    public static final String TAG = "JallaTecAudioSystem";

    /**
     * general audio framework success mode
     */
    public static final int AUDIO_STATUS_OK = 0;
    /**
     * general audio framework error code
     */
    public static final int AUDIO_STATUS_ERROR = 1;
    /**
     * Media server died.
     */
    public static final int AUDIO_STATUS_SERVER_DIED = 100;

    /*
     * Error handling member variables.
     */
    private static ErrorCallback mErrorCallback;

    static {
        // A missing library is logged, not rethrown, so the class still loads; each native method
        // then throws UnsatisfiedLinkError on its first call. Callers can call test() first to
        // find out whether the library is present.
        try {
            System.loadLibrary("jallatec_media_jni");
            Log.i(TAG, "Loaded libecarx_media_jni.so...");
        } catch (UnsatisfiedLinkError ule) {
            Log.e(TAG, "WARING : could not load libecarx_media_jni.so");
        }
    }

    /**
     * Interface for the error callback class.
     */
    public interface ErrorCallback {
        /**
         * Called from native code when an error occurs.
         *
         * @param error the code of the error
         */
        void onError(int error);
    }

    /**
     * Registers a callback to be invoked when an error occurs.
     *
     * @param cb the callback to run
     */
    public static void setErrorCallback(ErrorCallback cb)
    {
        // Only one callback is held: a new one replaces the old one, and null stops error
        // delivery.
        mErrorCallback = cb;
    }

    /*
     * Called from native code.
     */
    private static void errorCallbackFromNative(int error) {
        // Native code looks this method up by name and signature, so renaming it or changing its
        // parameter breaks error delivery. Errors raised before any callback is set are dropped.
        if (mErrorCallback != null) {
            mErrorCallback.onError(error);
        }
    }

    /*
     * Make sure the native library is loaded properly.
     */
    public static native boolean test();

    /**
     * set EQ gain for specific EQ
     *
     * @param index The index of EQ, the max number is getEQNum
     * @param gain The EQ gain
     *
     * @return return the action result
     *
     */
    public static native int setEQGain(int index, int gain);

    /**
     * get EQ number
     *
     * @return the EQ number
     */
    public static native int getEQNum();

    /**
     * set EQ mode for predefined EQ (Normal, pop, rock, jazz, Classical)
     *
     * @param eqPreset the EQ preset
     *
     * @return return the action result
     */
    public static native int setEQMode(int eqPreset);

    /**
     * get Fade number
     *
     * @return the Fade number
     */
    public static native int getFadeNum();

    /**
     * get Balance number
     *
     * @return the Balance number
     */
    public static native int getBalanceNum();

    /**
     * set Volume balance
     *
     * @param fade the fade value
     * @param balance the balance value
     *
     * @return return the action result
     *
     */
    public static native int setVolumeBalance(int fade, int balance);

    /**
     * set Volume coef
     *
     * @param coef the volume coef
     *
     * @return return the action result
     */
    public static native int setVolumeCoef(int coef);

    /**
     * set loudness enable
     *
     * @param enable whether loudness is enabled
     *
     * @return return the action result
     */
    public static native int enableLoudness(boolean enable);

    /**
     * set loudness
     *
     * @param loudness the loudness value
     *
     * @return return the action result
     */
    public static native int setLoudness(int loudness);

    /**
     * set MasterVolumeMute mode
     *
     * @param mute mute is true, set mute, otherwise un-mute
     *
     * @return return the action result
     */
    public static native int muteAll(boolean mute);

    /**
     * set output volume level
     *
     * @param index index is output volume index
     *
     * @return return the action result
     */
    public static native int setOutputVolume(int index);

    /**
     * get output volume level
     *
     * @return the output volume level
     */
    public static native int getOutputVolume();

    /**
     * set chime volume level
     *
     * @param vol vol is chime volume index
     *
     * @return return the action result
     */
    public static native int setChimeVolume(int vol);
}
