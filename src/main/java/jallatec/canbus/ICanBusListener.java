/*
 * Declares the callbacks an implementer receives when vehicle values change. Most callbacks hand
 * over raw ints, some of them two or three at once, and this interface does no decoding of them.
 * Door, light and wheel-speed changes arrive as objects that are already decoded.
 */
package jallatec.canbus;

public abstract interface ICanBusListener {

	public abstract void odoValueChanged(int value);

	public abstract void doorStatusChanged(DoorStatus doorstatus);

	public abstract void lightStatusChanged(LightStatus lightstatus);

	/**
	 * Takes a single int rather than a GearStatus, so position and selector mode are not separated
	 * here.
	 */
	public abstract void gearStatusChanged(int value);

	public abstract void ambientTemperatureValueChanged(int value);

	public abstract void engineSpeedChanged(int value);

	public abstract void onWheelSpeedChanged(WheelSpeed wheelspeed);

	public abstract void vehicleSpeedChanged(int value);

	public abstract void fuelLevelValueChanged(int value);

	public abstract void rearRightWheelCountChanged(int value);

	public abstract void rearLeftWheelCountChanged(int value);

	public abstract void engineTemperatureChanged(int value);

	public abstract void frontBrakePadChanged(int value);

	public abstract void rearBrakePadChanged(int value);

	public abstract void brakeFluidStatusChanged(int value);

	public abstract void wiperFluidStatusChanged(int value);

	public abstract void fuelConsumChanged(int value);

	public abstract void batteryChanged(int value);

	/**
	 * Delivers two raw ints rather than a Seatbelt object.
	 */
	public abstract void seatbeltChanged(int value1, int value2);

	public abstract void illumValChanged(int value);

	public abstract void vehicleIOChanged(int value1, int value2, int value3);

	public abstract void odoSecChanged(int value);

	public abstract void keyChanged(int value1, int value2, int value3);

	public abstract void rankChanged(int value);

	public abstract void drivingWheelChanged(int value1, int value2);

	public abstract void speedChanged(int value1, int value2);

	public abstract void mileageChanged(int value1, int value2);

	public abstract void fuelCapacityChanged(int value1, int value2);
}
