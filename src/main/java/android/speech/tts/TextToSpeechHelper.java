/*
 * Wraps an Android TextToSpeech engine, creating it through getTTS and tracking its asynchronous
 * start-up in mTTSInitState. play speaks at once when the engine has reported success; before that
 * it keeps the text in cachedText and creates or reuses the engine, and onInit speaks the kept
 * text once start-up succeeds. Engine creation, the init state and cachedText are changed under
 * mSpeakLock, so onInit cannot interleave with play, stop, pause or resume. Engine progress
 * callbacks clear mPlaying and are forwarded to an optional OnTextToSpeechCallback.
 */
package android.speech.tts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class TextToSpeechHelper extends UtteranceProgressListener implements TextToSpeech.OnInitListener {
	public static final String TAG = "TextToSpeechHelper";

	/**
	 * Engine start-up states: in_progress from engine creation in getTTS until onInit, then failed
	 * or successful.
	 */
	private static final int init_state_none = 1;
	private static final int init_state_in_progress = 2;
	private static final int init_state_failed = 3;
	private static final int init_state_successful = 4;

	private final Context mContext;
	private final int mAudioStreamType;
	private int mTTSInitState  = init_state_none;
	private final Object mSpeakLock = new Object();
	/**
	 * Holds only the latest text waiting for start-up; a second play before onInit replaces the
	 * first, and doSpeak clears it.
	 */
	private String cachedText;

	private TextToSpeech mTTS;

	private boolean mPlaying = false;
	@Override
	public void onInit(int status) {
		synchronized (mSpeakLock) {
			Log.i(TAG, "onTTS init, " + status);
			boolean success = status == TextToSpeech.SUCCESS;
			if (success) {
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
		Log.d(TAG,"in, onStart utteranceId: " + utteranceId);
		if (mOnTextToSpeechCallback != null) {
			mOnTextToSpeechCallback.onStart(utteranceId);
		}
	}

	@Override
	public void onDone(String utteranceId) {
		Log.d(TAG,"in, onDone utteranceId: " + utteranceId);
		mPlaying = false;
		if (mOnTextToSpeechCallback != null) {
			mOnTextToSpeechCallback.onCompleted(utteranceId);
		}
	}

	@Override
	public void onError(String utteranceId) {
		Log.e(TAG,"in, onError utteranceId: " + utteranceId);
		mPlaying = false;
		if (mOnTextToSpeechCallback != null) {
			mOnTextToSpeechCallback.onError(utteranceId);
		}
	}

	/**
	 * Returns the existing engine unless forceReinit is set. The state is set to in_progress
	 * before creating an engine because the new engine reports readiness later through onInit.
	 */
	private TextToSpeech getTTS(boolean forceReinit) {
		synchronized (mSpeakLock) {
			if (mTTS != null && !forceReinit)
				return mTTS;

			mTTSInitState = init_state_in_progress;
			// A replaced engine is shut down so that its service binding is released.
			if (mTTS != null)
				mTTS.shutdown();
			mTTS = new TextToSpeech(mContext, this);
			mTTS.setOnUtteranceProgressListener(this);
			mTTS.setLanguage(Locale.CHINA);
			mPlaying = false;
			return mTTS;
		}
	}

	public TextToSpeechHelper(Context ctx, int audioStreamType) {
		mContext = ctx;
		getTTS(false);
		mAudioStreamType = audioStreamType;
	}

	/**
	 * Each call gets a fresh random UUID as utterance id, which the engine hands back to onStart,
	 * onDone and onError. QUEUE_FLUSH drops anything still queued, and the stream type goes to the
	 * engine as a string parameter.
	 */
	private String doSpeak(String text) {
		String utteranceId = "";
		synchronized (mSpeakLock) {
			Log.i(TAG, "TextToSpeechHelper doSpeak: ");
			utteranceId = UUID.randomUUID().toString();

			HashMap<String, String> params = new HashMap<String, String>(0);
			params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, "" + mAudioStreamType);
			params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);

			TextToSpeech tts = getTTS(false);
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);

			cachedText = null;
		}
		return utteranceId;
	}

	/**
	 * Returns -1 while the engine is not ready, else 0. Not ready with state failed (or none)
	 * passes true and rebuilds the engine; with state in_progress the pending engine is kept and
	 * onInit will speak the cached text.
	 */
	public int play(String content) {
		synchronized (mSpeakLock) {
			Log.i(TAG, "TextToSpeechHelper play: ");
			int bRet = 0;

			if (mTTSInitState != init_state_successful) {
				cachedText = content;
				getTTS(mTTSInitState != init_state_in_progress);

				return -1;
			}
			mPlaying = true;
			if (TextUtils.isEmpty(doSpeak(content)))
				bRet = 1;

			return bRet;
		}
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/**
	 * Returns the engine's stop result and clears the playing flag.
	 */
	public int stop() {
		int r;
		synchronized (mSpeakLock) {
			Log.i(TAG, "TextToSpeechHelper stop: ");
			r = getTTS(false).stop();
			mPlaying = false;
		}
		return r;
	}

	public int pause() {
		int r = 0;
		synchronized (mSpeakLock) {
			Log.i(TAG, "TextToSpeechHelper pause: ");
			try {
				// pause() is not part of the public TextToSpeech API, so it is looked up reflectively
				Method m = getTTS(false).getClass().getMethod("pause", new Class<?>[]{});
				m.invoke(getTTS(false));
			} catch (Exception e) {
				e.printStackTrace();
			}

			mPlaying = false;
		}
		return r;
	}

	public int resume() {
		int r = 0;
		synchronized (mSpeakLock) {
			Log.i(TAG, "TextToSpeechHelper resume: ");
			try {
				// resume() is not part of the public TextToSpeech API, so it is looked up reflectively
				Method m = getTTS(false).getClass().getMethod("resume", new Class<?>[]{});
				m.invoke(getTTS(false));
			} catch (Exception e) {
				e.printStackTrace();
			}
			mPlaying = true;
		}
		return r;
	}

	/**
	 * The constructor always creates an engine, so getTTS(false) returns that one here.
	 */
	public void shutdown() {
		getTTS(false).shutdown();
	}

	/**
	 * Optional listener; each forwarding method checks it for null first.
	 */
	private OnTextToSpeechCallback mOnTextToSpeechCallback;
	public interface OnTextToSpeechCallback {
		void onStart(String utteranceId);
		void onCompleted(String utteranceId);
		void onError(String utteranceId);
	}
	public void setOnTextToSpeechCallback(OnTextToSpeechCallback callback) {
		this.mOnTextToSpeechCallback = callback;
	}
}
