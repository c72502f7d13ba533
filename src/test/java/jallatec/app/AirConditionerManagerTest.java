/*
 * Checks the air-conditioner manager and the temperature conversions of AirConditionerStatus under
 * Robolectric. The first test stores a blank status and expects every manager call to answer null,
 * FAILED or false while the service records no calls. The second test pins the level and
 * temperature conversions with fixed numbers.
 */
package jallatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import jallatec.airconditioner.AirConditionerObserver;
import jallatec.airconditioner.AirConditionerStatus;
import jallatec.host.HeadUnitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AirConditionerManagerTest {

	@Test
	public void unsupportedFeatureAnswersUnsupportedWithoutCallingTheService() {
		HeadUnitApplication.service("jallatec_air_conditioner_service").store("AirConditionerStatus", new AirConditionerStatus());
		AirConditionerManager manager = AirConditionerManager.get(RuntimeEnvironment.getApplication());
		assertNull(manager.getAirConditionerStatus());
		assertEquals(AirConditionerManager.FAILED, manager.getAirConditionerStatus(AirConditionerStatus.ID_AC));
		assertEquals(AirConditionerManager.FAILED, manager.setAirConditionerStatus(AirConditionerStatus.ID_AC, 1));
		assertEquals(AirConditionerManager.FAILED, manager.toggleAirConditionerStatus(AirConditionerStatus.ID_POWER));
		assertFalse(manager.attachAirConditionerObserver(new AirConditionerObserver() { }));
		// Zero recorded calls shows that the answers came from the manager itself, not from the
		// service.
		assertEquals(0, HeadUnitApplication.service("jallatec_air_conditioner_service").calls().size());
	}

	@Test
	public void temperatureLevelsConvert() {
		assertEquals(25f, AirConditionerStatus.getRealTempCel(130), 0);
		// Level 130 maps to 25 °C, and 25 × 9/5 + 32 = 77 °F.
		assertEquals(77f, AirConditionerStatus.getRealTempFah(130), 0.001);
		assertEquals(22f, AirConditionerStatus.getRealSetTempCel(6), 0);
		// Set level 6 is 22 °C, and 22 × 1.8 + 32 = 71.6 °F; the delta of 0.001 covers float
		// rounding.
		assertEquals(71.6f, AirConditionerStatus.getRealSetTempFah(6), 0.001);
		assertEquals(6f, AirConditionerStatus.getRealSetLevelCel(22), 0);
		assertEquals(1f, AirConditionerStatus.getRealSetLevelCel(10), 0);
		assertEquals(16f, AirConditionerStatus.getRealSetLevelCel(40), 0);
	}
}
