package jallatec.voiceservice;

import jallatec.voiceservice.scene.QMusicResult;
import jallatec.voiceservice.scene.QRadioResult;

interface IVoiceObserver {
    boolean processMusicScene(in QMusicResult musicType);
    boolean processRadioScene(in QRadioResult radioType);
}
