/*
 * Exercises IAP2Manager and CarPlayManager against their vendor services. Stored answers drive
 * each status query, and the call logs show which message codes and boolean flags were sent. fire
 * plays a service-side message into the registered callback. Both managers also turn message codes
 * into their constant names. The IAP2 case ends by making the service fail, after which a status
 * query returns false.
 */
package jallatec.iap2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import jallatec.carplay.CarPlayClientJavaCallback;
import jallatec.carplay.CarPlayManager;
import jallatec.host.HeadUnitApplication;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IAP2AndCarPlayManagerTest {

	@Test
	public void iap2StatusMessagesAndCallbacks() throws Exception {
		VendorService iap2 = HeadUnitApplication.service("jallatec_iap2_service");
		IAP2Manager manager = IAP2Manager.get(RuntimeEnvironment.getApplication());
		// Each queried method gets a stored true, so the assertions below show the manager passing
		// the service's answer through.
		iap2.store("testServiceConnect", true).store("SupportCarPlay", true).store("IAP2DeviceConnected", true)
				.store("sendMessageToIAP2", true);
		assertTrue(manager.testServiceConnect());
		assertTrue(manager.isSupportCarPlay());
		assertTrue(manager.isIAP2DeviceConnected());
		assertTrue(manager.sendMessageToIAP2(IAP2Manager.MSG_CARPLAY_TO_APP_CARPLAY_CONNECT));
		// MSG_CARPLAY_TO_APP_CARPLAY_CONNECT is logged as 7.
		assertTrue(iap2.calls().contains("sendMessageToIAP2(7)"));

		final Object[] heard = new Object[2];
		// The Stub is handed to the service through registerCallback. The heard array carries the
		// callback's arguments back to the assertions.
		IIAP2ClientJavaCallback.Stub callback = new IIAP2ClientJavaCallback.Stub() {
			public void onIAP2MsgCallback(byte msgID, byte[] msgData) throws RemoteException {
				heard[0] = msgID;
				heard[1] = msgData;
			}
		};
		assertTrue(manager.registerCallback(callback));
		// fire calls onIAP2MsgCallback on the registered callback with the message ID and the data
		// bytes.
		iap2.fire("onIAP2MsgCallback", IAP2Manager.MSG_CARPLAY_TO_APP_VIDEO_START, new byte[] {1, 2});
		assertEquals(IAP2Manager.MSG_CARPLAY_TO_APP_VIDEO_START, heard[0]);
		assertArrayEquals(new byte[] {1, 2}, (byte[]) heard[1]);
		assertTrue(manager.unregisterCallback(callback));
		// Once the only callback is unregistered, fire returns 0.
		assertEquals(0, iap2.fire("onIAP2MsgCallback", (byte) 1, new byte[0]));

		iap2.setFailing(true);
		// With the service failing, the query reports false even though true is still stored.
		assertFalse(manager.isIAP2DeviceConnected());
		assertEquals("MSG_CARPLAY_TO_APP_CARPLAY_CONNECT", IAP2Manager.getMsgToString(IAP2Manager.MSG_CARPLAY_TO_APP_CARPLAY_CONNECT));
		// A code with no named constant, such as 0x60, gives UnKnown Msg.
		assertEquals("UnKnown Msg", IAP2Manager.getMsgToString((byte) 0x60));
	}

	@Test
	public void carPlayStatusSwitchesMessagesAndCallbacks() throws Exception {
		VendorService carplay = HeadUnitApplication.service("jallatec_carplay_service");
		CarPlayManager manager = CarPlayManager.get(RuntimeEnvironment.getApplication());
		// Each status, switch and send method gets a stored true, including the two switches that
		// take a boolean.
		carplay.store("testServiceConnect", true).store("isiPodConnected", true).store("SupportCarPlay", true)
				.store("CarPlayStart", true).store("CarPlayPhoneIdle", true).store("CarPlayNaviIdle", true)
				.store("SwitchScreenToCarPlay", true).store("StopCarPlayNavi", true).store("SwitchScreenOffCarPlay", true)
				.store("SwitchMainAudioToCarPlay", true).store("SwitchMainAudioOffCarPlay", true)
				.store("sendMessageToCarPlay", true);
		assertTrue(manager.testServiceConnect());
		assertTrue(manager.isiPodConnected());
		assertTrue(manager.isSupportCarPlay());
		assertTrue(manager.isCarPlayStart());
		assertTrue(manager.isCarPlayPhoneIdle());
		assertTrue(manager.isCarPlayNaviIdle());
		assertTrue(manager.SwitchScreenToCarPlay());
		assertTrue(manager.StopCarPlayNavi());
		// The boolean arguments reach the service unchanged, as the logged calls below show.
		assertTrue(manager.SwitchScreenOffCarPlay(true));
		assertTrue(manager.SwitchMainAudioToCarPlay());
		assertTrue(manager.SwitchMainAudioOffCarPlay(false));
		assertTrue(manager.sendMessageToCarPlay(CarPlayManager.MSG_CARPLAY_TO_APP_VIDEO_START));
		assertTrue(carplay.calls().contains("SwitchScreenOffCarPlay(true)"));
		assertTrue(carplay.calls().contains("SwitchMainAudioOffCarPlay(false)"));
		// MSG_CARPLAY_TO_APP_VIDEO_START is logged as 1.
		assertTrue(carplay.calls().contains("sendMessageToCarPlay(1)"));

		final byte[] heard = new byte[1];
		// This callback is a CarPlayClientJavaCallback subclass rather than a Stub. Registering it
		// still gets the fired message ID delivered.
		CarPlayClientJavaCallback callback = new CarPlayClientJavaCallback() {
			@Override
			public void onCarPlayMsgCallback(byte messageID, byte[] data) {
				heard[0] = messageID;
			}
		};
		assertTrue(manager.registerCallback(callback));
		carplay.fire("onCarPlayMsgCallback", CarPlayManager.MSG_CARPLAY_TO_APP_CARPLAY_CONNECT, new byte[0]);
		assertEquals(CarPlayManager.MSG_CARPLAY_TO_APP_CARPLAY_CONNECT, heard[0]);
		assertTrue(manager.unregisterCallback(callback));
		// The name lookup returns the constant's own name for a known code.
		assertEquals("MSG_CARPLAY_TO_APP_VIDEO_START", CarPlayManager.getMsgToString(CarPlayManager.MSG_CARPLAY_TO_APP_VIDEO_START));
	}
}
