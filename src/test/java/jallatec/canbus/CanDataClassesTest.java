/*
 * Builds decoded CAN data objects from raw words or values, passes each through a Parcel with
 * roundTrip from CanWordDecodingTest, and checks the copy that comes back. One pass covers both
 * the decoding in the constructors and the writeToParcel and CREATOR pair. The gear label helpers
 * are checked for both known and unknown codes.
 */
package jallatec.canbus;

import static jallatec.canbus.CanWordDecodingTest.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CanDataClassesTest {

	@Test
	public void gearLabelsNameTheirOwnField() {
		// Position and selector codes go in as a two-element array. The expected text shows
		// GEAR_REVERSE rendered as 4 and GEAR_SELECTOR_WINTER as 3.
		GearStatus gear = roundTrip(new GearStatus(new int[] {GearStatus.GEAR_REVERSE, GearStatus.GEAR_SELECTOR_WINTER}),
				GearStatus.CREATOR);
		assertEquals("gearPosition= 4 - GEAR_REVERSE gearSelectorMode=3 - GEAR_SELECTOR_WINTER", gear.toString());
		// GEAR_UNKNOWN prints as Integer.MIN_VALUE. A code with no label, such as 9, falls back to
		// the method name followed by the number.
		assertEquals("-2147483648 - GEAR_UNKNOWN", GearStatus.toStrGearPosition(GearStatus.GEAR_UNKNOWN));
		assertEquals("toStrGearPosition : 9", GearStatus.toStrGearPosition(9));
		assertEquals("-2147483648 - GEAR_SELECTOR_UNKNOWN", GearStatus.toStrGearSelectorMode(GearStatus.GEAR_SELECTOR_UNKNOWN));
		assertEquals("toStrGearSelectorMode : 9", GearStatus.toStrGearSelectorMode(9));
	}

	@Test
	public void tripSeatbeltAndBatteryDecodeAndSurviveAParcel() {
		// The expected fields match dividing each pair of inputs: 1200 / 10 = 120, 5000 / 2 =
		// 2500, and 75 / 10 = 7 once integer division drops the .5.
		TripInfo trip = roundTrip(new TripInfo(new int[] {1200, 10, 5000, 2, 75, 10}), TripInfo.CREATOR);
		assertEquals(120, trip.mAvergeSpeed);
		assertEquals(2500, trip.mCurrentODO);
		assertEquals(7, trip.mAverageFuelCons);
		// driver attached, passenger not, rear right attached
		Seatbelt belts = roundTrip(new Seatbelt(2 | 1 << 2 | 2 << 14), Seatbelt.CREATOR);
		// The word 2 | 1 << 2 | 2 << 14 is 32774. The 2 in the lowest bits reads as driver on, the
		// 1 at bit 2 as passenger off, and the 2 at bit 14 as rear right on.
		assertTrue(belts.driverSeatbeltOn);
		assertFalse(belts.frontPassengerSeatbeltOn);
		assertFalse(belts.rearLeftPassengerSeatbeltOn);
		assertTrue(belts.rearRightPassengerSeatbeltOn);
		// Level and voltage come back as given, so 11200 survives unchanged.
		BatteryState battery = roundTrip(new BatteryState(CANBusManager.BATTERY_VOLTATE_LEVEL_LOW_1, 11200), BatteryState.CREATOR);
		assertEquals(CANBusManager.BATTERY_VOLTATE_LEVEL_LOW_1, battery.mVoltageLevel);
		assertEquals(11200, battery.mVoltageValue);
	}

	@Test
	public void addedParcelablesSurviveAParcel() {
		// For each of these types the constructor values come back unchanged, and the toString
		// text shows each field in constructor order.
		assertEquals("mHeadLampStatus=1 mSideLightStatus=2", roundTrip(new LightStatus(1, 2), LightStatus.CREATOR).toString());
		assertEquals("mLeftWheelSpeed=3 mRightWheelSpeed=4", roundTrip(new WheelSpeed(3, 4), WheelSpeed.CREATOR).toString());
		assertEquals("mFuelLevelValue=5 mFuelCapacity=6", roundTrip(new FuelLevel(5, 6), FuelLevel.CREATOR).toString());
		assertEquals("mRearLeftWheelCount=7 mRearRightWheelCount=8", roundTrip(new WheelCount(7, 8), WheelCount.CREATOR).toString());
		assertEquals("mFrontBrakePad=9 mRearBrakePad=10", roundTrip(new BrakePadStatus(9, 10), BrakePadStatus.CREATOR).toString());
		assertEquals("mVehicleIO1=1 mVehicleIO2=2 mVehicleIO3=3", roundTrip(new VehicleIO(1, 2, 3), VehicleIO.CREATOR).toString());
	}
}
