/*
 * Wraps an Android TextToSpeech engine so callers can ask for speech before the engine has
 * finished starting. While startup is pending, play() parks the text in cachedText, and onInit
 * speaks it once the engine reports success. mSpeakLock guards the engine reference, the init
 * state and the cached text, so play, stop, engine creation and onInit never interleave. The same
 * object is the engine's init listener and its utterance progress listener. It forwards start,
 * done and error events to an optional OnTextToSpeechCallback and clears the playing flag when an
 * utterance ends.
 */
package jallatec.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class TextToSpeechHelper extends UtteranceProgressListener implements TextToSpeech.OnInitListener {

    public static final String TAG = "TextToSpeechHelper";

    /**
     * Init states in the order the engine moves through them. None holds only until the
     * constructor's first getTTS, in progress lasts while a new engine starts, and failed or
     * successful is set once onInit reports. getTTS sets in progress again on every restart.
     */
    private static final int init_state_none = 1;
    private static final int init_state_in_progress = 2;
    private static final int init_state_failed = 3;
    private static final int init_state_successful = 4;

    public interface OnTextToSpeechCallback {
        public void onStart(String utteranceId);
        public void onCompleted(String utteranceId);
        public void onError(String utteranceId);
    }

    /**
     * Optional listener that each progress callback checks for null; it is read and written
     * without mSpeakLock.
     */
    private OnTextToSpeechCallback mOnTextToSpeechCallback;

    private final Context mContext;
    private int mTTSInitState = init_state_none;
    private TextToSpeech mTTS;
    private final Object mSpeakLock = new Object();

    /**
     * Last text given to play() while the engine was not ready. A second play() before init
     * completes overwrites the first, and doSpeak clears it once the text is handed to the engine.
     */
    private String cachedText;
    private boolean mPlaying = false;

    private final int mAudioStreamType;
    
    @Override
    public void onInit(int status) {
        synchronized (mSpeakLock) {
            Log.i(TAG, "onTTS init, " + status);
            boolean success = status == TextToSpeech.SUCCESS;
            if(success){
                mTTSInitState = init_state_successful;
            }else{
                mTTSInitState = init_state_failed;
            }
            if (success && cachedText != null) {
            	doSpeak(cachedText);
            }
        }
    }

    @Override
    public void onStart(String utteranceId) {
        Log.d(TAG, "in, onStart utteranceId: " + utteranceId);
        if (mOnTextToSpeechCallback != null) {
            mOnTextToSpeechCallback.onStart(utteranceId);
        }
    }

    @Override
    public void onDone(String utteranceId) {
        Log.d(TAG, "in, onDone utteranceId: " + utteranceId);
        mPlaying = false;
        if (mOnTextToSpeechCallback != null) {
            mOnTextToSpeechCallback.onCompleted(utteranceId);
        }
    }

    @Override
    public void onError(String utteranceId) {
        Log.e(TAG, "in, onError utteranceId: " + utteranceId);
        mPlaying = false;
        if (mOnTextToSpeechCallback != null) {
            mOnTextToSpeechCallback.onError(utteranceId);
        }
    }
    
    /**
     * Creates the engine on first use or when forced; the new engine reports later through onInit,
     * so it is not usable on return. Example: play() after a failed init calls getTTS(true), which
     * shuts down the old engine and starts a new one.
     */
    private TextToSpeech getTTS(boolean forceReinit){
        synchronized (mSpeakLock) {
            if(mTTS==null || forceReinit){
                mTTSInitState = init_state_in_progress;
                // A replaced engine is shut down so that its service binding is released.
                if (mTTS != null)
                    mTTS.shutdown();
                mTTS = new TextToSpeech(mContext, this);
                mTTS.setOnUtteranceProgressListener(this);
                mTTS.setLanguage(Locale.CHINA);
                mPlaying = false;
            }
            return mTTS;
        }
    }
    
    /**
     * Engine startup begins here, so the state is already in progress before any play();
     * mAudioStreamType is read only in doSpeak.
     */
    public TextToSpeechHelper(Context ctx,int audioStreamType){
    	mContext = ctx;
        getTTS(false);
    	mAudioStreamType = audioStreamType;
    }

    /**
     * Speaks at once with QUEUE_FLUSH, which drops whatever is speaking or queued. The stream type
     * travels as its decimal string, e.g. 3 becomes "3", and a fresh random UUID tags each
     * utterance.
     */
    private String doSpeak(String text) {
        synchronized (mSpeakLock) {
            String utteranceId = UUID.randomUUID().toString();
            HashMap<String, String> params = new HashMap<String, String>(0);
            params.put(TextToSpeech.Engine.KEY_PARAM_STREAM,""+mAudioStreamType);
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
            getTTS(false).speak(text, TextToSpeech.QUEUE_FLUSH, params);
            cachedText = null;
            return  utteranceId;
        }
    }
    
    /**
     * Returns -1 when the text was only cached for later. Otherwise it returns 0 when doSpeak gave
     * a non-empty utterance id and 1 when it did not.
     */
    public int play(String content){
        synchronized (mSpeakLock) {
            // Engine not ready: keep the text so onInit can speak it, and restart the engine unless it is already starting
            if(mTTSInitState!=init_state_successful){
                cachedText = content;
                getTTS(mTTSInitState!=init_state_in_progress);
                return -1;
            }
            mPlaying = true;            
            return TextUtils.isEmpty(doSpeak(content)) ? 1:0;
        }
    }
    
    /**
     * Set by play() and cleared by stop(), an engine restart, or the end of the utterance
     * (onDone or onError).
     */
    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Returns the engine's stop result unchanged; getTTS(false) creates an engine first if none
     * exists.
     */
    public int stop() {
        synchronized (mSpeakLock) {
            int ret = getTTS(false).stop();
            mPlaying = false;
            return ret;
        }
    }
    
    /**
     * Releases the engine returned by getTTS(false), creating one first if none exists.
     */
    public void shutdown(){
        getTTS(false).shutdown();
    }
    
	/**
	 * Replaces any earlier listener; passing null turns forwarding off.
	 */
	public void setOnTextToSpeechCallback(
			OnTextToSpeechCallback callback) {
		this.mOnTextToSpeechCallback = callback;
	}

}
