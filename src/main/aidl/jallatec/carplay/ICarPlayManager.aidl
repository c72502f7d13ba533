package jallatec.carplay;

import jallatec.carplay.ICarPlayClientJavaCallback;

interface ICarPlayManager {
    boolean testServiceConnect();
    boolean isiPodConnected();
    boolean isSupportCarPlay();
    boolean isCarPlayStart();
    boolean isCarPlayPhoneIdle();
    boolean SwitchScreenToCarPlay();
    boolean isCarPlayNaviIdle();
    boolean StopCarPlayNavi();
    boolean SwitchScreenOffCarPlay(boolean urgency);
    boolean SwitchMainAudioToCarPlay();
    boolean SwitchMainAudioOffCarPlay(boolean urgency);
    boolean sendMessageToCarPlay(byte msgID);
    boolean registerCallback(ICarPlayClientJavaCallback cb);
    boolean unregisterCallback(ICarPlayClientJavaCallback cb);
}
