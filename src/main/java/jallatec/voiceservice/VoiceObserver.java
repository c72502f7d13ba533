/*
 * Base class for observers handed to the voice service; both scene callbacks return false until a
 * subclass overrides them.
 */
package jallatec.voiceservice;

import jallatec.voiceservice.scene.QMusicResult;
import jallatec.voiceservice.scene.QRadioResult;

public abstract class VoiceObserver extends IVoiceObserver.Stub {
    public boolean processMusicScene(QMusicResult musicType) {
        return false;
    }

    public boolean processRadioScene(QRadioResult radioType) {
        return false;
    }

}
