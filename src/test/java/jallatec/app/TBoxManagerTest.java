/*
 * Tests TBoxManager against a fake TBox service in which each getter's remote method returns the
 * value stored under its name and each command is recorded as a call string. The tests cover
 * building the manager asynchronously after a boot broadcast, pass-through readings and identity
 * strings, the exact commands sent for calls and requests, observer delivery and removal, the
 * defaults answered when every remote call fails, and the static helpers that name, validate and
 * convert call, network, FOTA and signal values.
 */
package jallatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.ServiceManager;

import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowHeadUnitServiceManager;
import jallatec.host.VendorService;
import jallatec.tbox.TBoxObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TBoxManagerTest {
	/**
	 * The fake service the tests store values in, fire events from and read recorded calls back
	 * from.
	 */
	private final VendorService tbox = HeadUnitApplication.service("jallatec_tbox_service");
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void managerArrivesWithTheBootBroadcastOnceTheServiceIsUp() {
		// Clearing the static singleton makes buildTBoxSvrMng look for the service afresh instead
		// of returning a manager built by an earlier test.
		ReflectionHelpers.setStaticField(TBoxManager.class, "sTBoxManager", null);
		ShadowHeadUnitServiceManager.removeService("jallatec_tbox_service");
		final TBoxManager[] connected = new TBoxManager[1];
		// With the service absent, the builder returns null at once and keeps the listener to call
		// later.
		assertNull(TBoxManager.buildTBoxSvrMng(app, manager -> connected[0] = manager));

		ServiceManager.addService("jallatec_tbox_service", tbox.asBinder());
		// Once the binder is registered, the boot-completed broadcast, delivered when the main
		// looper idles, leads to the listener receiving the manager, which get must then return as
		// the same instance.
		app.sendBroadcast(new Intent("jallatec.intent.action.tbox.boot.completed"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(connected[0]);
		assertSame(connected[0], TBoxManager.get(app));
		TBoxManager.freeTBoxMng(app);
	}

	@Test
	public void readingsCallsAndIdentityComeFromTheTBox() {
		TBoxManager manager = TBoxManager.get(app);
		// Getter values are stored under the remote method name without its get or is prefix, and
		// command results under the full method name; the true results let every command below
		// report success.
		tbox.store("TBoxConnected", true).store("TBoxUSBConnected", true).store("TBoxSocketConnected", true)
				.store("FOATUpdateState", TBoxManager.TBOX_FOTA_UPDATE_UPDATING)
				.store("XCallType", TBoxManager.CALL_TYPE_ECALL).store("XCallState", TBoxManager.TBOX_CALL_STATUS_CALL_CONNECTED)
				.store("CallbackMode", true).store("TBoxNetworkType", TBoxManager.NETWORK_TYPE_3G_CONNECTED)
				.store("TBoxNetworkArea", TBoxManager.CONNECT_AREA_TYPE_CURRENT)
				.store("NetWorkOperator", TBoxManager.NET_OPERATOR_UNICOM).store("IPAddress", "10.0.0.2")
				.store("TBoxSignalCSQ", 20).store("TxBytesCount", 1000L).store("RxBytesCount", 2000L)
				.store("UpgradeMode", true).store("MuteStatus", true).store("SIMCardReady", true).store("NetworkAvailable", true)
				.store("TBoxMCUVersion", "mcu1").store("TBoxMPUVersion", "mpu2").store("TBoxHWVersion", "hw3")
				.store("TBoxIMSI", "imsi").store("TBoxIMEI", "imei").store("CCID", "ccid").store("TBoxMSISDN", "msisdn")
				.store("TBoxID", "id").store("TBoxSupplierID", "sup").store("TBoxCurrentVersion", "v2")
				.store("TBoxCurrentVersionCode", 2).store("TBoxBaseVersion", "v1").store("TBoxBaseVersionCode", 1)
				.store("InUserStartCallBusiness", true).store("inSVTMode", true)
				.store("requestStartCall", true).store("requestStopCall", true).store("requestFOTAUpdate", true)
				.store("requestTBoxCallStatus", true).store("requestSIMStatus", true).store("rebootTBox", true)
				.store("requestTBoxVersion", true).store("startFactoryCall", true).store("hangupFactoryCall", true);
		assertTrue(manager.isTBoxConnected());
		assertTrue(manager.isTBoxUSBConnected());
		assertTrue(manager.isTBoxSocketConnected());
		assertEquals(TBoxManager.TBOX_FOTA_UPDATE_UPDATING, manager.getFOATUpdateState());
		assertEquals(TBoxManager.CALL_TYPE_ECALL, manager.getXCallType());
		assertEquals(TBoxManager.TBOX_CALL_STATUS_CALL_CONNECTED, manager.getXCallState());
		assertTrue(manager.isCallbackMode());
		// Both spellings, isCallbackMode and isCallBackMode, must read the same stored
		// CallbackMode value.
		assertTrue(manager.isCallBackMode());
		assertEquals(TBoxManager.NETWORK_TYPE_3G_CONNECTED, manager.getTBoxNetworkType());
		assertEquals(TBoxManager.CONNECT_AREA_TYPE_CURRENT, manager.getTBoxNetworkArea());
		// The manager is expected to turn the stored NET_OPERATOR_UNICOM constant into the string
		// "46001" rather than pass the constant through.
		assertEquals("46001", manager.getNetWorkOperator());
		assertEquals("10.0.0.2", manager.getIPAddress());
		assertEquals(20, manager.getTBoxSignalCSQ());
		assertEquals(1000L, manager.getTxBytesCount());
		assertEquals(2000L, manager.getRxBytesCount());
		assertTrue(manager.isUpgradeMode());
		assertTrue(manager.isMuteStatus());
		assertTrue(manager.isSIMCardReady());
		assertTrue(manager.isNetworkAvailable());
		assertEquals("mcu1 mpu2 hw3", manager.getTBoxMCUVersion() + " " + manager.getTBoxMPUVersion() + " " + manager.getTBoxHWVersion());
		assertEquals("imsi imei ccid msisdn id sup", manager.getTBoxIMSI() + " " + manager.getTBoxIMEI() + " " + manager.getCCID()
				+ " " + manager.getTBoxMSISDN() + " " + manager.getTBoxID() + " " + manager.getTBoxSupplierID());
		assertEquals("v2 2 v1 1", manager.getTBoxCurrentVersion() + " " + manager.getTBoxCurrentVersionCode() + " "
				+ manager.getTBoxBaseVersion() + " " + manager.getTBoxBaseVersionCode());
		assertTrue(manager.isInUserStartCallBusiness());
		assertTrue(manager.inSVTMode());

		assertTrue(manager.startECall());
		assertTrue(manager.startBCall());
		assertTrue(manager.hangupICall());
		assertTrue(manager.hangupECall());
		assertTrue(manager.requestFOTAUpdateByFile("/data/fota.bin"));
		// An empty path returns false without reaching the service; the recorded request list
		// below holds only the one requestFOTAUpdate entry.
		assertFalse(manager.requestFOTAUpdateByFile(""));
		manager.setCallBusinessTimeout(30, 5);
		assertTrue(manager.requestTBoxCallStatus());
		assertTrue(manager.requestSIMStatus());
		assertTrue(manager.rebootTBox());
		assertTrue(manager.requestTBoxVersion());
		assertTrue(manager.startFactoryCall("112"));
		assertTrue(manager.hangupFactoryCall());
		assertTrue(tbox.calls().contains("startFactoryCall(112)"));
		// Only calls starting with "request" are kept, in order: startECall and startBCall send
		// requestStartCall with 3 and 2, hangupICall and hangupECall send requestStopCall with 2
		// and 3, while rebootTBox and the factory calls fall outside the filter.
		assertEquals("[requestStartCall(3), requestStartCall(2), requestStopCall(2), requestStopCall(3), requestFOTAUpdate(/data/fota.bin), "
				+ "requestTBoxCallStatus(), requestSIMStatus(), requestTBoxVersion()]",
				tbox.calls().stream().filter(c -> c.startsWith("request")).collect(java.util.stream.Collectors.toList()).toString());
		assertTrue(tbox.calls().contains("setCallBusinessTimeout(30, 5)"));
	}

	@Test
	public void tboxEventReachesTheAppsObserver() throws Exception {
		TBoxManager manager = TBoxManager.get(app);
		final int[] signal = new int[2];
		TBoxObserver observer = new TBoxObserver() {
			@Override
			public void onSignalStrengthChanged(int csq, int dbm) {
				signal[0] = csq;
				signal[1] = dbm;
			}
		};
		assertTrue(manager.attachTBoxObserver(observer));
		// fire invokes the named callback on every observer registered with the fake and returns
		// how many it reached; the manager must forward the CSQ and dBm arguments unchanged.
		tbox.fire("onSignalStrengthChanged", 20, 73);
		assertEquals(20, signal[0]);
		assertEquals(73, signal[1]);
		assertTrue(manager.detachTBoxObserver(observer));
		assertEquals(0, tbox.fire("onSignalStrengthChanged", 1, 1));
	}

	@Test
	public void failedCallsAnswerTheirDefaults() {
		TBoxManager manager = TBoxManager.get(app);
		// With the service failing, reads fall back to false, TBOX_FOTA_UPDATE_INITIAL and
		// NETWORK_TYPE_NONE, and attaching an observer reports false.
		tbox.setFailing(true);
		assertFalse(manager.isTBoxConnected());
		assertEquals(TBoxManager.TBOX_FOTA_UPDATE_INITIAL, manager.getFOATUpdateState());
		assertEquals(TBoxManager.NETWORK_TYPE_NONE, manager.getTBoxNetworkType());
		assertFalse(manager.attachTBoxObserver(new TBoxObserver() { }));
	}

	@Test
	public void staticRulesNameValidateAndConvert() {
		// Names are the value, a space and the constant name; an unknown call type gives
		// "callTypeToString - 9" instead, while an unknown call status still pairs the value with
		// TBOX_CALL_STATUS_UNKNOWN.
		assertEquals("3 CALL_TYPE_ECALL", TBoxManager.callTypeToString(TBoxManager.CALL_TYPE_ECALL));
		assertEquals("callTypeToString - 9", TBoxManager.callTypeToString(9));
		assertEquals("9 TBOX_CALL_STATUS_UNKNOWN", TBoxManager.callStatusToString(9));
		assertEquals("4 NETWORK_TYPE_4G_CONNECTED", TBoxManager.networkTypeToString(4));
		assertTrue(TBoxManager.checkIsValidCallType(TBoxManager.CALL_TYPE_FACTORY));
		assertFalse(TBoxManager.checkIsValidCallType(TBoxManager.CALL_TYPE_NONE));
		assertTrue(TBoxManager.isValidNetworkType(TBoxManager.NETWORK_TYPE_2G_CONNECTED));
		assertFalse(TBoxManager.isValidNetworkType(TBoxManager.NETWORK_TYPE_CONNECTING));
		assertTrue(TBoxManager.isFOTAUpdateMode(TBoxManager.TBOX_FOTA_UPDATE_BEGIN));
		assertFalse(TBoxManager.isFOTAUpdateMode(TBoxManager.TBOX_FOTA_UPDATE_SUCCESS));
		assertTrue(TBoxManager.ensureValidUpgradeFOTAResult(TBoxManager.TBOX_FOTA_RESULT_FAIL));
		assertFalse(TBoxManager.ensureValidUpgradeFOTAResult(2));
		// Call start maps to dialing, an incoming call to ringing, a failed call to active and an
		// ended call to idle.
		assertEquals(TBoxManager.XCALL_PHONE_DIALING, TBoxManager.callStateToPhoneCallState(TBoxManager.TBOX_CALL_STATUS_CALL_START));
		assertEquals(TBoxManager.XCALL_PHONE_RINGING, TBoxManager.callStateToPhoneCallState(TBoxManager.TBOX_CALL_STATUS_INCOMING_CALL));
		assertEquals(TBoxManager.XCALL_PHONE_ACTIVE, TBoxManager.callStateToPhoneCallState(TBoxManager.TBOX_CALL_STATUS_CALL_FAILED));
		assertEquals(TBoxManager.XCALL_PHONE_IDLE, TBoxManager.callStateToPhoneCallState(TBoxManager.TBOX_CALL_STATUS_CALL_ENDED));
		// Both expected values fit 113 minus twice the CSQ: 113 - 0 = 113 and 113 - 62 = 51; the
		// no-signal CSQ gives UNKNOWN_VALUE instead.
		assertEquals(113, TBoxManager.getdBmValue(0));
		assertEquals(51, TBoxManager.getdBmValue(31));
		assertEquals(TBoxManager.UNKNOWN_VALUE, TBoxManager.getdBmValue(TBoxManager.CSQ_SIGNAL_NONE));
	}
}
