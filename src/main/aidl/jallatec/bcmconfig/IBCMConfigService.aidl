package jallatec.bcmconfig;

import jallatec.bcmconfig.BCMConfigStatus;
import jallatec.bcmconfig.IBCMConfigObserver;

interface IBCMConfigService {
    BCMConfigStatus getBCMConfigStatus();
    boolean restoreFactoryDefaultSetting();
    boolean setFollowMeHomeReverseLamps(boolean setting);
    boolean setFollowMeHomeDippedLamps(boolean setting);
    boolean setFollowMeHomeRearFogLamps(boolean setting);
    boolean setFollowMeHomeDuration(int setting);
    boolean setFindMyCarReverseLamps(boolean setting);
    boolean setFindMyCarDippedLamps(boolean setting);
    boolean setFindMyCarRearFogLamps(boolean setting);
    boolean setFindMyCarDuration(int setting);
    boolean setVolumetricSensorStatus(int setting);
    boolean setAmbientLightOption(int setting);
    boolean setParkLampOption(int setting);
    boolean setAutoFollowMeHomeOption(int setting);
    boolean setLazyOpenPosition(int setting);
    boolean setLeftMirrorAutoDippingOptions(boolean setting);
    boolean setRightMirrorAutoDippingOptions(boolean setting);
    boolean setMirrorAutoFoldOptions(int setting);
    boolean setAutoKeyIdentificationRecallOptions(int setting);
    boolean setPassiveSinglePointEntryOption(int setting);
    boolean setRemoteLockingFeedbackOptions(int setting);
    boolean setWelcomeLightOptions(int setting);
    boolean setRemoteStart(int setting);
    boolean setAutoUnlockingOption(int setting);
    boolean setSinglePointEntryOption(int setting);
    boolean setAutomaticLockEnabledOption(int setting);
    boolean setSunroofLazyOpen(int setting);
    boolean setShiftIntoParkAutoUnlock(int setting);
    boolean setShiftOutOfParkAutoLock(int setting);
    boolean setMirrorAutoUnfoldByVehicleMovingOptions(int setting);
    boolean setMirrorAutoFoldUnfoldOptions(int setting);
    boolean setMirrorAutoUnfoldByReverseOptions(int setting);
    boolean attachBCMConfigObserver(IBCMConfigObserver observer);
    boolean detachBCMConfigObserver(IBCMConfigObserver observer);
}
