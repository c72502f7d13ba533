package jallatec.app;

import jallatec.dvrsignal.IDVRSignal;

interface IDVRService {
    void setTouchEvent(int x, int y);
    void formatSDRequest();
    void factoryResetRequest();
    void registerCallbak(IDVRSignal cb);
    void setPhotoParaRequest(int paraType, int para);
    void switchModeRequest(int mode);
    void setVedioParaRequest(int quality, int times, int mG, int switchs);
    int getVedioQuality();
    int getPartMonitor();
    int getGSensor();
    int getPhotoresol();
    int getPhotoQuality();
    int getLanguage();
    int getVedioTick();
    int getSoftVersion();
}
