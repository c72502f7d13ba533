package jallatec.stt;

import android.os.Bundle;

oneway interface IRecognitionListener {
    void onReadyForSpeech(in Bundle params);
    void onBeginningOfSpeech();
    void onRmsChanged(float rmsdB);
    void onBufferReceived(in byte[] buffer);
    void onEndOfSpeech(in Bundle arg1);
    void onError(int error);
    void onResults(in Bundle results);
    void onPartialResults(in Bundle partialResults);
    void onEvent(int eventType, in Bundle params);
}
