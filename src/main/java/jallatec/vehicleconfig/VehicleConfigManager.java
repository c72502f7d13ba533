package jallatec.vehicleconfig;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import jallatec.canbus.ICANBusService;

import java.util.List;

/**
 * Get vehicle config info with synchronous mode
 * 
 */
public class VehicleConfigManager {

    /**
     * All band limits are in kHz, so the FM range 87500 to 108000 is 87.5 to 108 MHz.
     */
    private int NL3_AM_MIN_FREQUENCY = 522;
    private int NL3_AM_MAX_FREQUENCY = 1719;
    private int NL3_FM_MIN_FREQUENCY = 87500;
    private int NL3_FM_MAX_FREQUENCY = 108000;

    public static final int LANG_CN = 0;
    public static final int LANG_EN = 1;
    public static final int LANG_GR = 2;
    public static final int LANG_RU = 3;
    public static final int LANG_PT = 4;
    public static final int LANG_SP = 5;
    public static final int LANG_IT = 6;
    public static final int LANG_FR = 7;
    /*
     * BSD State values
     */
    /**
     * The active state.
     */
    public static final int BSD_STATE_ACTIVE = 0x01;
    /**
     * The Deactive(Off) state.
     */
    public static final int BSD_STATE_DEACTIVE = 0x00;

    /*
     * Command for setting
     */
    public static final int CMD_ID_TIME = 0x01;
    public static final int CMD_ID_LANGUAGE = 0x02;

    /**
     * Setting command ids come in blocks 50 apart, from 100 (0x64) to 400 (0x190). An id inside a
     * block is its base plus an offset, as 251 to 253 in UnitSettingStatus show.
     */
    public static final int CMD_ID_LAMPSETTING_BASE = 0x64;

    public static final int CMD_ID_COMFORTSETTING_BASE = 0x96;

    public static final int CMD_ID_DRIVERASSISTSETTING_BASE = 0xC8;

    public static final int CMD_ID_UNITSETTING_BASE = 0xFA;

    public static final int CMD_ID_DOORANDLOCK_BASE = 0x12C;

    public static final int CMD_ID_ACTIVESAFETY_BASE = 0x15E;

    public static final int CMD_ID_DISPINFOSETTING_BASE = 0x190;

    /**
     * FAILED is also returned when no service is available or the remote call throws, so it does
     * not always come from the service.
     */
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;

    /**
     * The representing integer value which is unknown.
     */
    public static final int UNKNOWN_VALUE_INT = 0x80000000;

    /**
     * The representing long value which is unknown.
     */
    public static final long UNKNOWN_VALUE_LONG = 0x8000000000000000L;

    /**
     * The representing float value which is unknown.
     */
    public static final float UNKNOWN_VALUE_FLOAT = Float.MIN_VALUE;

    private static final String TAG = "VehicleMng";

    /**
     * The only instance of this class.
     */
    private static VehicleConfigManager sManager = null;
    /**
     * Held for the life of the singleton and used only to send the start intent. Later get() calls
     * never replace it.
     */
    private Context mContext = null;
    private IVehicleConfigService mService = null;

    /**
     * Static lock guarding sManager across all callers of get().
     */
    private static Object instanceLock = new Object();
    /**
     * Guards mService. getService and resetService both hold it.
     */
    private Object serviceLock = new Object();

    /**
     * This function is used to get VehicleConfigManager instance. Creates
     * VehicleConfigManager instance if needed.
     * 
     * @param context
     *            the context get the manager instance that you need
     * @return null if get service failed; otherwise return a
     *         VehicleConfigManager instance.
     */
    public static VehicleConfigManager get(Context context) {
        // The context is used only when the instance is first built. Later calls ignore the one
        // passed in.
        synchronized (instanceLock) {
            if (sManager == null) {
                sManager = new VehicleConfigManager(context);
            }

            // A manager with no service is dropped, so the next call builds a new one and tries to
            // connect again. Right after a start intent is sent, this returns null, and callers
            // must call again later.
            if (sManager.mService == null) {
                sManager = null;
                return null;
            }
            return sManager;
        }
    }

