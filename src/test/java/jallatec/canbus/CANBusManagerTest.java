/*
 * Tests CANBusManager against a fake CAN bus service whose getters return the values stored under
 * their names, plus CANBusOperator device calls and a default component. The tests check that
 * readings pass through unchanged, with objects by identity and the odometer also narrowed to int,
 * the unknown values answered when every call fails, listener delivery until unregistering,
 * commands recorded by the service, and control, byte, string and close calls on the CAN device
 * node.
 */
package jallatec.canbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowDeviceOperator;
import jallatec.host.VendorService;
import jallatec.os.DeviceOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CANBusManagerTest {
	/**
	 * The fake service each test stores values in, fires events from and reads recorded calls back
	 * from.
	 */
	private final VendorService can = HeadUnitApplication.service("jallatec_canbus_service");

	@Test
	public void readingsReturnWhatTheVehicleHolds() {
		DoorStatus doors = new DoorStatus(2);
		LightStatus lights = new LightStatus(1, 0);
		GearStatus gear = new GearStatus(new int[] {GearStatus.GEAR_DRIVE, GearStatus.GEAR_SELECTOR_SPORTS});
		TripInfo trip1 = new TripInfo();
		TripInfo trip2 = new TripInfo();
		WindowStatus windows = new WindowStatus(1);
		WheelSpeed wheelSpeed = new WheelSpeed(30, 31);
		WheelCount wheelCount = new WheelCount(100, 101);
		FuelLevel fuel = new FuelLevel(40, 50);
		BrakePadStatus pads = new BrakePadStatus(1, 0);
		BatteryState battery = new BatteryState(0, 12600);
		Seatbelt belts = new Seatbelt(2);
		VehicleIO io = new VehicleIO(1, 2, 3);
		// Each key is the getter name without its get prefix, except that getFuelLevelValue reads
		// FuelLevel, getIlluminationValue reads Illumination and getVehicleKeyStatus reads
		// VehicleKeyState.
		can.store("Odometer", 123456L).store("SecondaryOdometer", 654L).store("DrivingMileage", 320L)
				.store("DoorStatus", doors).store("LightStatus", lights).store("GearStatus", gear)
				.store("OutsideTemperatureValue", -5).store("InsideTemperatureValue", 21)
				.store("TripInfo1", trip1).store("TripInfo2", trip2).store("WindowStatus", windows)
				.store("WheelSpeed", wheelSpeed).store("WheelCount", wheelCount).store("FuelLevel", fuel)
				.store("EngineTemperature", 90).store("BrakePadStatus", pads)
				.store("BrakeFluidStatus", CANBusManager.BRAKE_FLUID_STATUS_LOW)
				.store("WiperFluidStatus", CANBusManager.BRAKE_WIPER_STATUS_Normal)
				.store("ComprehensiveFuelConsumption", 68).store("InstantFuelConsumption", 75)
				.store("EngineStatus", CANBusManager.ENGINE_STATUS_RUNNING).store("BatteryState", battery)
				.store("SeatBeltStatus", belts).store("Illumination", CANBusManager.ILLUMINATION_RANK_3)
				.store("VehicleIO", io).store("VehicleKeyState", CANBusManager.VEHICLE_KEY_RUN)
				.store("VehicleSpeed", 88).store("EngineSpeed", 2500);
		CANBusManager manager = new CANBusManager(RuntimeEnvironment.getApplication());
		assertEquals(123456L, manager.getOdometerLong());
		// getOdometer returns the same reading as an int; 123456 fits, so it equals the long
		// value.
		assertEquals(123456, manager.getOdometer());
		assertEquals(654L, manager.getSecondaryOdometerLong());
		assertEquals(654, manager.getSecondaryOdometer());
		assertEquals(320L, manager.getDrivingMileage());
		assertSame(doors, manager.getDoorStatus());
		assertSame(lights, manager.getLightStatus());
		assertSame(gear, manager.getGearStatus());
		assertEquals(-5, manager.getOutsideTemperatureValue());
		assertEquals(21, manager.getInsideTemperatureValue());
		assertSame(trip1, manager.getTripInfo1());
		assertSame(trip2, manager.getTripInfo2());
		assertSame(windows, manager.getWindowStatus());
		assertSame(wheelSpeed, manager.getWheelSpeed());
		assertSame(wheelCount, manager.getWheelCount());
		assertSame(fuel, manager.getFuelLevelValue());
		assertEquals(90, manager.getEngineTemperature());
		assertSame(pads, manager.getBrakePadStatus());
		assertEquals(CANBusManager.BRAKE_FLUID_STATUS_LOW, manager.getBrakeFluidStatus());
		assertEquals(CANBusManager.BRAKE_WIPER_STATUS_Normal, manager.getWiperFluidStatus());
		assertEquals(68, manager.getComprehensiveFuelConsumption());
		// getFuelConsumption answers the same value as getComprehensiveFuelConsumption, 68 here.
		assertEquals(68, manager.getFuelConsumption());
		assertEquals(75, manager.getInstantFuelConsumption());
		assertEquals(CANBusManager.ENGINE_STATUS_RUNNING, manager.getEngineStatus());
		assertSame(battery, manager.getBatteryState());
		assertSame(belts, manager.getSeatBeltStatus());
		assertEquals(CANBusManager.ILLUMINATION_RANK_3, manager.getIlluminationValue());
		assertSame(io, manager.getVehicleIO());
		assertEquals(CANBusManager.VEHICLE_KEY_RUN, manager.getVehicleKeyStatus());
		assertEquals(88, manager.getVehicleSpeed());
		assertEquals(2500, manager.getEngineSpeed());
	}

	@Test
	public void failedCallsAnswerTheUnknownValues() {
		CANBusManager manager = new CANBusManager(RuntimeEnvironment.getApplication());
		// The failure is set after the manager exists, so these reads hit a failing connection
		// rather than a missing one.
		can.setFailing(true);
		assertEquals(CANBusManager.ODOMETER_UNKNOWN, manager.getOdometerLong());
		// Unlike getOdometerLong, which answers ODOMETER_UNKNOWN, the int getter answers 0 on
		// failure.
		assertEquals(0, manager.getOdometer());
		// Object readings answer null, the other readings their unknown constants, and
		// clearSOSEvent false.
		assertNull(manager.getDoorStatus());
		assertNull(manager.getVehicleIO());
		assertEquals(CANBusManager.TEMPERATURE_UNKNOWN, manager.getOutsideTemperatureValue());
		assertEquals(CANBusManager.VEHICLE_SPEED_UNKNOWN, manager.getVehicleSpeed());
		assertEquals(CANBusManager.ENGINE_STATUS_UNKNOWN, manager.getEngineStatus());
		assertFalse(manager.clearSOSEvent());
	}

	@Test
	public void canChangeReachesTheAppsListenerUntilUnregistered() throws Exception {
		CANBusManager manager = new CANBusManager(RuntimeEnvironment.getApplication());
		final Object[] heard = new Object[2];
		CANBusListener listener = new CANBusListener() {
			@Override
			public void doorStatusChanged(DoorStatus doorStatus) {
				heard[0] = doorStatus;
			}

			@Override
			public void vehicleSpeedChanged(int speed) {
				heard[1] = speed;
			}
		};
		manager.registerCANBusListener(listener);
		DoorStatus doors = new DoorStatus(DoorStatus.DOOR_STATUS_OPEN);
		// fire returns how many registered listeners the callback reached, here the one listener
		// just registered.
		assertEquals(1, can.fire("doorStatusChanged", doors));
		can.fire("vehicleSpeedChanged", 57);
		assertSame(doors, heard[0]);
		assertEquals(57, heard[1]);
		manager.unregisterCANBusListener(listener);
		// After unregistering no listener is reached, and heard[1] keeps the earlier 57.
		assertEquals(0, can.fire("vehicleSpeedChanged", 60));
		assertEquals(57, heard[1]);
	}

	@Test
	public void factoryModeResultAndSosClearReachTheService() {
		CANBusManager manager = new CANBusManager(RuntimeEnvironment.getApplication());
		// setFactoryModeResult returns nothing to check, so only its recorded call string proves
		// the id and text arrived.
		manager.setFactoryModeResult(5, "PASS1");
		can.store("clearSOSEvent", true);
		assertTrue(manager.clearSOSEvent());
		assertTrue(can.calls().contains("setFactoryModeResult(5, PASS1)"));
		assertTrue(can.calls().contains("clearSOSEvent()"));
	}

	@Test
	public void operatorDrivesTheCanDeviceAndComponentDefaultsToUnhandled() throws Exception {
		// An empty anonymous subclass is enough to drive the device calls with the CAN flag and
		// magic.
		CANBusOperator operator = new CANBusOperator(DeviceOperator.DEVICE_FLAG_CAN, DeviceOperator.DEVICE_MAGIC_CAN) { };
		// The shadow holds the reply {7, 8} for command 1 on /dev/cis_can; CANControl returns 0
		// and copies it into reply.
		ShadowDeviceOperator.hold("/dev/cis_can", 1, new int[] {7, 8});
		int[] reply = new int[2];
		assertEquals(0, operator.CANControl(1, reply));
		assertEquals(8, reply[1]);
		assertEquals(0, operator.CANControlBytes(2, new byte[] {3}));
		// Bytes sent with command 2 are recorded by the shadow and read back by device path and
		// command.
		assertEquals((byte) 3, ((byte[]) ShadowDeviceOperator.written("/dev/cis_can", 2))[0]);
		ShadowDeviceOperator.hold("/dev/cis_can", 3, "CAN-V1".getBytes());
		// Only the prefix is checked, so the returned string may carry more after CAN-V1.
		assertTrue(operator.CANStringControl(3).startsWith("CAN-V1"));
		assertEquals(0, operator.CANDeviceClose());
		// Once the device is closed, control calls fail with -1.
		assertEquals(-1, operator.CANControl(1, reply));
		// The base component leaves CAN bus state changes unhandled and returns false.
		assertFalse(new CANBusComponentBase() { }.onCANBusState(CANBusManager.CAN_STATE_NORMAL));
	}
}
