package jallatec.vehicleconfig;

import jallatec.vehicleconfig.ComfortSettingStatus;
import jallatec.vehicleconfig.DriverAssistStatus;
import jallatec.vehicleconfig.HealthStatus;
import jallatec.vehicleconfig.LampStatus;
import jallatec.vehicleconfig.TPMSStatus;
import jallatec.vehicleconfig.UnitSettingStatus;
import jallatec.vehicleconfig.WarnItem;

interface IVehicleConfigObserver {
    void healthStatusChanged(in HealthStatus health);
    void lampSettingChanged(in LampStatus lamp);
    void warnChanged(in List<WarnItem> warn);
    void TPMSWarnChanged(in List<WarnItem> warn);
    void TPMSStatusChanged(in TPMSStatus tpms);
    void comfortSettingChanged(in ComfortSettingStatus comfort);
    void driverAssistSettingChanged(in DriverAssistStatus driverAssist);
    void unitSettingChanged(in UnitSettingStatus unit);
}
