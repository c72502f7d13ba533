/*
 * Exposes ServiceManager registration and lookup, and the window manager's animation scales, as
 * static calls.
 */
package jallatec.app;

import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;
import android.view.IWindowManager;

public class ServiceManagerHelper {

	/**
	 * Same as the three-argument form with allowIsolated set to false.
	 */
	public static void addService(String name, IBinder service) {
		ServiceManager.addService(name, service, false);
	}

	public static void addService(String name, IBinder service,
			boolean allowIsolated) {
		ServiceManager.addService(name, service, allowIsolated);
	}

	public static IBinder getService(String name) {
		return ServiceManager.getService(name);
	}

	public static IBinder checkService(String name) {
		return ServiceManager.checkService(name);
	}

	/**
	 * Any exception, including a missing window service, is ignored, so a failed set changes
	 * nothing and reports nothing.
	 */
	public static void setAnimationScale(int which, float scale) {
		try {
			IWindowManager wm = IWindowManager.Stub
					.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE));

			wm.setAnimationScale(which, scale);
		} catch (Exception e) {
		}
	}

	public static float getAnimationScale(int which) {
		try {
			IWindowManager wm = IWindowManager.Stub
					.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE));

			return wm.getAnimationScale(which);
		} catch (Exception e) {
		}

		// Reached only on failure, which makes a failure look the same as a real scale of 0.
		return 0;
	}

}
