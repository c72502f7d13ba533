/*
 * Drives CarSignalPolicyImpl against the car-signal vendor service from HeadUnitApplication.
 * Values stored on the service decide what each policy query returns, and the service's call log
 * shows what the policy forwarded. A second case removes the service, and the policy's queries
 * then answer false.
 */
package jallatec.carsignal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowHeadUnitServiceManager;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarSignalPolicyImplTest {
	private final VendorService carSignal = HeadUnitApplication.service("jallatec_car_signal");

	@Test
	public void policyDispatchesTouchReverseKeysAndHomeLongClick() throws Exception {
		CarSignalPolicyImpl policy = new CarSignalPolicyImpl();
		// store calls chain. A ReverseState of 1 is read as reversing, and 4, set below, as not
		// reversing.
		carSignal.store("dispatchTouchEvent", true).store("ReverseState", 1).store("CurrStateInScreenOffState", true);
		long now = SystemClock.uptimeMillis();
		assertTrue(policy.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0)));
		assertTrue(policy.InReverseState());
		carSignal.store("ReverseState", 4);
		assertFalse(policy.InReverseState());

		assertTrue(policy.NotifyForDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		// forwarded on the policy's own thread, after the call returned
		long deadline = System.currentTimeMillis() + 5000;
		// The loop polls every 10 ms for up to five seconds. If the deadline passes, args stays
		// null and indexing it below fails rather than hanging.
		while (carSignal.args("NotifyForDispatchKeyEvent") == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		KeyEvent forwarded = (KeyEvent) carSignal.args("NotifyForDispatchKeyEvent")[0];
		assertTrue(forwarded.getKeyCode() == KeyEvent.KEYCODE_MENU);
		// key-up events are neither checked nor forwarded
		assertFalse(policy.NotifyForDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));

		// The long click is logged under its method name with empty parentheses.
		policy.OnHomeKeyLongClick();
		assertTrue(carSignal.calls().contains("OnHomeKeyLongClick()"));
	}

	@Test
	public void policyWithoutServiceAnswersFalse() {
		// The policy is built after the removal, so it never finds the service.
		ShadowHeadUnitServiceManager.removeService("jallatec_car_signal");
		CarSignalPolicyImpl policy = new CarSignalPolicyImpl();
		assertFalse(policy.InReverseState());
		assertFalse(policy.NotifyForDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
	}
}
