/*
 * Covers the static helpers that register and look up binder services by name, set and read window
 * animation scales by index, and bind or broadcast through ContextHelper's user-targeted variants,
 * using Robolectric's shadow service manager, application and main looper.
 */
package jallatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerHelperTest {

	@Test
	public void serviceAddedIsFoundByGetAndCheck() {
		Binder binder = new Binder();
		assertNull(ServiceManagerHelper.checkService("jallatec_navi_service"));
		// Registering under the ContextHelper constant and then looking up by the literal name
		// works only because the constant holds that same string; getService, checkService and
		// ContextHelper.getService must all return the very same binder.
		ServiceManagerHelper.addService(ContextHelper.JALLATEC_NAVI_SERVICE, binder);
		assertSame(binder, ServiceManagerHelper.getService("jallatec_navi_service"));
		assertSame(binder, ServiceManagerHelper.checkService("jallatec_navi_service"));
		assertSame(binder, ContextHelper.getService(ContextHelper.JALLATEC_NAVI_SERVICE));
		Binder isolated = new Binder();
		// Adding with the extra true flag still leaves the binder retrievable through the
		// login-service constant.
		ServiceManagerHelper.addService("jallatec_login_service", isolated, true);
		assertSame(isolated, ServiceManagerHelper.getService(ContextHelper.JALLATEC_LOGIN_SERVICE));
	}

	@Test
	public void animationScaleGoesThroughTheWindowManager() {
		ServiceManagerHelper.setAnimationScale(1, 0.5f);
		ServiceManagerHelper.setAnimationScale(2, 2.0f);
		// Each index keeps its own scale, and the zero delta demands the exact float that was set.
		assertEquals(0.5f, ServiceManagerHelper.getAnimationScale(1), 0);
		assertEquals(2.0f, ServiceManagerHelper.getAnimationScale(2), 0);
	}

	@Test
	public void contextHelperBindsAndBroadcastsForUsers() {
		Application app = RuntimeEnvironment.getApplication();
		final IBinder[] bound = new IBinder[1];
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				bound[0] = service;
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		};
		Intent intent = new Intent("jallatec.test.BIND").setPackage(app.getPackageName());
		Binder binder = new Binder();
		Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, "Svc"), binder);
		assertTrue(ContextHelper.bindServiceAsUserCurrent(app, intent, connection, 0));
		// The shadow delivers onServiceConnected through the main looper, so bound[0] stays empty
		// until the looper is idled.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertSame(binder, bound[0]);

		ContextHelper.sendBroadcastAsUserAll(app, new Intent("jallatec.test.ALL"));
		// The shadow application records sent broadcasts in order, so the first one is the
		// all-users broadcast just sent.
		assertEquals("jallatec.test.ALL", Shadows.shadowOf(app).getBroadcastIntents().get(0).getAction());
	}
}
