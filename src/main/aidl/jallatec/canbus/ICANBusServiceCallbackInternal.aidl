package jallatec.canbus;

import jallatec.canbus.BatteryState;
import jallatec.canbus.BrakePadStatus;
import jallatec.canbus.DoorStatus;
import jallatec.canbus.FuelLevel;
import jallatec.canbus.GearStatus;
import jallatec.canbus.LightStatus;
import jallatec.canbus.Seatbelt;
import jallatec.canbus.TripInfo;
import jallatec.canbus.VehicleIO;
import jallatec.canbus.WheelCount;
import jallatec.canbus.WheelSpeed;
import jallatec.canbus.WindowStatus;

interface ICANBusServiceCallbackInternal {
    void odometerChanged(int v);
    void doorStatusChanged(in DoorStatus v);
    void lightStatusChanged(in LightStatus v);
    void gearStatusChanged(in GearStatus v);
    void engineSpeedChanged(int v);
    void wheelSpeedChanged(in WheelSpeed v);
    void vehicleSpeedChanged(int v);
    void fuelLevelChanged(in FuelLevel v);
    void wheelCountChanged(in WheelCount v);
    void engineTemperatureChanged(int v);
    void brakePadStatusChanged(in BrakePadStatus v);
    void brakeFluidStatusChanged(int v);
    void wiperFluidStatusChanged(int v);
    void fuelConsumptionChanged(int v);
    void engineStatusChanged(int v);
    void batteryStateChanged(in BatteryState v);
    void seatbeltStateChanged(in Seatbelt v);
    void illuminationChanged(int v);
    void vehicleIOChanged(in VehicleIO v);
    void secondaryOdometerChanged(int v);
    void vehicleKeyStateChanged(int v);
    void windowsStatusChanged(in WindowStatus v);
    void drivingMileageChanged(int v);
    void tripInfo1Changed(in TripInfo v);
    void tripInfo2Changed(in TripInfo v);
    void outsideTemperatureChanged(int v);
    void insideTemperatureChanged(int v);
    void instantFuelConsumptionChanged(int v);
    void onFactoryModeChanged(String v);
}
