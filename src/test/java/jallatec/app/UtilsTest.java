/*
 * Checks writing, masking and reading bit fields with Utils, and that fields crossing a byte or
 * leaving the data are refused with -1.
 */
package jallatec.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void setValueWritesTheFieldAndMarksItsMaskByte() {
		int[] raw = new int[16];
		raw[1] = 0xFF;
		// Bit offset 10 is bits 2 to 4 of raw[1]: 0xFF with those bits replaced by 2 (0x08) gives
		// 0xEB, and the mask 0x1C in raw[9] covers the same three bits.
		assertEquals(0xEB, Utils.setValue(raw, 10, 3, 2));
		assertEquals(0x1C, raw[9]);
		assertEquals(2, Utils.getValue(raw, 10, 3));
		// high bits beyond the length are dropped
		Utils.setValue(raw, 0, 3, 0x0D);
		assertEquals(5, Utils.getValue(raw, 0, 3));
	}

	@Test
	public void fieldsThatCrossAByteOrLeaveTheDataAreRefused() {
		int[] raw = new int[16];
		assertEquals(-1, Utils.setValue(raw, 6, 3, 1));
		assertEquals(-1, Utils.getValue(raw, 6, 3));
		assertEquals(-1, Utils.setValue(raw, 64, 1, 1));
		assertEquals(-1, Utils.setValue(raw, 0, 9, 1));
	}
}
