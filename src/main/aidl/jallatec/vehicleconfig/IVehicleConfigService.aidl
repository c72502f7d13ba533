package jallatec.vehicleconfig;

import jallatec.vehicleconfig.ActiveSafetyConfig;
import jallatec.vehicleconfig.ComfortSettingStatus;
import jallatec.vehicleconfig.DispinfoSettingStatus;
import jallatec.vehicleconfig.DoorAndLockStatus;
import jallatec.vehicleconfig.DriverAssistStatus;
import jallatec.vehicleconfig.HealthStatus;
import jallatec.vehicleconfig.IVehicleConfigObserver;
import jallatec.vehicleconfig.LampStatus;
import jallatec.vehicleconfig.TPMSStatus;
import jallatec.vehicleconfig.UnitSettingStatus;
import jallatec.vehicleconfig.VehicleFunctionConfig;
import jallatec.vehicleconfig.WarnItem;

interface IVehicleConfigService {
    HealthStatus getHealthStatus();
    List<WarnItem> getWarnInfo();
    List<WarnItem> getWarnInfoForTPMS();
    TPMSStatus getTPMSStatus();
    LampStatus getLampStatus();
    int setLampStatus(int id, int value);
    ComfortSettingStatus getComfortSetting();
    int setComfortSetting(int id, int value);
    DriverAssistStatus getDriverAssistSetting();
    int setDriverAssistSetting(int id, int value);
    UnitSettingStatus getUnitSetting();
    int setUnitSetting(int id, int value);
    ActiveSafetyConfig getActiveSafetyConfig();
    int setActiveSafetyConfig(int id, int value);
    DoorAndLockStatus getDoorAndLockStatus();
    int setDoorAndLockStatus(int id, int value);
    VehicleFunctionConfig getVehiFunctionConfig();
    DispinfoSettingStatus getDispinfoSettingStatus();
    int setDispinfoSettingStatus(int id, int value);
    int restoreFactoryDefaultSetting();
    boolean attachVehicleConfigObserver(IVehicleConfigObserver observer);
    boolean detachVehicleConfigObserver(IVehicleConfigObserver observer);
}
