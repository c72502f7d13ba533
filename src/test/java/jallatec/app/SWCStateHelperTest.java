/*
 * Checks that the SWC state reads as SWC_STATE_INVALID before anything is set, and that after a
 * successful setSWCState the getter returns that state.
 */
package jallatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SWCStateHelperTest {

	@Test
	public void stateSetIsReadBack() {
		assertEquals(SWCStateHelper.SWC_STATE_INVALID, SWCStateHelper.getSWCState());
		assertTrue(SWCStateHelper.setSWCState(SWCStateHelper.SWC_STATE_IPK));
		assertEquals(SWCStateHelper.SWC_STATE_IPK, SWCStateHelper.getSWCState());
	}
}
