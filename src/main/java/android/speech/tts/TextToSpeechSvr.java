/*
 * Implements the ITextToSpeechService binder interface with fixed results and no engine behind it.
 * Every int-returning method returns 0, isSpeaking returns false, getLanguage,
 * getFeaturesForLanguage, getVoices and getDefaultVoiceNameFor return null, and setCallback
 * ignores its arguments.
 */
package android.speech.tts;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.util.List;

public class TextToSpeechSvr extends ITextToSpeechService.Stub {
	@Override
	public int speak(IBinder caller, CharSequence text, int queueMode, Bundle params, String utteranceId) {
		return 0;
	}

	@Override
	public int synthesizeToFileDescriptor(IBinder caller, CharSequence text,
										  ParcelFileDescriptor fileDescriptor, Bundle params, String utteranceId) {
		return 0;
	}

	@Override
	public int playAudio(IBinder caller, Uri audioUri, int queueMode, Bundle params, String utteranceId) {
		return 0;
	}

	@Override
	public int playSilence(IBinder caller, long duration, int queueMode, String utteranceId) {
		return 0;
	}

	@Override
	public boolean isSpeaking() {
		return false;
	}

	@Override
	public int stop(IBinder caller) {
		return 0;
	}

	public int pause(IBinder token) throws RemoteException {
		return 0;
	}

	public int resume(IBinder token) throws RemoteException {
		return 0;
	}

	@Override
	public String[] getLanguage() {
		return null;
	}

	/**
	 * Returns a three-element array in the order country, language, variant, filled with those
	 * literal words.
	 */
	@Override
	public String[] getClientDefaultLanguage() {
		String[] ret = new String[3];
		ret[0] = "country";
		ret[1] = "language";
		ret[2] = "variant";
		return ret;
	}

	@Override
	public int isLanguageAvailable(String lang, String country, String variant) {
		return 0;
	}

	@Override
	public String[] getFeaturesForLanguage(String lang, String country,
										   String variant) {
		return null;
	}

	@Override
	public int loadLanguage(IBinder caller, String lang, String country, String variant) {
		return 0;
	}

	/**
	 * The callback is not stored, so no utterance progress is ever reported to callers.
	 */
	@Override
	public void setCallback(IBinder caller, ITextToSpeechCallback cb) {

	}

	@Override
	public List<Voice> getVoices() {
		return null;
	}

	@Override
	public int loadVoice(IBinder caller, String voiceName) {
		return 0;
	}

	@Override
	public String getDefaultVoiceNameFor(String lang, String country, String variant) {
		return null;
	}


}
