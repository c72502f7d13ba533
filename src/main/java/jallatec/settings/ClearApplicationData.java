/*
 * Asks the system to clear another package's user data or its cache files. The observers'
 * completion callbacks are empty, so callers learn nothing about when removal finishes or whether
 * it succeeded; clearData only logs whether its request was accepted.
 */
package jallatec.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.util.Log;

public class ClearApplicationData {
    private static final String TAG = "cleardata";
    /**
     * Both observers are created on first use and reused by later calls on the same instance.
     */
    private ClearUserDataObserver mClearDataObserver;
    private ClearCacheObserver mClearCacheObserver;

    /*
     * observe  clear user data
     */
    class ClearUserDataObserver extends IPackageDataObserver.Stub {
        public void onRemoveCompleted(final String packageName,
                                      final boolean succeeded) {

        }
    }

    /*
     * observe clear cache data
     */
    class ClearCacheObserver extends IPackageDataObserver.Stub {
        public void onRemoveCompleted(final String packageName,
                                      final boolean succeeded) {

        }
    }

    /**
     * clear user data
     *
     * @param packageName package whose user data is cleared
     */
    public void clearData(Context context, String packageName) {
        if (mClearDataObserver == null) {
            mClearDataObserver = new ClearUserDataObserver();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        // The boolean only says whether the request was accepted; completion is reported later to
        // the observer.
        boolean res = am.clearApplicationUserData(packageName,
                mClearDataObserver);
        if (!res) {
            Log.i(TAG,
                    "Couldnt clear application user data for package:"
                            + packageName);
        } else {
            Log.i(TAG,
                    "has clear application user data for package:"
                            + packageName);
        }
    }

    public void clearCache(Context context, String packagename) {
        if (mClearCacheObserver == null) {
            mClearCacheObserver = new ClearCacheObserver();
        }

        PackageManager pm = context.getPackageManager();
        // The call returns nothing, so the log line below is written whether or not deletion
        // succeeds.
        pm.deleteApplicationCacheFiles(packagename, mClearCacheObserver);
        Log.i(TAG,
                "has clear application user cache for package:" + packagename);
    }
}
