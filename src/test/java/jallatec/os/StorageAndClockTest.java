/*
 * Checks the storage helpers in Environment, the volume list of JallaTecStorageManager and the IPK
 * clock settings in SystemClock. Directories come from environment variables or fixed defaults.
 * Volume states come from the fake mount service, keyed by path, and read MEDIA_REMOVED when the
 * service fails or is gone. The storage manager wraps the volumes that Android's StorageManager
 * reports.
 */
package jallatec.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;

import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowHeadUnitServiceManager;
import jallatec.host.ShadowJallaTecSystemClock;
import jallatec.os.storage.JallaTecStorageManager;
import jallatec.os.storage.JallaTecStorageVolume;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StorageAndClockTest {

	@Test
	public void directoriesComeFromTheEnvironmentOrTheirDefaults() {
		// PATH is used because it is set in the environment, so the directory must be built from
		// its value and the default ignored.
		assertEquals(new File(System.getenv("PATH")), Environment.getDirectory("PATH", "/unused"));
		assertEquals(new File("/storage/udisk"), Environment.getExternalUDiskDirectory());
		assertEquals(new File("/storage/sdcard0"), Environment.getInnerStorageDirectory());
		assertEquals(android.os.Environment.MEDIA_MOUNTED, Environment.getExternalPrivateStorageState());
	}

	@Test
	public void volumeStatesComeFromTheMountServiceOrReadRemoved() {
		// State is stored per mount path: /storage/udisk for the first USB disk and
		// /storage/udisk1 for the second.
		HeadUnitApplication.service("mount").store("VolumeState#/storage/udisk", android.os.Environment.MEDIA_MOUNTED)
				.store("VolumeState#/storage/udisk1", android.os.Environment.MEDIA_UNMOUNTED);
		assertEquals(android.os.Environment.MEDIA_MOUNTED, Environment.getExternalUDiskStorageState());
		assertEquals(android.os.Environment.MEDIA_UNMOUNTED, Environment.getExternalUDisk1StorageState());
		HeadUnitApplication.service("mount").setFailing(true);
		assertEquals(android.os.Environment.MEDIA_REMOVED, Environment.getExternalUDiskStorageState());
		// Removing the service, and not only failing it, must also read as MEDIA_REMOVED, here for
		// the inner storage.
		ShadowHeadUnitServiceManager.removeService("mount");
		assertEquals(android.os.Environment.MEDIA_REMOVED, Environment.getInnerStorageState());
	}

	@Test
	public void storageManagerListsAndroidsVolumes() {
		Context context = RuntimeEnvironment.getApplication();
		StorageManager storage = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		// The wrapper must report this volume's path and report the volume as removable.
		StorageVolume udisk = new StorageVolume("udisk", new File("/storage/udisk"), new File("/storage/udisk"), "U disk",
				false, true, false, false, false, 0, android.os.UserHandle.CURRENT, null, "1234", android.os.Environment.MEDIA_MOUNTED);
		Shadows.shadowOf(storage).addStorageVolume(udisk);
		JallaTecStorageVolume[] volumes = new JallaTecStorageManager(context).getVolumeList();
		assertEquals(1, volumes.length);
		assertEquals("/storage/udisk", volumes[0].getPath());
		assertTrue(volumes[0].isRemovable());
	}

	@Test
	public void ipkClockKeepsItsFormatAndSyncs() {
		assertFalse(SystemClock.isIPKIn24HourFormat());
		assertTrue(SystemClock.setIPKTimeFormat(SystemClock.IPK_TIME_FORMAT_24));
		assertTrue(SystemClock.isIPKIn24HourFormat());
		// A format other than the two IPK constants, such as 7, is refused.
		assertFalse(SystemClock.setIPKTimeFormat(7));
		assertTrue(SystemClock.syncSystemTimeToIPK());
		// After the plain sync the format reads 12-hour, while sync with true sets it to 24-hour.
		assertEquals(SystemClock.IPK_TIME_FORMAT_12, SystemClock.getIPKTimeFormat());
		assertTrue(ShadowJallaTecSystemClock.syncedTime() > 0);
		assertTrue(SystemClock.syncSystemTimeToIPK(true));
		assertTrue(SystemClock.isIPKIn24HourFormat());
	}
}
