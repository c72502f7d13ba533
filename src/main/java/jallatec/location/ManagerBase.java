/*
 * Base class that stores a required, non-null Context and exposes two protected locks: one shared
 * by all instances and one per instance.
 */
package jallatec.location;

import android.content.Context;

public class ManagerBase {

    protected static final String TAG = "ManagerBase";

    protected static Object      instanceLock = new Object();
    protected        Object      serviceLock  = new Object();
    protected        Context     mContext;

    public ManagerBase(Context context) {

        mContext = context;

        // Throwing here means any constructed object always holds a non-null mContext.
        if (mContext == null) {
            throw new IllegalArgumentException("ManagerBase context is null!");
        }
    }
}
