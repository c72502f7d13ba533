/*
 * Static helpers for installing and deleting packages and for building explicit launch intents.
 * Launch lookups query every activity answering ACTION_MAIN with a given category. They keep those
 * whose package name equals the requested one, and each becomes an explicit ACTION_MAIN intent
 * with FLAG_ACTIVITY_NEW_TASK. getLaunchIntentWithCategoryForPackage adds a category preference on
 * top of the single-result lookup.
 */
package jallatec.content.pm;

import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageManagerHelper {
    public static final int INSTALL_THIRDPART = 0;
    public static final int UNINSTALL_THIRDPART = 0;
    /**
     * Passed as the installer package name to the reflective installPackage call.
     */
    public static final String INSTALLER_PACKAGE_NAME = "com.jallatec.arbutus.appstore";

    // Installs with the caller's flags plus flag 8 and INSTALL_REPLACE_EXISTING, attributed to the app
    // store installer.
    public static void installThirdPartyPackage(PackageManager pm, Uri packageURI, IPackageInstallObserver observer, int flags) {
        // Any failure, including a missing method or an exception thrown inside installPackage, is
        // printed and swallowed, so the caller sees no error.
        try {
            // installPackage is a member of the head unit's framework only, so it is looked up reflectively
            Method m = pm.getClass().getMethod("installPackage", Uri.class, IPackageInstallObserver.class, int.class, String.class);
            m.invoke(pm, packageURI, observer, flags | 8 | PackageManager.INSTALL_REPLACE_EXISTING,
                INSTALLER_PACKAGE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteThirdPartyPackage(PackageManager pm, String packageName, IPackageDeleteObserver observer, int flags) {
        pm.deletePackage(packageName, observer, flags);
    }

    // Prefers an INFO category activity, falls back to a LAUNCHER one.
    public static Intent getLaunchIntentWithCategoryForPackage(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        // For example, a package with both an INFO and a LAUNCHER activity gets the INFO one; with
        // neither, the result is null. The category is added here because the lookup returns
        // intents without one.
        Intent intent = getLaunchIntentForPackageCategory(pm, packageName, Intent.CATEGORY_INFO);
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_INFO);
        } else {
            intent = getLaunchIntentForPackageCategory(pm, packageName, Intent.CATEGORY_LAUNCHER);
            if (intent != null) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            }
        }
        return intent;
    }

    static public List<Intent> getLaunchIntentListForPackage(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        // Returns every LAUNCHER activity of the package, unlike
        // getLaunchIntentForPackageCategory, which stops at the first.
        return getLaunchIntentListForPackageCategory(pm, packageName, Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Results keep the order queryIntentActivities returns. A package with no matching activity
     * yields an empty list, never null, and the intents carry no category.
     */
    static public List<Intent> getLaunchIntentListForPackageCategory(PackageManager pm, String packageName, String category) {
        List<Intent> resolveLaunchList = new ArrayList<Intent>();

        Intent intentToResolve = new Intent();
        intentToResolve.setAction(Intent.ACTION_MAIN);
        intentToResolve.addCategory(category);
        List<ResolveInfo> resolveinfolist = pm.queryIntentActivities(intentToResolve, 0);
        for (ResolveInfo ri : resolveinfolist) {
            // Exact, case-sensitive package name match; the query itself is not limited to the
            // package.
            if(ri.activityInfo.packageName.equals(packageName)) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName(packageName, ri.activityInfo.name);

                resolveLaunchList.add(intent);
            }
        }
        return resolveLaunchList;
    }
    /**
     * Returns the first matching activity in query order, or null when none matches.
     */
    static public Intent getLaunchIntentForPackageCategory(PackageManager pm, String packageName, String category) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent intentToResolve = new Intent();
        intentToResolve.setAction(Intent.ACTION_MAIN);
        intentToResolve.addCategory(category);
        List<ResolveInfo> resolveinfolist = pm.queryIntentActivities(intentToResolve, 0);
        for (ResolveInfo ri : resolveinfolist) {
            if(ri.activityInfo.packageName.equals(packageName)) {
                intent.setClassName(packageName, ri.activityInfo.name);
                return intent;
            }
        }
        return null;
    }
}
