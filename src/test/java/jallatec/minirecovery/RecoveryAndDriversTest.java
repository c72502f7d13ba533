/*
 * Checks the mini recovery, MTD, touch calibration and vehicle speed drivers through their shadows
 * and the fake mount service. Boot slot, recovery command and OTA progress are kept in the
 * recovery shadow, while versions and codes come from system properties. Install and sync are
 * forwarded to the mount service and fail with -1 once it is gone.
 */
package jallatec.minirecovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemProperties;

import jallatec.calibrate.TSCalNative;
import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowHeadUnitServiceManager;
import jallatec.host.ShadowMiniRecNative;
import jallatec.host.ShadowMtdNative;
import jallatec.host.ShadowTSCalNative;
import jallatec.host.ShadowVspeedNative;
import jallatec.host.VendorService;
import jallatec.mtd.MtdNative;
import jallatec.vspeed.VspeedNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecoveryAndDriversTest {

	@Test
	public void miniRecoverySwitchesSlotsAndKeepsItsState() {
		MiniRecNative recovery = new MiniRecNative();
		assertEquals(MiniRecNative.BOOT_MODE_SYSTEM_A, MiniRecNative.getBootSystem());
		// Each switch flips between slot A and slot B.
		recovery.switchBootSystem();
		assertEquals(MiniRecNative.BOOT_MODE_SYSTEM_B, MiniRecNative.getBootSystem());
		recovery.switchBootSystem();
		assertEquals(MiniRecNative.BOOT_MODE_SYSTEM_A, MiniRecNative.getBootSystem());
		MiniRecNative.setBootComplete(1);
		MiniRecNative.setRecoveryCmd("--update_package=/cache/ota.zip", 1);
		assertEquals(0, MiniRecNative.setOtaInstallPercent(40));
		// A percentage above 100 is refused with -1 and leaves the earlier 40 in place.
		assertEquals(-1, MiniRecNative.setOtaInstallPercent(140));
		assertEquals(40, MiniRecNative.getOtaInstallPercent());
		MiniRecNative.setSystemVersion(MiniRecNative.BOOT_MODE_SYSTEM_B, "2.1.0");
		assertEquals(1, ShadowMiniRecNative.read("bootComplete"));
		assertEquals("--update_package=/cache/ota.zip", ShadowMiniRecNative.read("recoveryCmd"));
		// The version for slot B is stored under the key version#2.
		assertEquals("2.1.0", ShadowMiniRecNative.read("version#2"));
	}

	@Test
	public void systemVersionsAndCodesFallBackToTheCommonProperties() {
		SystemProperties.set("ro.build.system.version", "1.0");
		SystemProperties.set("ro.build.systemb.version", "1.1");
		SystemProperties.set("ro.build.version.incremental", "7");
		SystemProperties.set("ro.build.version.a.incremental", "9");
		assertEquals("1.0", MiniRecNative.getSystemVersion(MiniRecNative.BOOT_MODE_SYSTEM_A));
		assertEquals("1.1", MiniRecNative.getSystemVersion(MiniRecNative.BOOT_MODE_SYSTEM_B));
		// Slot A has its own incremental property, 9, while slot B uses the common one, 7.
		assertEquals(9, MiniRecNative.getSystemCode(MiniRecNative.BOOT_MODE_SYSTEM_A));
		assertEquals(7, MiniRecNative.getSystemCode(MiniRecNative.BOOT_MODE_SYSTEM_B));
	}

	@Test
	public void installAndSyncGoThroughTheMountService() {
		VendorService mount = HeadUnitApplication.service("mount");
		mount.store("minirecoveryinstall", 0).store("minirecoverysync", 0);
		MiniRecNative recovery = new MiniRecNative();
		assertEquals(0, recovery.installOtaPackage("/cache/ota.zip"));
		assertEquals(0, recovery.syncSystem());
		assertEquals("minirecoveryinstall(/cache/ota.zip)", mount.calls().get(0));
		// With the mount service removed, both calls return -1 rather than throwing.
		ShadowHeadUnitServiceManager.removeService("mount");
		assertEquals(-1, recovery.installOtaPackage("/cache/ota.zip"));
		assertEquals(-1, recovery.syncSystem());
	}

	@Test
	public void flashTouchCalibrationAndSpeedDrivers() {
		assertEquals(0, MtdNative.mtd_set_recovery_boot("jallatec"));
		assertEquals("jallatec", ShadowMtdNative.recoveryBoot());

		// CalRaw returns null until the shadow holds a touch sample.
		assertNull(TSCalNative.CalRaw(800, 480));
		ShadowTSCalNative.touch(10, 12, 790, 470);
		assertArrayEquals(new int[] {10, 12, 790, 470}, TSCalNative.CalRaw(800, 480));
		assertEquals(TSCalNative.SUCESS, TSCalNative.setCalData(new int[] {1, 2, 3}));
		// The failed setCalDataFac(null) leaves the data from setCalData in place, as the check
		// below shows.
		assertEquals(TSCalNative.FAILED, TSCalNative.setCalDataFac(null));
		assertArrayEquals(new int[] {1, 2, 3}, ShadowTSCalNative.calData());

		int[] buffer = new int[4];
		// Reading before open_vspeed returns -1.
		assertEquals(-1, VspeedNative.read_vspeed(buffer, 4));
		VspeedNative.open_vspeed();
		ShadowVspeedNative.feed(30, 31, 32);
		// Three values are fed. Reading two returns 2, then reading up to four returns only the
		// one left, 32, in buffer[0].
		assertEquals(2, VspeedNative.read_vspeed(buffer, 2));
		assertEquals(1, VspeedNative.read_vspeed(buffer, 4));
		assertEquals(32, buffer[0]);
		VspeedNative.close_vspeed();
	}
}
