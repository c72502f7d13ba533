/*
 * Declares the callbacks a client implements to receive readiness, speech start and end, level
 * changes, byte buffers, errors, partial and final results, and other events.
 */
package jallatec.stt;

import android.os.Bundle;

/*
 * RecognitionListener handles all the recognition result callback.
 *
 * **/
public interface RecognitionListener {
    void onReadyForSpeech(Bundle params);
    void onBeginningOfSpeech();
    void onRmsChanged(float rmsdB);
    void onBufferReceived(byte[] buffer);
    void onEndOfSpeech(Bundle arg1);
    void onError(int error);
    void onResults(Bundle results);
    void onPartialResults(Bundle partialResults);
    void onEvent(int eventType,Bundle params);
}
