/*
 * Checks the vehicle, board and TBox identity getters and setters of SystemProperties. VIN and
 * vehicle config are read from and written to /dev/cis_vehi through the DeviceOperator shadow.
 * Board values come from the sys node held by another shadow, and TBox values come from the fake
 * jallatec_tbox_service. Writes to the vehicle device happen only while sys.property.config.mode
 * is 1, and some values are cached, so later device contents are not seen.
 */
package jallatec.os;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowDeviceOperator;
import jallatec.host.ShadowJallaTecSystemProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemPropertiesTest {
	private static final String VEHI = "/dev/cis_vehi";

	/**
	 * Copies the text into a zero-filled 32-byte buffer that serves as a device reply; text longer
	 * than 32 bytes would throw.
	 */
	private static byte[] buffer(String text) {
		byte[] b = new byte[32];
		System.arraycopy(text.getBytes(), 0, b, 0, text.length());
		return b;
	}

	@Test
	public void vinAndVehicleConfigAreReadFromTheVehicleDeviceAndCached() {
		ShadowDeviceOperator.hold(VEHI, SystemProperties.CIS_VEHI_CMD_ID_GET_VIN, buffer("LSVAB2AB1CN123456"));
		assertEquals("LSVAB2AB1CN123456", SystemProperties.getVIN());
		ShadowDeviceOperator.hold(VEHI, SystemProperties.CIS_VEHI_CMD_ID_GET_VIN, buffer("OTHER"));
		// The VIN is cached after the first read, so the new device contents are not seen, and the
		// device is closed again afterwards.
		assertEquals("LSVAB2AB1CN123456", SystemProperties.getVIN());
		assertEquals(0, ShadowDeviceOperator.openCount());

		byte[] config = new byte[32];
		config[0] = 1;
		config[1] = 0x20;
		config[3] = 5;
		config[7] = (byte) 0xAB;
		ShadowDeviceOperator.hold(VEHI, SystemProperties.CIS_VEHI_CMD_ID_GET_CONFIG, config);
		// Only the first eight bytes appear, each in uppercase hex with a 0X prefix and followed
		// by '|'.
		assertEquals("0X1|0X20|0X0|0X5|0X0|0X0|0X0|0XAB|", SystemProperties.getVConfig());
		assertEquals(VehicleConfig.AIR_CONDITIONER_SINGLE_AREA, VehicleConfig.getAirConditionerArea());
	}

	@Test
	public void settersWriteOnlyInConfigModeAndOnlyWellFormedValues() {
		assertFalse(SystemProperties.inConfigWriteMode());
		// Outside config mode the setter refuses and nothing reaches the device.
		assertFalse(SystemProperties.setVINCode("LSVAB2AB1CN123456"));
		assertNull(ShadowDeviceOperator.written(VEHI, SystemProperties.CIS_VEHI_CMD_ID_SET_VIN));
		SystemProperties.set("sys.property.config.mode", "1");
		assertTrue(SystemProperties.inConfigWriteMode());
		// The nine-character value is refused, while the seventeen-character VIN is written as its
		// raw bytes.
		assertFalse(SystemProperties.setVINCode("TOO-SHORT"));
		assertTrue(SystemProperties.setVINCode("LSVAB2AB1CN123456"));
		assertArrayEquals("LSVAB2AB1CN123456".getBytes(),
				(byte[]) ShadowDeviceOperator.written(VEHI, SystemProperties.CIS_VEHI_CMD_ID_SET_VIN));

		assertTrue(SystemProperties.setVConfig("0X1|0X20|0X0|0XFF|0X0|0X0|0X0|0X7|"));
		// The string is parsed back into the eight bytes, the reverse of the getVConfig format.
		assertArrayEquals(new byte[] {1, 0x20, 0, (byte) 0xFF, 0, 0, 0, 7},
				(byte[]) ShadowDeviceOperator.written(VEHI, SystemProperties.CIS_VEHI_CMD_ID_SET_CONFIG));
		// Both strings below are refused: the first has a lowercase prefix and no closing '|', and
		// the second has only two fields.
		assertFalse(SystemProperties.setVConfig("0x1|0X20|0X0|0XFF|0X0|0X0|0X0|0X7"));
		assertFalse(SystemProperties.setVConfig("0X1|0X20"));
		// With the device status set to -5 for the config write, the next attempt returns false.
		ShadowDeviceOperator.setStatus(VEHI, SystemProperties.CIS_VEHI_CMD_ID_SET_CONFIG, -5);
		assertFalse(SystemProperties.setVConfig("0X1|0X20|0X0|0XFF|0X0|0X0|0X0|0X7"));

		String ihuid = "IHU-0123456789ABCDEFGHIJ";
		assertTrue(SystemProperties.setIHUID(ihuid));
		assertTrue(SystemProperties.setXDSN("XDSN0123456789ABCDEFGHIJ"));
		assertEquals(ihuid, SystemProperties.getIHUID());
		assertEquals("XDSN0123456789ABCDEFGHIJ", SystemProperties.getProductSN());
	}

	@Test
	public void sysNodeIdentityAndVersionsAreReadFromTheBoard() {
		ShadowJallaTecSystemProperties.hold(SystemProperties.DEVICE_SYS_NODE, 0xe, "00:11:22:33:44:55");
		ShadowJallaTecSystemProperties.hold(SystemProperties.DEVICE_SYS_NODE, 0x1, "v3.0");
		ShadowJallaTecSystemProperties.hold(SystemProperties.DEVICE_SYS_NODE, 0x2, " TB-HW1 ");
		ShadowJallaTecSystemProperties.hold(SystemProperties.DEVICE_SYS_NODE, 0x5, "MCU-7");
		ShadowJallaTecSystemProperties.hold(SystemProperties.DEVICE_SYS_NODE, 0x10, "NL3A");
		assertEquals("00:11:22:33:44:55", SystemProperties.getWifiMac());
		assertEquals("V2.0", SystemProperties.getIHUHardwareVersion());
		// The TBox hardware version is returned with its surrounding spaces removed.
		assertEquals("TB-HW1", SystemProperties.getTboxHardwareVersion());
		assertEquals("MCU-7", SystemProperties.getMCUSoftwareVersion());
		assertEquals("NL3A", SystemProperties.getVehicleTypeStr());
		// The vehicle type number stays unknown until KEY_VEHICLE_TYPE is set; the string from the
		// board does not set it.
		assertEquals(SystemProperties.VEHICLE_TYPE_UNKNOWN, SystemProperties.getVehicleType());
		SystemProperties.set(SystemProperties.KEY_VEHICLE_TYPE, "1");
		assertEquals(SystemProperties.VEHICLE_TYPE_GEELY_NL3A, SystemProperties.getVehicleType());

		// the read-from-sip switch skips the cached property
		ShadowJallaTecSystemProperties.hold(SystemProperties.DEVICE_SYS_NODE, 0x10, "NL3B");
		assertEquals("NL3A", SystemProperties.getVehicleTypeStr());
		SystemProperties.set("sys.property.read.sip", "1");
		assertEquals("NL3B", SystemProperties.getVehicleTypeStr());

		// NVRAM values are written and read back by slot index, here 3.
		assertEquals(0, SystemProperties.nvramwrite("calibration", 3));
		assertEquals("calibration", SystemProperties.nvramread(3));
	}

	@Test
	public void tboxIdentityComesThroughTheTBoxManager() {
		Context context = RuntimeEnvironment.getApplication();
		HeadUnitApplication.service("jallatec_tbox_service").store("TBoxIMEI", "860000000000001")
				.store("TBoxIMSI", "460001234567890").store("CCID", "8986001").store("TBoxMSISDN", "13800000000")
				.store("TBoxMCUVersion", "M1").store("TBoxMPUVersion", "P2");
		assertEquals("860000000000001", SystemProperties.getIMEI(context));
		assertEquals("460001234567890", SystemProperties.getIMSI(context));
		assertEquals("8986001", SystemProperties.getICCID(context));
		assertEquals("13800000000", SystemProperties.getMSISDN(context));
		assertEquals("M1", SystemProperties.getTboxMCUVersion(context));
		assertEquals("P2", SystemProperties.getTboxSoftwareVersion(context));
		// Reading the IMEI also leaves it in the SYS_PROP_TBOX_IMEI system property.
		assertEquals("860000000000001", SystemProperties.get(SystemProperties.SYS_PROP_TBOX_IMEI));
	}
}
