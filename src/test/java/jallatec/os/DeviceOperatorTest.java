/*
 * Checks that DeviceOperator passes control commands to its device node only while the node is
 * open, and that it opens the node once however often open is called. It also checks that failing
 * statuses come back as -1 or null.
 */
package jallatec.os;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jallatec.host.ShadowDeviceOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceOperatorTest {

	@Test
	public void controlWorksOnlyBetweenOpenAndClose() {
		DeviceOperator power = new DeviceOperator(DeviceOperator.DEVICE_FLAG_POWER, DeviceOperator.DEVICE_MAGIC_POWER);
		assertEquals(-1, power.control(1, new int[2]));
		assertEquals(0, power.open());
		assertEquals(0, power.open());
		// A second open returns 0 without opening the node again.
		assertEquals(1, ShadowDeviceOperator.openCount());
		ShadowDeviceOperator.hold("/dev/cis_power", 2, new int[] {12, 600});
		int[] reading = new int[2];
		assertEquals(0, power.control(2, reading));
		assertArrayEquals(new int[] {12, 600}, reading);
		assertEquals(0, power.control(3, new byte[] {9}));
		assertArrayEquals(new byte[] {9}, (byte[]) ShadowDeviceOperator.written("/dev/cis_power", 3));
		ShadowDeviceOperator.hold("/dev/cis_power", 4, "SW-1.2".getBytes());
		assertEquals("SW-1.2", power.control(4).trim());
		ShadowDeviceOperator.setStatus("/dev/cis_power", 5, -1);
		// A negative status makes the string form of control return null.
		assertNull(power.control(5));
		assertEquals(0, power.close());
		assertEquals(0, ShadowDeviceOperator.openCount());
		assertEquals(-1, power.control(2, reading));
		// An unknown device flag such as 99 cannot be opened.
		assertEquals(-1, new DeviceOperator(99, 0).open());
	}
}
