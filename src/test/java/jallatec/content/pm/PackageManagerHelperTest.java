/*
 * Checks PackageManagerHelper's launch-intent lookups and its package delete and install calls
 * against Robolectric's shadow PackageManager. The activity helper registers MAIN activities under
 * a category, and the lookups then choose among them. The delete path reports back through a
 * PackageDeleteObserverHelper once the shadow runs its pending uninstall callbacks.
 */
package jallatec.content.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PackageManagerHelperTest {

	/**
	 * Registers one ResolveInfo that answers an ACTION_MAIN intent with the given category. For
	 * music, Player is registered before Library, and the list lookup below returns them in that
	 * order.
	 */
	private static void activity(ShadowPackageManager pm, String category, String packageName, String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = name;
		pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(category), info);
	}

	@Test
	public void launchIntentsPreferInfoThenLauncherActivities() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ShadowPackageManager shadow = Shadows.shadowOf(pm);
		activity(shadow, Intent.CATEGORY_INFO, "com.example.nav", "com.example.nav.About");
		activity(shadow, Intent.CATEGORY_LAUNCHER, "com.example.nav", "com.example.nav.Main");
		activity(shadow, Intent.CATEGORY_LAUNCHER, "com.example.music", "com.example.music.Player");
		activity(shadow, Intent.CATEGORY_LAUNCHER, "com.example.music", "com.example.music.Library");

		// The nav package has both an INFO and a LAUNCHER activity, and the INFO one, About, is
		// chosen. The intent's flags are exactly FLAG_ACTIVITY_NEW_TASK.
		Intent nav = PackageManagerHelper.getLaunchIntentWithCategoryForPackage(pm, "com.example.nav");
		assertEquals("com.example.nav.About", nav.getComponent().getClassName());
		assertTrue(nav.hasCategory(Intent.CATEGORY_INFO));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, nav.getFlags());
		// With two launcher activities and no INFO one, the first registered, Player, is chosen.
		Intent music = PackageManagerHelper.getLaunchIntentWithCategoryForPackage(pm, "com.example.music");
		assertEquals("com.example.music.Player", music.getComponent().getClassName());
		assertTrue(music.hasCategory(Intent.CATEGORY_LAUNCHER));
		// A package with no matching activity yields null.
		assertNull(PackageManagerHelper.getLaunchIntentWithCategoryForPackage(pm, "com.example.none"));

		// The list form returns every launcher activity in registration order. When nothing
		// matches, it returns an empty list, not null.
		List<Intent> launchers = PackageManagerHelper.getLaunchIntentListForPackage(pm, "com.example.music");
		assertEquals(2, launchers.size());
		assertEquals("com.example.music.Library", launchers.get(1).getComponent().getClassName());
		assertTrue(PackageManagerHelper.getLaunchIntentListForPackageCategory(pm, "com.example.none", Intent.CATEGORY_INFO).isEmpty());
	}

	@Test
	public void deleteGoesThroughThePackageManagerAndInstallNeedsTheHeadUnitsFramework() {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// Deletion needs the package to exist and this app to request DELETE_PACKAGES, which the
		// next statement grants.
		Shadows.shadowOf(pm).addPackage("com.example.old");
		// a head unit's system app may delete packages
		Shadows.shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.requestedPermissions = new String[] {"android.permission.DELETE_PACKAGES"};
		final List<String> results = new ArrayList<>();
		PackageManagerHelper.deleteThirdPartyPackage(pm, "com.example.old", new PackageDeleteObserverHelper() {
			@Override
			public void packageDeleted(String packageName, int returnCode) {
				results.add(packageName + " " + returnCode);
			}
		}, 0);
		// The observer is not called until the shadow flushes its pending uninstall callbacks, so
		// results would still be empty before this line.
		Shadows.shadowOf(pm).doPendingUninstallCallbacks();
		// The observer receives the package name and a return code of 1.
		assertEquals("[com.example.old 1]", results.toString());
		assertTrue(Shadows.shadowOf(pm).getDeletedPackages().contains("com.example.old"));

		// installPackage exists only in the head unit's PackageManager: here nothing is installed
		PackageManagerHelper.installThirdPartyPackage(pm, Uri.parse("file:///data/app.apk"), new PackageInstallObserverHelper() {
			@Override
			public void packageInstalled(String packageName, int returnCode) {
				results.add("installed " + packageName);
			}
		}, 0);
		// The install observer was never called, so results still holds only the delete entry.
		assertEquals(1, results.size());
	}
}
