package jallatec.voiceservice;

import jallatec.voiceservice.ITextObserver;
import jallatec.voiceservice.IVoiceObserver;
import jallatec.voiceservice.role.SpeakerRole;

interface IVoiceService {
    boolean isConnected();
    boolean requestMic(int type, String pkg, IBinder token);
    boolean releaseMic(int type, String pkg, IBinder token);
    boolean requestMicRequest(int control, String pkg, IBinder token);
    void dismissVuiView();
    List<SpeakerRole> getAllSpeakerRoles();
    boolean setSpeakerID(int id);
    int getSpeakerID();
    boolean resetWakeUpSource();
    boolean attachVoiceObserver(IVoiceObserver observer);
    boolean detachVoiceObserver(IVoiceObserver observer);
    boolean attachTextObserver(int pid, ITextObserver observer);
    boolean detachTextObserver(int pid, ITextObserver observer);
    boolean getStringFromVoice(int pid);
}
