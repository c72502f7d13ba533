package jallatec.media.policy;

import jallatec.media.policy.IECarXAudioPolicyNotifier;
import jallatec.media.policy.JallaTecAudioInfo;

interface IECarXAudioPolicy {
    int register(int sessionId, String packageName, int streamType, IECarXAudioPolicyNotifier notifier, IBinder clientToken);
    int unregister(int sessionId);
    int play(int sessionId, int streamType);
    int stop(int sessionId);
    int setProp(int sessionId, int propId, int value);
    List<JallaTecAudioInfo> getAllStreams(int flag);
    int getSessionIdByName(String packageName);
    int getStreamVolume(int sessionId);
    int getStreamTypeVolume(int streamType);
    int getStreamMaxVolume(int sessionId);
    int getStreamTypeMaxVolume(int streamType);
    int setStreamVolume(int sessionId, int volume);
    int setStreamTypeVolume(int streamType, int volume);
    int entrustByName(int sessionId, String packageName);
    int clearStreamByName(String reason, String packageName, int flag);
}
