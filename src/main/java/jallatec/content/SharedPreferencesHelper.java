package jallatec.content;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    /**
     * Always returns null, so callers must handle a null result.
     */
    public static SharedPreferences getSharedPreferences(Context mContext, String packageName, String xmlName, int mode) {
        return null;
    }
}
