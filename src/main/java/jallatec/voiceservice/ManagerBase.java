/*
 * Holds a cached binder proxy to the system service registered as "jallatec_voice_service" and
 * looks it up lazily for subclasses. getService returns the cached proxy or queries
 * ServiceManager. If nothing is registered, it sends a start request and queries once more after
 * 100 ms. resetService clears the cache and repeats the lookup, for use after a remote call fails.
 * Both run under serviceLock, so concurrent callers share one lookup and one cached proxy.
 */
package jallatec.voiceservice;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.ServiceManager;

public class ManagerBase {
    protected static final String TAG = "ManagerBase";
    protected static Object instanceLock = new Object();
    protected Context mContext;
    protected Object serviceLock = new Object();
    protected IVoiceService mService;

    /**
     * Fails fast: a null context or a failed first lookup throws, so any constructed instance has
     * found the service at least once.
     */
    public ManagerBase(Context context) {
        mContext = context;
        if (mContext == null) {
            throw new IllegalArgumentException("ManagerBase context is null!");
        }

        if (getService() == null) {
            throw new RuntimeException("JallaTec voice service not available!");
        }
    }

    protected IVoiceService resetService() {
        synchronized (serviceLock) {
            mService = null;
            return getService();
        }
    }

    protected IVoiceService getService() {
        synchronized (serviceLock) {
            if (mService != null) {
                return mService;
            }
            final IBinder b = ServiceManager.getService("jallatec_voice_service");
            // When the name is not registered, a start request is sent through the action and
            // category below, and then the lookup is retried.
            if (null == b)
            {
                // Ask the voice service to start, then look it up again
                Intent intentStartVoiceService = new Intent();
                intentStartVoiceService.setAction("jallatec.intent.action.VOICE_SERVICE_STARTED");
                intentStartVoiceService.addCategory("jallatec.intent.category.VOICE");
                mContext.startService(intentStartVoiceService);
                // The body runs exactly once: one 100 ms wait and one retry. If the service is
                // still absent, mService stays null and null is returned.
                for (int i = 0; i < 1; ++i) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt only prints a trace; the retry lookup still runs.
                        e.printStackTrace();
                    }

                    IBinder binder = ServiceManager.getService("jallatec_voice_service");
                    if (binder != null) {
                        mService = IVoiceService.Stub.asInterface(binder);
                        break;
                    }
                }
            }
            else {
                mService = IVoiceService.Stub.asInterface(b);
            }
            return mService;
        }
    }
}
