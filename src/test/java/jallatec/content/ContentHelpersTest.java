/*
 * Checks three helpers that reach into Android's package and activity managers. They open another
 * package's SharedPreferences, resolve an intent to a system service component, and clear an app's
 * data and cache. Each case first sets up Robolectric's shadow PackageManager or ActivityManager,
 * then reads the outcome back from that same shadow.
 */
package jallatec.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.io.File;

import jallatec.settings.ClearApplicationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ContentHelpersTest {

	@Test
	public void anotherPackagesPreferencesAreOpenedFromItsContext() {
		Context context = RuntimeEnvironment.getApplication();
		// Before the package is installed, the helper returns null rather than throwing.
		assertNull(SharedPreferencesHelper.getSharedPreferences(context, "com.example.settings", "prefs", Context.MODE_PRIVATE));
		PackageInfo settings = new PackageInfo();
		settings.packageName = "com.example.settings";
		settings.applicationInfo = new ApplicationInfo();
		settings.applicationInfo.packageName = "com.example.settings";
		// The other package's data directory is created beside this app's own, so the preferences
		// written below have a real directory.
		File dataDir = new File(context.getDataDir().getParentFile(), "com.example.settings");
		dataDir.mkdirs();
		settings.applicationInfo.dataDir = dataDir.getPath();
		Shadows.shadowOf(context.getPackageManager()).installPackage(settings);
		SharedPreferences prefs = SharedPreferencesHelper.getSharedPreferences(context, "com.example.settings", "prefs", Context.MODE_PRIVATE);
		// commit writes synchronously. The fresh lookup on the next line therefore sees 12 only if
		// both calls open the same file.
		prefs.edit().putInt("volume", 12).commit();
		assertEquals(12, SharedPreferencesHelper.getSharedPreferences(context, "com.example.settings", "prefs", Context.MODE_PRIVATE)
				.getInt("volume", 0));
	}

	@Test
	public void systemServiceIntentResolvesToTheSystemPackagesService() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent("jallatec.intent.action.SYSTEM_SERVICE");
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.example.system";
		info.serviceInfo.name = "com.example.system.Svc";
		info.serviceInfo.applicationInfo = new ApplicationInfo();
		// The resolved service is flagged as part of a system app. The expected ComponentName is
		// built from its package and class names.
		info.serviceInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
		Shadows.shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
		assertEquals(new ComponentName("com.example.system", "com.example.system.Svc"),
				IntentHelper.resolveSystemService(intent, context.getPackageManager(), 0));
		// An action that nothing resolves gives null.
		assertNull(IntentHelper.resolveSystemService(new Intent("jallatec.none"), context.getPackageManager(), 0));
	}

	@Test
	public void clearDataGoesThroughTheActivityManagerAndCacheThroughThePackageManager() {
		Context context = RuntimeEnvironment.getApplication();
		ClearApplicationData clear = new ClearApplicationData();
		// clearData goes through ActivityManager, whose shadow records that user data was cleared.
		clear.clearData(context, context.getPackageName());
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		assertTrue(Shadows.shadowOf(am).isApplicationUserDataCleared());
		// clearCache has no assertion: it only has to complete without throwing.
		clear.clearCache(context, context.getPackageName());
	}
}
