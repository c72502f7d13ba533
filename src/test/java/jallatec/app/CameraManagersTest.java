/*
 * Tests the AVM and DVR camera managers under Robolectric against the car signal and DVR services.
 * Each test drives a manager method and checks what the matching VendorService recorded: the call
 * string, the arguments or the callback. Other checks look at the value returned once a stored
 * answer or a failing service is set up. Camera open and close both go to the car signal service,
 * while the DVR settings go to the DVR service.
 */
package jallatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;

import jallatec.carsignal.AVMCameraStateCallback;
import jallatec.carsignal.ReverseScreenControl;
import jallatec.dvrsignal.IDVRSignal;
import jallatec.host.HeadUnitApplication;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraManagersTest {
	private final VendorService carSignal = HeadUnitApplication.service("jallatec_car_signal");

	@Test
	public void avmCameraOpensClosesWithOneTokenAndKeepsSettings() throws Exception {
		AVMCameraManager avm = AVMCameraManager.get(RuntimeEnvironment.getApplication());
		carSignal.store("cameraOpenCamera", 1).store("cameraCloseCamera", 1);
		assertEquals(1, avm.cameraOpenCamera(2));
		assertEquals(1, avm.cameraCloseCamera());
		// args returns the arguments of the recorded call; the second one is an IBinder token, and
		// the same object reaches both open and close.
		Object[] open = carSignal.args("cameraOpenCamera");
		Object[] close = carSignal.args("cameraCloseCamera");
		assertEquals(2, open[0]);
		assertTrue(open[1] instanceof IBinder);
		assertSame(open[1], close[1]);

		avm.cameraSetSetting(4, 1);
		assertEquals(1, avm.cameraGetSetting(4));
		avm.setParkMode(1);
		avm.cameraSetSettingMode(2);
		avm.cameraCaliMoveStar(3, 10);
		avm.cameraExitCalibration(0);
		avm.cameraTouchEvent(1, 100, 200);
		// The no-argument call reaches the service as cameraDeviceIsSynchronized(1), so the
		// manager supplies the 1.
		avm.cameraDeviceIsSynchronized();
		for (String call : new String[] {"setParkMode(1)", "cameraSetSettingMode(2)", "cameraCaliMoveStar(3, 10)",
				"cameraExitCalibration(0)", "cameraTouchEvent(1, 100, 200)", "cameraDeviceIsSynchronized(1)"}) {
			assertTrue(call, carSignal.calls().contains(call));
		}

		final int[] state = new int[2];
		AVMCameraStateCallback callback = new AVMCameraStateCallback() {
			@Override
			public void onCameraStateChange(int index, int value) {
				state[0] = index;
				state[1] = value;
			}
		};
		assertTrue(avm.registerAVMCameraStateCallback(callback));
		carSignal.fire("onCameraStateChange", 5, 6);
		assertEquals(5, state[0]);
		assertEquals(6, state[1]);
		assertTrue(avm.unregisterAVMCameraStateCallback(callback));
		// After unregistering, fire reaches no callback and returns 0.
		assertEquals(0, carSignal.fire("onCameraStateChange", 1, 1));
	}

	@Test
	public void avmCameraFailuresAnswerTheirFallbacks() {
		AVMCameraManager avm = AVMCameraManager.get(RuntimeEnvironment.getApplication());
		carSignal.setFailing(true);
		// Each failure gives its own fallback: -1 for opening, 0 for the signal status and the
		// speed, and false for the enable check.
		assertEquals(-1, avm.cameraOpenCamera(1));
		assertEquals(0, avm.cameraGetSignalStatus());
		assertEquals(0, avm.getVehicleSpeed(), 0);
		assertFalse(avm.cameraIsSetEnable());
	}

	@Test
	public void dvrCameraUsesCameraThreeAndTheDvrService() throws Exception {
		DVRCameraManager dvr = DVRCameraManager.get(RuntimeEnvironment.getApplication());
		VendorService dvrService = HeadUnitApplication.service("jallatec_dvr_service");
		// Camera 2 is refused with -1 and camera 3 is accepted; only one cameraOpenCamera call is
		// recorded below, so the refused request never reaches the service.
		assertEquals(-1, dvr.cameraOpenCamera(2));
		assertEquals(0, dvr.cameraOpenCamera(3));
		dvr.cameraCloseCamera();
		assertEquals(3, carSignal.args("cameraOpenCamera")[0]);
		assertEquals(3, carSignal.args("cameraCloseCamera")[0]);
		assertSame(carSignal.args("cameraOpenCamera")[1], carSignal.args("cameraCloseCamera")[1]);
		assertEquals(1, carSignal.calls().stream().filter(c -> c.startsWith("cameraOpenCamera")).count());
		ReverseScreenControl control = new ReverseScreenControl();
		assertTrue(dvr.registerReverseVideoCallback(control));
		// The reverse video callback is kept by the car signal service, not by the DVR one.
		assertSame(control, carSignal.callbacks().get(0));

		IDVRSignal signal = new IDVRSignal.Stub() { };
		dvr.registerCallbak(signal);
		assertSame(signal, dvrService.callbacks().get(0));
		dvr.setTouchEvent(30, 40);
		// fomateSDRequest is recorded on the service as formatSDRequest().
		dvr.fomateSDRequest();
		dvr.factoryResetRequest();
		dvr.switchModeRequest(2);
		dvr.setPhotoParaRequest(1, 3);
		dvr.setVedioParaRequest(1, 2, 3, 4);
		for (String call : new String[] {"setTouchEvent(30, 40)", "formatSDRequest()", "factoryResetRequest()",
				"switchModeRequest(2)", "setPhotoParaRequest(1, 3)", "setVedioParaRequest(1, 2, 3, 4)"}) {
			assertTrue(call, dvrService.calls().contains(call));
		}
		// Each getter returns the value stored under its own key, and the numbers are distinct so
		// that a swapped key would show.
		dvrService.store("VedioQuality", 2).store("PartMonitor", 1).store("GSensor", 3).store("Photoresol", 4)
				.store("PhotoQuality", 5).store("Language", 6).store("VedioTick", 7).store("SoftVersion", 8);
		assertEquals(2, dvr.getVedioQuality());
		assertEquals(1, dvr.getPartMonitor());
		assertEquals(3, dvr.getGSensor());
		assertEquals(4, dvr.getPhotoresol());
		assertEquals(5, dvr.getPhotoQuality());
		assertEquals(6, dvr.getLanguage());
		assertEquals(7, dvr.getVedioTick());
		assertEquals(8, dvr.getSoftVersion());
		dvrService.setFailing(true);
		// With the DVR service failing, the getter answers -1.
		assertEquals(-1, dvr.getVedioQuality());
	}
}
