/*
 * Sends media, navigation and song information through DisplaySyncManager and reads the calls back
 * from the display-sync sub-service of the CAN bus vendor service. A second case clears the cached
 * manager. It then shows that get returns null while the CAN bus service is absent and returns a
 * manager once the service is registered.
 */
package jallatec.displaysync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
public class DisplaySyncManagerTest {

	@Test
	public void mediaNaviAndSongInfoReachTheDisplaySyncService() {
		// sub exposes the IDisplaySyncService interface hosted by the CAN bus service. Its call
		// log is what the assertions inspect.
		VendorService sync = HeadUnitApplication.service("jallatec_canbus_service").sub(IDisplaySyncService.class);
		DisplaySyncManager manager = DisplaySyncManager.get(RuntimeEnvironment.getApplication());
		// The int overload reaches syncMultimediaInfoInt and the String overload reaches
		// syncMultimediaInfoStr. The logged arguments show ID_TOTAL_TIME and AUDIO_MODE_USB both
		// as 2, and AUDIO_MODE_FM as 1.
		assertEquals(DisplaySyncManager.SUCCESS, manager.syncMultimediaInfo(SongInfo.ID_TOTAL_TIME, DisplaySyncManager.AUDIO_MODE_USB, 245));
		assertEquals(DisplaySyncManager.SUCCESS, manager.syncMultimediaInfo(1, DisplaySyncManager.AUDIO_MODE_FM, "FM 97.5"));
		NaviInfo navi = new NaviInfo(3, 1, 90, NaviInfo.NAVI_RUNING);
		SongInfo song = new SongInfo();
		manager.syncNaviInfo(navi);
		manager.syncSongInfo(song);
		// FLAG_START with 12 is logged as syncSongInfoEx(1, 12).
		manager.syncSongInfo(DisplaySyncManager.FLAG_START, 12);
		assertTrue(sync.calls().contains("syncMultimediaInfoInt(2, 2, 245)"));
		assertTrue(sync.calls().contains("syncMultimediaInfoStr(1, 1, FM 97.5)"));
		// assertSame shows that the very same NaviInfo and SongInfo instances reach the service.
		assertSame(navi, sync.args("syncNaviInfo")[0]);
		assertSame(song, sync.args("syncSongInfo")[0]);
		assertTrue(sync.calls().contains("syncSongInfoEx(1, 12)"));

		// Once the service fails, syncNaviInfo returns FAILED.
		sync.setFailing(true);
		assertEquals(DisplaySyncManager.FAILED, manager.syncNaviInfo(navi));
	}

	@Test
	public void managerArrivesOnceTheCanBusServiceIsUp() {
		// Clearing the static sManager makes get look the service up again instead of returning
		// the instance kept from earlier calls.
		ReflectionHelpers.setStaticField(DisplaySyncManager.class, "sManager", null);
		ShadowHeadUnitServiceManager.removeService("jallatec_canbus_service");
		assertNull(DisplaySyncManager.get(RuntimeEnvironment.getApplication()));
		ServiceManager.addService("jallatec_canbus_service", HeadUnitApplication.service("jallatec_canbus_service").asBinder());
		// The earlier null was not kept, so get succeeds once the binder is added.
		assertNotNull(DisplaySyncManager.get(RuntimeEnvironment.getApplication()));
	}
}
