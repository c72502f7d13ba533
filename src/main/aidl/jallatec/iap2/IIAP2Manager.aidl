package jallatec.iap2;

import jallatec.iap2.IIAP2ClientJavaCallback;

interface IIAP2Manager {
    boolean testServiceConnect();
    boolean isSupportCarPlay();
    boolean isIAP2DeviceConnected();
    boolean sendMessageToIAP2(byte msgID);
    boolean registerCallback(IIAP2ClientJavaCallback cb);
    boolean unregisterCallback(IIAP2ClientJavaCallback cb);
}
