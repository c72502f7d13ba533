/*
 * Gives empty bodies for each vehicle-state callback of ICANBusServiceCallbackInternal, so by
 * default every notification from the service is ignored. A subclass overrides only the callbacks
 * it needs. It is handed to CANBusManager.registerCANBusListener, which passes it to the service
 * through addCallback, and to unregisterCANBusListener, which removes it through removeCallback.
 */
package jallatec.canbus;

import android.os.RemoteException;

/**
 * Being a binder stub, an instance can be passed across processes, and the service calls back into
 * it. On the emulator, CANBusManager returns before registering, so no callback ever arrives
 * there.
 */
public class CANBusListener extends ICANBusServiceCallbackInternal.Stub {

	@Override
	public void odometerChanged(int odometer) throws RemoteException {
	}

	@Override
	public void doorStatusChanged(DoorStatus doorStatus)
			throws RemoteException {
	}

	@Override
	public void lightStatusChanged(LightStatus lightStatus)
			throws RemoteException {
	}

	@Override
	public void gearStatusChanged(GearStatus gear) throws RemoteException {
	}

	@Override
	public void engineSpeedChanged(int speed) throws RemoteException {
	}

	@Override
	public void wheelSpeedChanged(WheelSpeed speed) throws RemoteException {
	}

	@Override
	public void vehicleSpeedChanged(int speed) throws RemoteException {
	}

	@Override
	public void fuelLevelChanged(FuelLevel level) throws RemoteException {
	}

	@Override
	public void wheelCountChanged(WheelCount count) throws RemoteException {
	}

	@Override
	public void engineTemperatureChanged(int temperature)
			throws RemoteException {
	}

	@Override
	public void brakePadStatusChanged(BrakePadStatus status)
			throws RemoteException {
	}

	@Override
	public void brakeFluidStatusChanged(int status) throws RemoteException {
	}

	@Override
	public void wiperFluidStatusChanged(int status) throws RemoteException {
	}

	@Override
	public void fuelConsumptionChanged(int consumption) throws RemoteException {
	}

	@Override
	public void engineStatusChanged(int status) throws RemoteException {
	}

	/**
	 * The state carries the voltage level and value, matching what CANBusManager.getBatteryState
	 * returns.
	 */
	@Override
	public void batteryStateChanged(BatteryState state) throws RemoteException {
	}

	@Override
	public void seatbeltStateChanged(Seatbelt state) throws RemoteException {
	}

	@Override
	public void illuminationChanged(int illumination) throws RemoteException {
	}

	@Override
	public void vehicleIOChanged(VehicleIO state) throws RemoteException {

	}

	/**
	 * Delivered as an int, while CANBusManager.getSecondaryOdometerLong reads the same kind of
	 * reading as a long.
	 */
	@Override
	public void secondaryOdometerChanged(int odometer) throws RemoteException {
	}

	@Override
	public void vehicleKeyStateChanged(int state) throws RemoteException {
	}

	@Override
	public void windowsStatusChanged(WindowStatus state) throws RemoteException {
	}

	@Override
	public void drivingMileageChanged(int value) throws RemoteException {
	}

	@Override
	public void tripInfo1Changed(TripInfo trip) throws RemoteException {
	}

	@Override
	public void tripInfo2Changed(TripInfo trip) throws RemoteException {
	}

	@Override
	public void outsideTemperatureChanged(int temp) throws RemoteException {
	}

	@Override
	public void insideTemperatureChanged(int temp) throws RemoteException {
	}

	@Override
	public void instantFuelConsumptionChanged(int value) throws RemoteException {
	}

	@Override
	public void onFactoryModeChanged(String factoryResult) throws RemoteException {
	}
}
