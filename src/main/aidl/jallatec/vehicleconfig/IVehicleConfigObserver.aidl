package jallatec.vehicleconfig;

import jallatec.vehicleconfig.ComfortSettingStatus;
import jallatec.vehicleconfig.DriverAssistStatus;
import jallatec.vehicleconfig.HealthStatus;
import jallatec.vehicleconfig.LampStatus;
import jallatec.vehicleconfig.TPMSStatus;
import jallatec.vehicleconfig.UnitSettingStatus;
import jallatec.vehicleconfig.WarnItem;

interface IVehicleConfigObserver {
    void healthStatusChanged(in HealthStatus h);
    void lampSettingChanged(in LampStatus l);
    void warnChanged(in List<WarnItem> w);
    void TPMSWarnChanged(in List<WarnItem> w);
    void TPMSStatusChanged(in TPMSStatus t);
    void comfortSettingChanged(in ComfortSettingStatus c);
    void driverAssistSettingChanged(in DriverAssistStatus d);
    void unitSettingChanged(in UnitSettingStatus u);
}
