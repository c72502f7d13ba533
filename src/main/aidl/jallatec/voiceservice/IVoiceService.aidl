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
    boolean attachVoiceObserver(IVoiceObserver o);
    boolean detachVoiceObserver(IVoiceObserver o);
    boolean attachTextObserver(int pid, ITextObserver o);
    boolean detachTextObserver(int pid, ITextObserver o);
    boolean getStringFromVoice(int pid);
}
