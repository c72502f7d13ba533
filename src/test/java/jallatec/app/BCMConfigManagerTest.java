/*
 * Exercises BCMConfigManager against the BCM sub-service of the CAN bus service under Robolectric.
 * Values stored on the VendorService come back through the manager, and setter values land in the
 * service's store under the setter's name. A failing service turns into null or false, and events
 * fired by the service reach an attached observer until it is detached. The last test checks the
 * raw byte handling of BCMConfigStatus on its own.
 */
package jallatec.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jallatec.bcmconfig.BCMConfigObserver;
import jallatec.bcmconfig.BCMConfigStatus;
import jallatec.bcmconfig.IBCMConfigService;
import android.os.ServiceManager;

import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowHeadUnitServiceManager;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BCMConfigManagerTest {
	/**
	 * The BCM service is reached as an IBCMConfigService sub-interface of the CAN bus service, not
	 * under a service name of its own.
	 */
	private final VendorService bcm = HeadUnitApplication.service("jallatec_canbus_service").sub(IBCMConfigService.class);

	@Test
	public void bcmServiceFromTheCanBusAnswersStatusSettersAndReset() {
		BCMConfigManager manager = BCMConfigManager.get(RuntimeEnvironment.getApplication());
		BCMConfigStatus status = new BCMConfigStatus();
		bcm.store("BCMConfigStatus", status).store("restoreFactoryDefaultSetting", true);
		// assertSame: the manager hands back the very object that was stored, not a copy.
		assertSame(status, manager.getBCMConfigStatus());
		assertTrue(manager.restoreFactoryDefaultSetting());

		assertTrue(manager.setFollowMeHomeReverseLamps(true));
		assertTrue(manager.setFollowMeHomeDuration(60));
		assertTrue(manager.setFindMyCarRearFogLamps(false));
		assertTrue(manager.setLeftMirrorAutoDippingOptions(true));
		assertTrue(manager.setLazyOpenPosition(BCMConfigStatus.LAZY_OPEN_POSITION_MOVE_TO_B_ENABLE));
		assertTrue(manager.setAutoKeyIdentificationRecallOptions(2));
		assertTrue(manager.setMirrorAutoFoldUnfoldOptions(1));
		assertEquals(true, bcm.read("FollowMeHomeReverseLamps"));
		assertEquals(60, bcm.read("FollowMeHomeDuration"));
		assertEquals(false, bcm.read("FindMyCarRearFogLamps"));
		assertEquals(true, bcm.read("LeftMirrorAutoDippingOptions"));
		// LAZY_OPEN_POSITION_MOVE_TO_B_ENABLE arrives in the store as 2.
		assertEquals(2, bcm.read("LazyOpenPosition"));
		assertEquals(2, bcm.read("AutoKeyIdentificationRecallOptions"));
		assertEquals(1, bcm.read("MirrorAutoFoldUnfoldOptions"));
		// written as never reaching the service
		assertFalse(manager.setMirrorAutoFoldOptions(1));

		bcm.setFailing(true);
		assertNull(manager.getBCMConfigStatus());
		assertFalse(manager.setRemoteStart(1));
	}

	@Test
	public void managerArrivesOnceTheCanBusServiceIsUp() {
		// Clears the cached singleton so that get() has to look the service up again; if it were
		// left set, the removal below would not be seen.
		ReflectionHelpers.setStaticField(BCMConfigManager.class, "sManager", null);
		ShadowHeadUnitServiceManager.removeService("jallatec_canbus_service");
		assertNull(BCMConfigManager.get(RuntimeEnvironment.getApplication()));
		ServiceManager.addService("jallatec_canbus_service", HeadUnitApplication.service("jallatec_canbus_service").asBinder());
		assertNotNull(BCMConfigManager.get(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void bcmChangeReachesTheAppsObserver() throws Exception {
		BCMConfigManager manager = BCMConfigManager.get(RuntimeEnvironment.getApplication());
		// A one-slot array lets the anonymous observer write a value back from inside its method.
		final int[] fold = {-1};
		BCMConfigObserver observer = new BCMConfigObserver() {
			@Override
			public void onMirrorAutoFoldOptionsChanged(int option) {
				fold[0] = option;
			}
		};
		assertTrue(manager.attachBCMConfigObserver(observer));
		bcm.fire("onMirrorAutoFoldOptionsChanged", BCMConfigStatus.MIRROR_AUTO_FOLD_OPTIONS_TRIGGER_BY_LAZY_OPERATION);
		assertEquals(BCMConfigStatus.MIRROR_AUTO_FOLD_OPTIONS_TRIGGER_BY_LAZY_OPERATION, fold[0]);
		assertTrue(manager.detachBCMConfigObserver(observer));
		// fire returns 0 here because after detach no observer received the event.
		assertEquals(0, bcm.fire("onMirrorAutoFoldOptionsChanged", 0));
	}

	@Test
	public void rawBytesAreEightDataBytes() {
		BCMConfigStatus status = new BCMConfigStatus();
		int[] raw = {1, 2, 3, 4, 5, 6, 7, 8};
		assertTrue(status.setRawData(raw));
		assertFalse(status.setRawData(new int[16]));
		int[] copy = new int[8];
		assertTrue(status.getRawData(copy));
		assertArrayEquals(raw, copy);
		assertEquals(4, status.getBCMByte(3));
		// Index 8 is past the eight data bytes, so getBCMByte answers INVALID.
		assertEquals(BCMConfigStatus.INVALID, status.getBCMByte(8));
		int[] withMasks = new int[16];
		assertTrue(BCMConfigStatus.setBCMByte(withMasks, 2, 0x55));
		assertEquals(0x55, BCMConfigStatus.getBCMByte(withMasks, 2));
		// The static setter takes a 16-slot array; writing byte 2 leaves slot 10, eight places
		// further on, at 0.
		assertEquals(0, withMasks[10]);
		// A 4-slot array is too short and is refused.
		assertFalse(BCMConfigStatus.setBCMByte(new int[4], 0, 1));
		assertEquals("Rawdata: 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08 ", status.toString());
	}
}
