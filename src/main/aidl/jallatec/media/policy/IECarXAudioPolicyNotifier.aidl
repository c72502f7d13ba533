package jallatec.media.policy;

interface IECarXAudioPolicyNotifier {
    oneway void handleMessage(int msg, String app, String target, int arg1, int arg2);
}
