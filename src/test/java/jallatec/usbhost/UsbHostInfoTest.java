/*
 * Checks that the USB host client fills a caller-supplied bundle with the device paths and names
 * held by the fake service. It does so only after the bind completes on the main looper, and
 * shutdown unbinds.
 */
package jallatec.usbhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import jallatec.host.HeadUnitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UsbHostInfoTest {

	@Test
	public void devicesFillTheCallersBundleOnceBound() {
		Bundle attached = new Bundle();
		// Keyed by device node path, with the device class name as the value.
		attached.putString("/dev/bus/usb/001/002", "Mass Storage");
		HeadUnitApplication.service(UsbHostInfo.ACTION_USBHOSTINFO_SERVICE).store("UsbHostDevices", attached);
		final boolean[] connected = new boolean[1];
		UsbHostInfo info = new UsbHostInfo(RuntimeEnvironment.getApplication(), new UsbHostInfo.ServiceListener() {
			public void onServiceConnected() {
				connected[0] = true;
			}

			public void onServiceDisconnected() {
			}
		});
		Bundle devices = new Bundle();
		// Before the connection arrives, the bundle is left untouched and stays empty.
		info.getUsbHostDevices(devices);
		assertTrue(devices.isEmpty());
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(connected[0]);
		// The same bundle is filled in place; nothing is returned.
		info.getUsbHostDevices(devices);
		assertEquals("Mass Storage", devices.getString("/dev/bus/usb/001/002"));
		info.shutdown();
		// No bound connections remain after shutdown.
		assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
	}
}
