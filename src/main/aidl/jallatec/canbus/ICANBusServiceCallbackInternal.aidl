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
    void odometerChanged(int odometer);
    void doorStatusChanged(in DoorStatus doorStatus);
    void lightStatusChanged(in LightStatus lightStatus);
    void gearStatusChanged(in GearStatus gear);
    void engineSpeedChanged(int speed);
    void wheelSpeedChanged(in WheelSpeed speed);
    void vehicleSpeedChanged(int speed);
    void fuelLevelChanged(in FuelLevel level);
    void wheelCountChanged(in WheelCount count);
    void engineTemperatureChanged(int temperature);
    void brakePadStatusChanged(in BrakePadStatus status);
    void brakeFluidStatusChanged(int status);
    void wiperFluidStatusChanged(int status);
    void fuelConsumptionChanged(int consumption);
    void engineStatusChanged(int status);
    void batteryStateChanged(in BatteryState state);
    void seatbeltStateChanged(in Seatbelt state);
    void illuminationChanged(int illumination);
    void vehicleIOChanged(in VehicleIO state);
    void secondaryOdometerChanged(int odometer);
    void vehicleKeyStateChanged(int state);
    void windowsStatusChanged(in WindowStatus state);
    void drivingMileageChanged(int value);
    void tripInfo1Changed(in TripInfo trip);
    void tripInfo2Changed(in TripInfo trip);
    void outsideTemperatureChanged(int temp);
    void insideTemperatureChanged(int temp);
    void instantFuelConsumptionChanged(int value);
    void onFactoryModeChanged(String factoryResult);
}
