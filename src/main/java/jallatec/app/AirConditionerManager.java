/*
 * Connects app code to the air conditioner system service and forwards status reads, writes,
 * toggles and observer registration to it. A single instance is created through get, which reads
 * the vehicle feature flag once and then looks up or starts the service. Each public call fetches
 * the cached binder via getService and returns a failure value when the feature is unsupported or
 * the service is missing. On a RemoteException a call drops the cached binder so the next call
 * reconnects. serviceLock guards the binder cache and instanceLock guards the instance.
 */
package jallatec.app;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import jallatec.airconditioner.AirConditionerObserver;
import jallatec.airconditioner.AirConditionerStatus;
import jallatec.airconditioner.IAirConditionerService;
import jallatec.os.VehicleConfig;

public class AirConditionerManager {
    private static final String tag = "ACMng";
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
    
    private Context mContext;
    private IAirConditionerService mService;
    private static Object instanceLock = new Object();
    private Object serviceLock = new Object();
    private static AirConditionerManager sManager = null;
    /**
     * Read once in the constructor; when false, every public method returns its failure value
     * without calling the service, and getService never tries to start it.
     */
    private boolean isSupportAir = false;

    /**
     * Synchronizing on instanceLock makes concurrent first calls build only one manager; the
     * context passed by the first caller is the one kept, and later contexts are ignored.
     */
    public static AirConditionerManager get(Context context) {
        synchronized (instanceLock) {
            if (sManager == null) {
                sManager = new AirConditionerManager(context);
            }
            return sManager;
        }
    }
    
    public AirConditionerStatus getAirConditionerStatus() {
        IAirConditionerService service = getService();
        if (service != null && isSupportAir) {
            try {
                return service.getAirConditionerStatus();
            } catch (RemoteException e) {
                Log.e(tag, "Dead object in AirConditionerStatus(), resetService", e);
                // The failed call is not retried: the binder is cleared and looked up again so the
                // next call can reach a restarted service, and this method still returns null.
                resetService();
            }
        }
        return null;
    }

    public boolean attachAirConditionerObserver(AirConditionerObserver observer) {
        IAirConditionerService service = getService();
        if (service != null && isSupportAir) {
            try {
                return service.attachAirConditionerObserver(observer);
            } catch (RemoteException e) {
                Log.e(tag, "Dead object in attachAirConditionerObserver(), resetService", e);
                resetService();
            }
        }
        return false;
    }

    public boolean detachAirConditionerObserver(AirConditionerObserver observer) {
        IAirConditionerService service = getService();
        if (service != null && isSupportAir) {
            try {
                return service.detachAirConditionerObserver(observer);
            } catch (RemoteException e) {
                Log.e(tag, "Dead object in detachAirConditionerObserver(), resetService", e);
                resetService();
            }
        }
        return false;
    }
    
    /**
     * Returns FAILED (-1) when the feature is unsupported, the service is unavailable or the
     * remote call throws; otherwise it returns the service's own value.
     */
    public int getAirConditionerStatus(int id) {
        IAirConditionerService service = getService();
        if (service != null && isSupportAir) {
            try {
                return service.getAirConditionerStatusEx(id);
            } catch (RemoteException e) {
                Log.e(tag, "Dead object in detachAirConditionerObserver(), resetService", e);
                resetService();
            }
        }
        return FAILED;
    }
    
    public int setAirConditionerStatus(int id, int value) {
        IAirConditionerService service = getService();
        if (service != null && isSupportAir) {
            try {
                return service.setAirConditionerStatus(id, value);
            } catch (RemoteException e) {
                Log.e(tag, "Dead object in detachAirConditionerObserver(), resetService", e);
                resetService();
            }
        }
        return FAILED;
    }

    public int toggleAirConditionerStatus(int id) {
        IAirConditionerService service = getService();
        if (service != null && isSupportAir) {
            try {
                return service.toggleAirConditionerStatus(id);
            } catch (RemoteException e) {
                Log.e(tag, "Dead object in detachAirConditionerObserver(), resetService", e);
                resetService();
            }
        }
        return FAILED;
    }

    private AirConditionerManager(Context context) {
        mContext = context;
        // isSupportAir must be set before resetService runs, since getService only starts the
        // service when the feature is supported.
        int ret = VehicleConfig.getFeatureSupport(VehicleConfig.FEATURE_AIR);
        isSupportAir = ret == VehicleConfig.FEATURE_SUPPORT;
        resetService();
    }
    
    private static void LOGD(String msg) {
        Log.d(tag, msg);
    }
    
    private static void LOGI(String msg) {
        Log.i(tag, msg);
    }  
    
    private static void LOGW(String msg) {
        Log.w(tag, msg);
    } 
    
    private static void LOGE(String msg) {
        Log.e(tag, msg);
    } 
    
    /**
     * Clearing and re-fetching under one hold of serviceLock keeps other threads from seeing the
     * null binder between the two steps.
     */
    private IAirConditionerService resetService() {
        synchronized (serviceLock) {
            mService = null;
            return getService();
        }
    } 
    
    private IAirConditionerService getService() {
        synchronized (serviceLock) {
            if (mService != null) {
                return mService;
            }
            IBinder b = ServiceManager.getService("jallatec_air_conditioner_service");
            if (null == b) {
                // When the feature is unsupported no start is attempted, so mService stays null
                // and callers get their failure values.
                if (isSupportAir) {
                    Intent serviceIntent = new Intent();
                    serviceIntent.setAction("jallatec.intent.action.START_AIRCONDITIONER_SERVICE");
                    serviceIntent.addCategory("jallatec.intent.category.AIRCONDITIONER");
                    mContext.startService(serviceIntent);
                    
                    // Poll up to 10 times, 60 ms apart, for AirConditionerService to come up
                    for (int i = 0; i < 10; i++) {
                        // Waits at most 10 × 60 ms = 600 ms while holding serviceLock, so other
                        // calls on this manager block for that time; if the service is still
                        // absent, null is returned and the next call starts and polls again.
                        try {
                            Thread.sleep(60);
                        } catch (InterruptedException e) {
                            // An interrupt is only printed; polling continues with the next
                            // attempt.
                            e.printStackTrace();
                        }
                        
                        b = ServiceManager.getService("jallatec_air_conditioner_service");
                        if (b != null) {
                            mService = IAirConditionerService.Stub.asInterface(b);
                            break;
                        }
                    }
                }
            } else {
                mService = IAirConditionerService.Stub.asInterface(b);
            }

            return mService;
        }
    }
    
    private AirConditionerManager() {
    }
}
