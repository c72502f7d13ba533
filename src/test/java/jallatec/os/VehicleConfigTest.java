/*
 * Checks how vehicle settings are read from two sources: a byte array held for a device node, and
 * pipe-separated hex fields in a system property. It also checks per-feature support flags, which
 * have built-in defaults that properties can override. Each test calls static methods and changes
 * the backing data between calls, to show which reads are fresh and which keep an earlier answer.
 */
package jallatec.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jallatec.host.ShadowDeviceOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehicleConfigTest {

	@Test
	public void transmissionTypeComesFromTheConfigByteAndIsCached() {
		// Only byte index five is set, and the array is held by reference, so later writes to it
		// are what the next read sees.
		byte[] config = new byte[8];
		config[5] = 0x7;
		ShadowDeviceOperator.hold("/dev/cis_vehi", 0x5, config);
		// 0x7 yields no type, and that null is not kept: the next call reads the byte again and
		// gets MT.
		assertNull(VehicleConfig.getTransmissionTypeStr());
		config[5] = 0x1;
		assertEquals("MT", VehicleConfig.getTransmissionTypeStr());
		// MT is still expected after the byte changes to 0x2, so the test relies on the earlier
		// non-null answer being kept rather than re-read.
		config[5] = 0x2;
		assertEquals("MT", VehicleConfig.getTransmissionTypeStr());
	}

	@Test
	public void airConditionerAreaReadsFieldTwoOfTheCachedConfig() {
		// With no property set, the area defaults to dual.
		assertEquals(VehicleConfig.AIR_CONDITIONER_DUAL_AREA, VehicleConfig.getAirConditionerArea());
		SystemProperties.set(VehicleConfig.PROP_VEHICLE_TYPE_STR, "0X1|0X20|0X0|0X5|0X0|");
		assertEquals(VehicleConfig.AIR_CONDITIONER_SINGLE_AREA, VehicleConfig.getAirConditionerArea());
		SystemProperties.set(VehicleConfig.PROP_VEHICLE_TYPE_STR, "0X1|0X20|0X9|0X5|0X0|");
		assertEquals(VehicleConfig.AIR_CONDITIONER_DUAL_AREA, VehicleConfig.getAirConditionerArea());
		// Field two is 0X0 here, yet a string that ends after three fields still gives the default
		// dual, so short strings are not used.
		SystemProperties.set(VehicleConfig.PROP_VEHICLE_TYPE_STR, "0X1|0X20|0X0|");
		assertEquals(VehicleConfig.AIR_CONDITIONER_DUAL_AREA, VehicleConfig.getAirConditionerArea());
	}

	@Test
	public void featureSupportFollowsItsPropertiesAndDefaults() {
		// With no properties set, DVR and BCM are supported and AVM and air are not.
		assertEquals(VehicleConfig.FEATURE_SUPPORT, VehicleConfig.getFeatureSupport(VehicleConfig.FEATURE_DVR));
		assertEquals(VehicleConfig.FEATURE_NO_SUPPORT, VehicleConfig.getFeatureSupport(VehicleConfig.FEATURE_AVM));
		assertEquals(VehicleConfig.FEATURE_SUPPORT, VehicleConfig.getFeatureSupport(VehicleConfig.FEATURE_BCM));
		assertEquals(VehicleConfig.FEATURE_NO_SUPPORT, VehicleConfig.getFeatureSupport(VehicleConfig.FEATURE_AIR));
		SystemProperties.set("ro.config.avm", "1");
		SystemProperties.set("ro.config.dvr", "0");
		assertEquals(VehicleConfig.FEATURE_SUPPORT, VehicleConfig.getFeatureSupport(VehicleConfig.FEATURE_AVM));
		assertEquals(VehicleConfig.FEATURE_NO_SUPPORT, VehicleConfig.getFeatureSupport(VehicleConfig.FEATURE_DVR));
	}
}
