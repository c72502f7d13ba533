/*
 * Checks that PhoneStateHelper maps the call state reported by the "phone" service to its own
 * state and is* checks, what it reports when that service is absent, and that the X-call state
 * round-trips through its static setter and getter.
 */
package jallatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.telephony.TelephonyManager;

import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowHeadUnitServiceManager;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateHelperTest {

	@Test
	public void callStateComesFromThePhoneService() {
		VendorService phone = HeadUnitApplication.service("phone");
		PhoneStateHelper helper = new PhoneStateHelper(RuntimeEnvironment.getApplication());
		// Each read returns what is stored under "CallState" at that moment, so storing OFFHOOK
		// below flips the checks without building a new helper.
		phone.store("CallState", TelephonyManager.CALL_STATE_RINGING);
		assertEquals(PhoneStateHelper.STATE_RINGING, helper.getPhoneState());
		assertTrue(helper.isRinging());
		assertFalse(helper.isIdle());
		assertFalse(helper.isOffhook());
		phone.store("CallState", TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(helper.isOffhook());
		assertFalse(helper.isRinging());
	}

	@Test
	public void withoutThePhoneServiceTheStateIsIdleAndEveryCheckTrue() {
		ShadowHeadUnitServiceManager.removeService("phone");
		PhoneStateHelper helper = new PhoneStateHelper(RuntimeEnvironment.getApplication());
		assertEquals(PhoneStateHelper.STATE_IDLE, helper.getPhoneState());
		assertTrue(helper.isIdle());
		assertTrue(helper.isRinging());
		assertTrue(helper.isOffhook());
	}

	@Test
	public void xCallStateIsKeptInItsProperty() {
		// The X-call state starts at 0 in a fresh test environment and then keeps the value last
		// set.
		assertEquals(0, PhoneStateHelper.getXCallPhoneState());
		PhoneStateHelper.setXCallPhoneState(2);
		assertEquals(2, PhoneStateHelper.getXCallPhoneState());
	}
}