    /**
     * Every accessor below follows one pattern. With no service it returns null, FAILED or false.
     * On RemoteException it drops the cached binder and reconnects at once, but this call still
     * returns the failure value, so callers must retry.
     */
    public HealthStatus getHealthStatus() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getHealthStatus();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                // resetService reconnects immediately, so the next accessor call may succeed
                // without waiting for another start.
                resetService();
                return null;
            }
        }
        return null;
    }

    public List<WarnItem> getWarnInfo() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getWarnInfo();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    public List<WarnItem> getWarnInfoForTPMS() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getWarnInfoForTPMS();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    public TPMSStatus getTPMSStatus() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getTPMSStatus();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    public LampStatus getLampStatus() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getLampStatus();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    public int setLampStatus(int id, int value) {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.setLampStatus(id, value);
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return FAILED;
            }
        }
        return FAILED;
    }

    /**
     * @return if failed, return null.
     */
    public ComfortSettingStatus getComfortSetting() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getComfortSetting();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    /**
     * @param id
     *            . Potion Funtion ID value in box.
     * @param value
     *            . the status/switch status you function need.
     * @return one of the following integer values:<br>
     *         -1 - Failed to get the service
     */
    public int setComfortSetting(int id, int value) {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.setComfortSetting(id, value);
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return FAILED;
            }
        }
        return FAILED;
    }

    /**
     * @return if failed, return null.
     */
    public DriverAssistStatus getDriverAssistSetting() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getDriverAssistSetting();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    /**
     * @param id
     *            . Potion Funtion ID value in box.
     * @param value
     *            . the status/switch status you function need.
     * @return one of the following integer values:<br>
     *         -1 - Failed to get the service
     */
    public int setDriverAssistSetting(int id, int value) {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.setDriverAssistSetting(id, value);
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return FAILED;
            }
        }
        return FAILED;
    }

    /**
     * @return if failed, return null.
     */
    public UnitSettingStatus getUnitSetting() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getUnitSetting();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    /**
     * @param id
     *            . Potion Funtion ID value in box.
     * @param value
     *            . the status/switch status you function need.
     * @return one of the following integer values:<br>
     *         -1 - Failed to get the service
     */
    public int setUnitSetting(int id, int value) {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.setUnitSetting(id, value);
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return FAILED;
            }
        }
        return FAILED;
    }

    /**
     * @return if failed, return null.
     */
    public ActiveSafetyConfig getActiveSafetyConfig() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getActiveSafetyConfig();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    /**
     * @param id
     *            . Potion Funtion ID value in box.
     * @param value
     *            . the status/switch status you function need.
     * @return one of the following integer values:<br>
     *         -1 - Failed to get the service
     */
    public int setActiveSafetyConfig(int id, int value) {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.setActiveSafetyConfig(id, value);
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return FAILED;
            }
        }
        return FAILED;
    }

    /**
     * @return if failed, return null.
     */
    public DoorAndLockStatus getDoorAndLockStatus() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getDoorAndLockStatus();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    /**
     * @return if failed, return null.
     */
    public VehicleFunctionConfig getVehicleFunctionConfig() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getVehiFunctionConfig();
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    /**
     * @param id
     *            . Potion Funtion ID value in box.
     * @param value
     *            . the status/switch status you function need.
     * @return one of the following integer values:<br>
     *         -1 - Failed to get the service
     */
    public int setDoorAndLockStatus(int id, int value) {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.setDoorAndLockStatus(id, value);
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return FAILED;
            }
        }
        return FAILED;
    }

    /**
     * @return if failed, return null.
     */
    public DispinfoSettingStatus getDispinfoSettingStatus() {
        LOGD("Enter getDispinfoSettingStatus()");
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.getDispinfoSettingStatus();
            } catch (RemoteException e) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return null;
            }
        }
        return null;
    }

    /**
     * @param id
     *            . Potion Funtion ID value in box.
     * @param value
     *            . the status/switch status you function need.
     * @return one of the following integer values:<br>
     *         -1 - Failed to get the service
     */
    public int setDispinfoSettingStatus(int id, int value) {
        LOGD("Enter setDispinfoSettingStatus()");
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.setDispinfoSettingStatus(id, value);
            } catch (RemoteException ex) {
                LOGE("CanBusManagerService died, relaunch!");
                resetService();
                return FAILED;
            }
        }
        return FAILED;
    }

    /**
     * Returns FAILED when there is no service or the call throws. Any other value comes from the
     * service.
     */
    public int restoreFactoryDefaultSetting() {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.restoreFactoryDefaultSetting();
            } catch (RemoteException e) {
                Log.e(TAG, "Dead object in restoreFactoryDefaultSetting(), resetService", e);
                resetService();
                return FAILED;
            }
        }
        return FAILED;
    }

    /**
     * False means the observer is not registered. resetService does not re-attach observers, so
     * after a reconnect callers must attach again.
     */
    public boolean attachVehicleConfigObserver(VehicleConfigObserver observer) {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.attachVehicleConfigObserver(observer);
            } catch (RemoteException e) {
                Log.e(TAG, "Dead object in attachVehicleConfigObserver(), resetService", e);
                resetService();
                return false;
            }
        }
        return false;
    }

    public boolean detachVehicleConfigObserver(VehicleConfigObserver observer) {
        IVehicleConfigService service = getService();
        if (service != null) {
            try {
                return service.detachVehicleConfigObserver(observer);
            } catch (RemoteException e) {
                Log.e(TAG, "Dead object in detachVehicleConfigObserver(), resetService", e);
                resetService();
                return false;
            }
        }
        return false;
    }

    /**
     * Tries to connect right away. A null mService here makes get() discard this instance.
     */
    private VehicleConfigManager(Context context) {
        this.mContext = context;
        this.resetService();
    }

    private static void LOGD(String msg) {
        Log.d(TAG, msg);
    }

    private static void LOGI(String msg) {
        Log.i(TAG, msg);
    }

    private static void LOGW(String msg) {
        Log.w(TAG, msg);
    }

    private static void LOGE(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Clears the cache and reconnects under one lock, so no other thread sees the gap between the
     * two steps. Java monitors are reentrant, so the nested lock taken in getService does not
     * block.
     */
    private IVehicleConfigService resetService() {
        synchronized (this.serviceLock) {
            this.mService = null;
            return getService();
        }
    }

    /**
     * Returns the cached service if there is one. Otherwise it looks up the CAN bus binder, and a
     * null binder means that service is not registered yet.
     */
    private IVehicleConfigService getService() {
        synchronized (this.serviceLock) {
            if (this.mService != null) {
                return this.mService;
            }

            // if the CAN bus service is not registered yet, ask it to start
            IBinder b = ServiceManager.getService("jallatec_canbus_service");
            // startService is asynchronous, so this call still returns null. The service can only
            // be reached on a later call.
            if (null == b) {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("android.intent.action.START_CANBUS_SERVICE");
                serviceIntent.addCategory("android.intent.category.CANBUS");
                mContext.startService(serviceIntent);
            } else {
                // The vehicle config service is obtained through the CAN bus service rather than
                // looked up by name. A throwing call leaves mService null, so the next call tries
                // again.
                ICANBusService canService = ICANBusService.Stub.asInterface(b);
                try {
                    this.mService = canService.getVehicleConfigService();
                } catch (RemoteException e) {
                    this.mService = null;
                    e.printStackTrace();
                }
            }

            return this.mService;
        }
    }

    private VehicleConfigManager() {
    }

    /**
     * logic AM Band to number of 9 kHz steps.---> number
     * 
     * @param frequency
     * @return NumberOf9kHz
     * @note 1.frequency is range from 522 to 1719 kHz. 2.Give the right input
     *       value.
     */
    public int logicAMFrequency(int frequency) {
        // Steps are 9 kHz wide, so 531 gives 1 and 1719 gives 133. Integer division drops the
        // remainder, so 530 gives 0.
        if (frequency >= NL3_AM_MIN_FREQUENCY && frequency <= NL3_AM_MAX_FREQUENCY) {
            return (frequency - NL3_AM_MIN_FREQUENCY) / 9;
        } else {
            Log.e(TAG, "AM frequency is invalid, now is " + frequency + ", valid band is "
                    + NL3_AM_MIN_FREQUENCY + " ~ " + NL3_AM_MAX_FREQUENCY);
            // Out of range input is logged and yields 522. That is above the largest step count,
            // 133, so callers can tell it apart.
            return NL3_AM_MIN_FREQUENCY;
        }
    }

    /**
     * logic FM Band to number of 100 kHz steps. ---> number
     * 
     * @param frequency
     * @return NumberOf100kHz
     * @note 1.frequency is range from 87.5 MHz to 108 MHz, given in kHz. 2.Give
     *       the right input value.
     */
    public int logicFMFrequency(int frequency) {
        if (frequency >= NL3_FM_MIN_FREQUENCY && frequency <= NL3_FM_MAX_FREQUENCY) {
            // Steps are 100 kHz wide, so 98100 gives 10.6 * 10 = 106 and 108000 gives 205. The
            // cast truncates, so 87550 gives 0.
            return (int) (((frequency - NL3_FM_MIN_FREQUENCY) / 1000.0) * 10);

        } else {
            Log.e(TAG, "FM frequency is invalid, now is " + frequency + ", valid band is "
                    + NL3_FM_MIN_FREQUENCY + " ~ " + NL3_FM_MAX_FREQUENCY);
            // Out of range input is logged and yields 87500. That is above the largest step count,
            // 205, so callers can tell it apart.
            return NL3_FM_MIN_FREQUENCY;
        }
    }
}
