/*
 * Checks that SystemConfig reads each item from its own bits of the sys.system.config property, a
 * list of 65 byte fields joined by '|'. It also checks that defaults are returned when the
 * property is missing, too short, or holds a field that cannot be parsed.
 */
package jallatec.os;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystemConfigTest {

	/**
	 * Builds the 65 fields: the given bytes in hex with a 0x prefix, then 0 for the rest, with '|'
	 * after all but the last. For example, configure(0, 0x60) gives 0|0x60|0|...|0.
	 */
	private static void configure(int... firstBytes) {
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < 65; i++) {
			value.append(i < firstBytes.length ? "0x" + Integer.toHexString(firstBytes[i]) : "0").append(i < 64 ? "|" : "");
		}
		setLongProperty(value.toString());
	}

	// Longer than Android lets a process set a property: the head unit's init holds it.
	private static void setLongProperty(String value) {
		// Writes straight into the property table that Robolectric's ShadowSystemProperties loads,
		// so SystemProperties.set is not used.
		Properties properties = ReflectionHelpers.callStaticMethod(ShadowSystemProperties.class, "loadProperties");
		properties.setProperty("sys.system.config", value);
	}

	@Test
	public void everyItemReadsItsOwnBits() {
		// byte 4: TBOX_2G at 32-33; byte 8: bit 64 on, bit 67 on, NAVI_RU at 68-69, SDL_USA at 70-71;
		// byte 9: bits 72 and 74; byte 10: bit 81
		configure(0, 0x60, 0, 0, 0x02, 0, 0, 0, 0xB9, 0x05, 0x02);
		assertEquals(SystemConfig.TBOX_2G, SystemConfig.getConfig(SystemConfig.ITEM_TBOX));
		assertEquals(SystemConfig.PAS_AUTO, SystemConfig.getConfig(SystemConfig.ITEM_PAS));
		assertEquals(SystemConfig.FUNC_PRESENT, SystemConfig.getConfig(SystemConfig.ITEM_REMOTE_UNLOCK_SETTING));
		assertEquals(SystemConfig.FUNC_NOT_PRESENT, SystemConfig.getConfig(SystemConfig.ITEM_FATIGUE_DRIVE_SETTING));
		assertEquals(SystemConfig.FUNC_NOT_PRESENT, SystemConfig.getConfig(SystemConfig.ITEM_AFS_SETTING));
		assertEquals(SystemConfig.FUNC_PRESENT, SystemConfig.getConfig(SystemConfig.ITEM_LANGUAGE_SETTING));
		assertEquals(SystemConfig.NAVI_RU, SystemConfig.getConfig(SystemConfig.ITEM_NAVI));
		assertEquals(SystemConfig.SDL_USA, SystemConfig.getConfig(SystemConfig.ITEM_SDL));
		assertEquals(1, SystemConfig.getConfig(SystemConfig.ITEM_DAC_MODE_SETTING));
		assertEquals(0, SystemConfig.getConfig(SystemConfig.ITEM_DAC_INT_SETTING));
		assertEquals(1, SystemConfig.getConfig(SystemConfig.ITEM_DAC_SEN_SETTING));
		assertEquals(0, SystemConfig.getConfig(SystemConfig.ITEM_SPORT_MODE));
		assertEquals(1, SystemConfig.getConfig(SystemConfig.ITEM_REAL_NAVI));
	}

	@Test
	public void missingMalformedOrUnknownConfigGivesDefaults() {
		assertEquals(SystemConfig.PAS_FRONT_REAR, SystemConfig.getConfig(SystemConfig.ITEM_PAS));
		// 65 is not a known item and gives ERR_VALUE.
		assertEquals(SystemConfig.ERR_VALUE, SystemConfig.getConfig(65));
		// A three-field value is too short and is ignored, so PAS keeps its default even though
		// its byte is set.
		android.os.SystemProperties.set("sys.system.config", "0|0x60|0");
		assertEquals(SystemConfig.PAS_FRONT_REAR, SystemConfig.getConfig(SystemConfig.ITEM_PAS));
		configure(0, 0x60);
		// The full value is rebuilt with zz in place of 0x60, so one unparsable field is enough to
		// fall back to the default.
		setLongProperty(android.os.SystemProperties.get("sys.system.config").replaceFirst("0x60", "zz"));
		assertEquals(SystemConfig.PAS_FRONT_REAR, SystemConfig.getConfig(SystemConfig.ITEM_PAS));
	}
}
