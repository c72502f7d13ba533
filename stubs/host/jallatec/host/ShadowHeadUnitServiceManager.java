/*
 * Stand-in for the head unit's service registry (android.os.ServiceManager): a Robolectric shadow
 * that keeps what addService registers and answers getService/checkService from it before falling
 * back to Robolectric's own system services.
 */
package jallatec.host;

import android.os.IBinder;
import android.os.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowServiceManager;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowHeadUnitServiceManager extends ShadowServiceManager {
    private static final Map<String, IBinder> sAdded = new HashMap<>();

    @Implementation
    protected static void addService(String name, IBinder service) {
        synchronized (sAdded) {
            sAdded.put(name, service);
        }
    }

    @Implementation
    protected static void addService(String name, IBinder service, boolean allowIsolated) {
        addService(name, service);
    }

    @Implementation
    protected static void addService(String name, IBinder service, boolean allowIsolated, int dumpPriority) {
        addService(name, service);
    }

    @Implementation
    protected static IBinder getService(String name) {
        synchronized (sAdded) {
            if (sAdded.containsKey(name)) {
                return sAdded.get(name);
            }
        }
        return ShadowServiceManager.getService(name);
    }

    @Implementation
    protected static IBinder checkService(String name) {
        return getService(name);
    }

    /** Takes a service away, as when its process has not started or has died. */
    public static void removeService(String name) {
        synchronized (sAdded) {
            sAdded.put(name, null);
        }
    }

    @Resetter
    public static void reset() {
        synchronized (sAdded) {
            sAdded.clear();
        }
        ShadowServiceManager.reset();
    }
}
