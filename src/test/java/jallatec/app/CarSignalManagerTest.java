/*
 * Tests CarSignalManager under Robolectric against the car signal VendorService. setUp builds a
 * fresh manager with the constructor for each test. The tests store values on the service and read
 * them through the manager, and they check that control calls are recorded with the caller's
 * arguments. They also check that the service can reach a reverse-video callback until it is
 * unregistered, and that failing or missing services give fixed fallback values. The last test
 * covers the static state names and the upgrade-mode check.
 */
package jallatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import jallatec.carsignal.IReverseScreenControl;
import jallatec.carsignal.ReverseScreenControl;
import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowHeadUnitServiceManager;
import jallatec.host.VendorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarSignalManagerTest {
	private VendorService vehicle;
	private CarSignalManager manager;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		vehicle = HeadUnitApplication.service("jallatec_car_signal");
		// Built directly with the Context constructor, which
		// missingServiceGivesNoManagerAndTheFallbackValues shows throws when the service is
		// missing.
		manager = new CarSignalManager(context);
	}

	@Test
	public void stateReadsReturnWhatTheVehicleHolds() {
		// OutOfAvnBootState and canOffHookPhone are stored as false because their failure
		// fallback, checked in a later test, is true.
		vehicle.store("VehicleSpeed", 42.5f).store("AVNStatus", 0x12).store("CarKeyStatus", CarSignalManager.CAR_KEY_STATUS_RUN)
				.store("ScreenLightStatus", 1).store("HeadLampStatus", 1).store("SideLightStatus", 1)
				.store("ReverseState", CarSignalManager.REVERSE_ON).store("CarVideoStreamMode", 3)
				.store("inStateOfNeedToMute", true).store("MediaNeedStop", true).store("OutOfAvnBootState", false)
				.store("canOffHookPhone", false).store("InMainBoardHighTempMode", true)
				.store("CurrentMBHighTempLevel", CarSignalManager.HIGH_TEMPER_LEVEL_2)
				.store("IHUUpgradeMode", CarSignalManager.STATE_UPGRADE_IHU_WAITING)
				.store("InEnterToUpgradeCheckingMode", true).store("WakeUpByExceptionReset", true)
				.store("CurrStateInScreenOffState", true).store("StandbyStateRestoreMode", true);
		assertEquals(42.5f, manager.getVehicleSpeed(), 0);
		assertEquals(0x12, manager.getAVNStatus());
		assertEquals(CarSignalManager.CAR_KEY_STATUS_RUN, manager.getCarKeyStatus());
		assertEquals(1, manager.getScreenLightStatus());
		assertEquals(1, manager.getHeadLampStatus());
		assertEquals(1, manager.getSideLightStatus());
		assertEquals(CarSignalManager.REVERSE_ON, manager.getReverseState());
		assertEquals(3, manager.getCarVideoStreamMode());
		// getCarVideoStreamMod and getCarVideoStreamMode read the same stored value, as do
		// getLCDBoardLightValue and getLCDBoardLightVaule below.
		assertEquals(3, manager.getCarVideoStreamMod());
		assertTrue(manager.inStateOfNeedToMute());
		assertTrue(manager.isMediaNeedStop());
		assertFalse(manager.OutOfAvnBootState());
		assertFalse(manager.canOffHookPhone());
		assertTrue(manager.InMainBoardHighTempMode());
		assertEquals(CarSignalManager.HIGH_TEMPER_LEVEL_2, manager.CurrentMBHighTempLevel());
		assertEquals(CarSignalManager.STATE_UPGRADE_IHU_WAITING, manager.getIHUUpgradeMode());
		assertTrue(manager.isInEnterToUpgradeCheckingMode());
		assertTrue(manager.isWakeUpByExceptionReset());
		assertTrue(manager.CurrStateInScreenOffState());
		assertTrue(manager.getStandbyStateRestoreMode());
	}

	@Test
	public void controlsReachTheServiceWithTheCallersValues() {
		// Each set is followed by its get; the keyguard flag has no getter, so its stored value is
		// read directly.
		manager.setKeyBoardBackLightValue(7);
		assertEquals(7, manager.getKeyBoardBackLightValue());
		manager.setLCDBoardLightValue(5);
		assertEquals(5, manager.getLCDBoardLightValue());
		assertEquals(5, manager.getLCDBoardLightVaule());
		manager.setJallaTecKeyguardStatus(true);
		assertEquals(true, vehicle.read("JallaTecKeyguardStatus"));

		KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME);
		manager.injectKeyEvent(key);
		manager.NotifyForDispatchKeyEvent(key);
		// Stores the answer the service gives to dispatchTouchEvent, which the manager passes back
		// to the caller.
		vehicle.store("dispatchTouchEvent", true);
		long now = SystemClock.uptimeMillis();
		// obtain takes the down time, event time, action, x, y and meta state.
		assertTrue(manager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0)));
		manager.OnHomeKeyLongClick();
		manager.OnBeforeShowAirConditionerEvent();
		manager.OnAfterShowAirConditionerEvent();
		manager.AfterStateManagerRestore();
		manager.CallSync();
		vehicle.store("requestAutoUpdateBeforeShutdown", true).store("preventShutdownForUpdate", true)
				.store("allowShutdownAfterUpdate", true).store("controlEnterToUpgradeCheckingMode", true)
				.store("enterToUpgradeModeImmediately", true);
		assertTrue(manager.requestAutoUpdateBeforeShutdown(true));
		assertTrue(manager.preventShutdownForUpdate(CarSignalManager.REQUEST_UPDATE_TYPE_MCU_UPDATE));
		assertTrue(manager.allowShutdownAfterUpdate(CarSignalManager.REQUEST_UPDATE_TYPE_TBOX_UPDATE));
		assertTrue(manager.controlEnterToUpgradeCheckingMode(false));
		assertTrue(manager.enterToUpgradeModeImmediately());

		// KeyEvent and MotionEvent print with many fields, so these calls are matched by prefix in
		// the joined list; keyCode=3 is KEYCODE_HOME.
		String calls = vehicle.calls().toString();
		assertTrue(calls, calls.contains("injectKeyEvent(KeyEvent { action=ACTION_DOWN, keyCode=3,"));
		assertTrue(calls, calls.contains("NotifyForDispatchKeyEvent(KeyEvent { action=ACTION_DOWN"));
		assertTrue(calls, calls.contains("dispatchTouchEvent(MotionEvent { action=ACTION_DOWN"));
		// The recorded numbers show that REQUEST_UPDATE_TYPE_MCU_UPDATE is sent as 3 and
		// REQUEST_UPDATE_TYPE_TBOX_UPDATE as 4.
		for (String call : new String[] {"OnHomeKeyLongClick()", "OnBeforeShowAirConditionerEvent()",
				"OnAfterShowAirConditionerEvent()", "AfterStateManagerRestore()", "CallSync()",
				"requestAutoUpdateBeforeShutdown(true)", "preventShutdownForUpdate(3)", "allowShutdownAfterUpdate(4)",
				"controlEnterToUpgradeCheckingMode(false)", "enterToUpgradeModeImmediately()"}) {
			assertTrue(call, vehicle.calls().contains(call));
		}
	}

	@Test
	public void reverseVideoCallbackIsKeptAndReachedByTheService() throws Exception {
		final int[] taken = new int[1];
		ReverseScreenControl control = new ReverseScreenControl() {
			@Override
			public boolean onReverseTakeScreen() {
				taken[0]++;
				return true;
			}
		};
		assertTrue(manager.registerReverseVideoCallback(control));
		// fire returns how many registered callbacks got the event: one here, and zero after
		// unregistering.
		assertEquals(1, vehicle.fire("onReverseTakeScreen"));
		assertEquals(1, taken[0]);
		assertTrue(manager.unregisterReverseVideoCallback(control));
		assertEquals(0, vehicle.fire("onReverseTakeScreen"));
	}

	@Test
	public void failedCallResetsTheServiceAndAnswersTheFallback() {
		vehicle.store("CarKeyStatus", CarSignalManager.CAR_KEY_STATUS_ACC);
		vehicle.setFailing(true);
		// With the service failing, each read answers its fallback, not the stored ACC.
		assertEquals(-1, manager.getCarKeyStatus());
		assertEquals(0, manager.getVehicleSpeed(), 0);
		assertTrue(manager.OutOfAvnBootState());
		assertTrue(manager.canOffHookPhone());
		assertEquals(CarSignalManager.HIGH_TEMPER_ERROR, manager.CurrentMBHighTempLevel());
		assertEquals(CarSignalManager.STATE_UPGRADE_IDLE, manager.getIHUUpgradeMode());
		vehicle.setFailing(false);
		// Once failing is cleared, the same manager reaches the service again.
		assertEquals(CarSignalManager.CAR_KEY_STATUS_ACC, manager.getCarKeyStatus());
	}

	@Test
	public void missingServiceGivesNoManagerAndTheFallbackValues() {
		ShadowHeadUnitServiceManager.removeService("jallatec_car_signal");
		vehicle.setFailing(true);
		// The manager built in setUp keeps answering fallbacks after the service is removed.
		assertEquals(-1, manager.getReverseState());
		assertEquals(-1, manager.getAVNStatus());
		assertFalse(manager.inStateOfNeedToMute());
		// The constructor that takes an ICarSignalManager needs no lookup, so it succeeds without
		// a registered service and still gets -1.
		CarSignalManager held = new CarSignalManager(ICarSignalManager.Stub.asInterface(vehicle.asBinder()));
		assertEquals(-1, held.getCarKeyStatus());
		try {
			new CarSignalManager(RuntimeEnvironment.getApplication());
			// AssertionError is not a RuntimeException, so it escapes the catch and fails the test
			// if the constructor returns.
			throw new AssertionError("no service, yet a manager");
		} catch (RuntimeException expected) {
			assertEquals("Car Signal service not available!", expected.getMessage());
		}
	}

	@Test
	public void localRulesNameStatesAndUpgradeModes() {
		assertNotNull(CarSignalManager.get(RuntimeEnvironment.getApplication()));
		assertTrue(CarSignalManager.checkInUpgradeMode(CarSignalManager.STATE_UPGRADE_TBOX));
		assertTrue(CarSignalManager.checkInUpgradeMode(CarSignalManager.STATE_UPGRADE_IHU_UPDATING));
		assertFalse(CarSignalManager.checkInUpgradeMode(CarSignalManager.STATE_UPGRADE_IDLE));
		// checkInUpgradeMode is true for the TBOX and IHU updating states and false for idle and
		// for an unknown -1.
		assertFalse(CarSignalManager.checkInUpgradeMode(-1));
		assertEquals("SCREEN_LIGHT_STATE_ON", CarSignalManager.printScreenLight(CarSignalManager.SCREEN_LIGHT_STATE_ON));
		// An unknown state prints as the method name, a dash and the number.
		assertEquals("printScreenLight - -1", CarSignalManager.printScreenLight(-1));
		// Nothing is stored for the factory mode, and it reads false.
		assertFalse(manager.GetFactoryMode());
	}
}
