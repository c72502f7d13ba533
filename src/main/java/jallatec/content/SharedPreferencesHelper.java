package jallatec.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class SharedPreferencesHelper {
    /**
     * Returns the named package's preferences file, or null when that package is not installed.
     */
    public static SharedPreferences getSharedPreferences(Context context, String packageName, String xmlName, int mode) {
        try {
            return context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(xmlName, mode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
