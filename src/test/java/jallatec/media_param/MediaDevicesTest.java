/*
 * Checks the media parameter, aux video and park camera drivers through their shadows. LCD and
 * per-camera image settings must read back what was written. Aux video must report a plug-in, hold
 * its lock only between start and stop, and switch its tunnel. Park camera calibration calls must
 * put specific byte packets on the wire.
 */
package jallatec.media_param;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jallatec.auxvideo.AuxVideo;
import jallatec.host.ShadowAuxVideo;
import jallatec.host.ShadowParkCamera;
import jallatec.parkcamera.ParkCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaDevicesTest {

	@Test
	public void lcdAndCameraImageSettingsReadBack() {
		mediaParamNative media = mediaParamNative.getInstance(RuntimeEnvironment.getApplication());
		media.setLcdContrast(50);
		assertEquals(50, media.getLcdContrast());
		// Camera settings are kept per camera index, so brightness 70 for camera 1 and brightness
		// 10 for camera 2 must not overwrite each other.
		media.setCameraContrast(1, 30);
		media.setCameraBrightness(1, 70);
		media.setCameraBrightness(2, 10);
		assertEquals(30, media.getCameraContrast(1));
		assertEquals(70, media.getCameraBrightness(1));
		assertEquals(10, media.getCameraBrightness(2));
	}

	@Test
	public void auxVideoLocksOntoAPluggedSourceAndSwitchesItsTunnel() {
		assertEquals(AuxVideo.STATE_EJECT, AuxVideo.getAuxVideoState());
		ShadowAuxVideo.plug(AuxVideo.STATE_PLUGIN_PAL);
		// The state is masked with STATE_PLUGIN rather than compared, so it only needs to carry
		// that bit.
		assertTrue((AuxVideo.getAuxVideoState() & AuxVideo.STATE_PLUGIN) != 0);
		assertEquals(0, AuxVideo.getAuxVideoLock());
		AuxVideo.start();
		assertEquals(1, AuxVideo.getAuxVideoLock());
		AuxVideo.setAuxVideoTunnel();
		assertEquals(AuxVideo.T_AUX, AuxVideo.getAuxVideoTunnel());
		AuxVideo.setAuxVideoTunnelBack();
		assertEquals(AuxVideo.T_NONE, AuxVideo.getAuxVideoTunnel());
		AuxVideo.enable_color_key();
		assertTrue(ShadowAuxVideo.isColorKeyEnabled());
		AuxVideo.disable_color_key();
		// After stop, the color key must be off and the lock back at 0.
		AuxVideo.stop();
		assertFalse(ShadowAuxVideo.isColorKeyEnabled());
		assertEquals(0, AuxVideo.getAuxVideoLock());
	}

	@Test
	public void parkCameraCalibrationSendsThePackedBytes() {
		int handle = ParkCamera.getControlHandle();
		// With no camera reply, entering calibration mode returns -1; once a reply is queued for
		// PARK_CAMERA1_CMD, it returns 0.
		assertEquals(-1, ParkCamera.enterCalibrateMode(handle));
		ShadowParkCamera.reply(ParkCamera.PARK_CAMERA1_CMD, new byte[] {0, 0x3C});
		assertEquals(0, ParkCamera.enterCalibrateMode(handle));
		ParkCamera.exitCalibrateModeWithSave(handle, -3, 200);
		ParkCamera.adjustCalibrateCoordinate(handle, ParkCamera.MOVE_DIR_RIGHT, 256);
		ParkCamera.adjustCalibrateCoordinate(handle, ParkCamera.MOVE_DIR_DOWN, 0xC4);
		ParkCamera.setCalibrateXY(handle, 0x40, -0x80);
		ParkCamera.exitCalibrateModeWithoutSave(handle);
		// The last five packets are read from the end of the sent list, one for each of the five
		// calibration calls above, in order. Packets sent while entering calibration mode
		// therefore do not shift the indices.
		int n = ShadowParkCamera.sent().size();
		assertArrayEquals(new byte[] {0, (byte) 0xE0, 0, 0x08, 50, 0, 0, 0}, ShadowParkCamera.sent().get(n - 5));
		assertArrayEquals(new byte[] {0, 0x20, 64, 0, 0, 0, 0, 0}, ShadowParkCamera.sent().get(n - 4));
		assertArrayEquals(new byte[] {0, 0, 0, 0x20, 49, 0, 0, 0}, ShadowParkCamera.sent().get(n - 3));
		assertArrayEquals(new byte[] {0, 0, 16, 0x20, 32, 0, 0, 0}, ShadowParkCamera.sent().get(n - 2));
		assertArrayEquals(new byte[] {0, 0, 0, 0x10, 0, 0, 0, 0}, ShadowParkCamera.sent().get(n - 1));
		assertEquals(ParkCamera.SUCCESS, ParkCamera.releaseControlHandle(handle));
		// A released handle can no longer be used, so the one-argument save call returns FAILED.
		assertEquals(ParkCamera.FAILED, ParkCamera.exitCalibrateModeWithSave(handle));
	}
}
