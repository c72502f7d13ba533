package jallatec.app;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import jallatec.carsignal.AVMCameraStateCallback;

/**
 * The AVMCameraManager class provide interfaces for AVM around
 */
public class AVMCameraManager {
    /**
     * Every service call below goes through getService(). On RemoteException the cached binder is
     * dropped and reacquired. The call itself is not retried; the method returns its failure value
     * instead.
     */
    private final static String TAG = "AVMCameraManager";
    private ICarSignalManager mService;
    /**
     * Setting items 0 to 11 are passed as settingitem to cameraSetSetting and cameraGetSetting.
     * CAMERA_STATUS_VIDEO (4) is also the type that cameraCloseCamera sends.
     */
    public static final int CAMERA_SETTING_CAR_COLOR = 0;
    public static final int CAMERA_SETTING_STATIC_LINE = 1;
    public static final int CAMERA_SETTING_DYNAMIC_LINE = 2;
    public static final int CAMERA_SETTING_CAMERATYPE = 3;
    public static final int CAMERA_STATUS_VIDEO = 4;
    public static final int CAMERA_SETTING_LANGUAGE = 5;
    public static final int CAMERA_STATUS_BSD = 6;

    /**
     * Camera Setting Top & Bottom.
     */
    public static final int CAMERA_SETTING_IMAGEADJUST = 7;

    /**
     * Camera Setting ExitDelay.
     */
    public static final int CAMERA_SETTING_EXITDELAY = 8;

    /**
     * Camera setting Single View Mode.
     */
    public static final int CAMERA_SETTING_SINGLEVIEWMODE = 9;

    /**
     * Camera setting BSD Switch.
     */
    public static final int CAMERA_SETTING_BSD_SWITCH = 10;

    /**
     * Camera Setting DrivingAssistance Steer Switch.
     */
    public static final int CAMERA_SETTING_STEER_SWITCH = 11;
    /**
     * These video states reuse numbers from the setting items; for example, 3 is also
     * CAMERA_SETTING_CAMERATYPE. What a value means depends on the call it is passed to or
     * returned from.
     */
    public static final int CAMERA_VIDEO_WITH_REVERSE = 3;
    public static final int CAMERA_VIDEO_ONLY = 1;
    public static final int CAMERA_VIDEO_RELEASED = 0;
    public static final int CAMERA_BSD_UNKNOWN = -1; //bsd, unknown status
    public static final int CAMERA_BSD_OFF = 0;  //bsd, off status
    public static final int CAMERA_BSD_ON = 1; //bsd, on status

    /**
     * Status and setting on/off share 0 and 1 with CAMERA_BSD_OFF and CAMERA_BSD_ON.
     */
    public static final int CAMERA_STATUS_OFF = 0;
    public static final int CAMERA_STATUS_ON = 1;
    public static final int CAMERA_SETTING_OFF = 0;
    public static final int CAMERA_SETTING_ON = 1;

    /**
     * Park mode for
     * {@link #setParkMode(int)}.
     */
    public static final int PARK_PARALLEL = 0; //parallel park mode

    /**
     * Park mode for
     * {@link #setParkMode(int)}.
     */
    public static final int PARK_VERTICAL = 1; //vertical park mode

    // Set Settings Define
    public static final int CAMERA_SET_ACTIVE = 1;
    /**
     * Setting modes for cameraSetSettingMode: ACTIVE is 1 and INACTIVE is 0, so 0 does not mean
     * the first mode.
     */
    public static final int CAMERA_SET_INACTIVE = 0;
    public static final int CAMERA_SET_CALIBRATION = 2;
    public static final int CAMERA_SET_SETTING = 3;
    public static final int CAMERA_SET_FACTORY = 4;
    // Directions Define
    public static final int CAMERA_CALI_MOVE_UP = 0;
    /**
     * Directions for cameraCaliMoveStar, numbered 0 to 3.
     */
    public static final int CAMERA_CALI_MOVE_DOWN = 1;
    public static final int CAMERA_CALI_MOVE_LEFT = 2;
    public static final int CAMERA_CALI_MOVE_RIGHT = 3;
    // Calibration exit Define
    public static final int CAMERA_CALI_EXIT_SAVE = 1;
    /**
     * Exit options for cameraExitCalibration start at 1; 0 is not one of them.
     */
    public static final int CAMERA_CALI_EXIT_WITHOUTSAVE = 2;

    private Context mContext;
    /**
     * Set once by get(). It stays null if the constructor throws, so a later get() tries again.
     */
    private static volatile AVMCameraManager nativeCameraManager;

    // Lock guarding the service connection.
    private static Object serviceLock = new Object();

    /**
     * Returns the cached binder if there is one. Otherwise it looks the service up and, if it is
     * absent, starts it and polls. The caller can block about 1 s (10 x 100 ms) while holding
     * serviceLock. Returns null if the service never registers.
     */
    protected ICarSignalManager getService() {
        synchronized (serviceLock) {
            if (mService != null) {
                return mService;
            }

            IBinder b = ServiceManager.getService("jallatec_car_signal");
            if (null == b) {
                // startService returns before the service registers, so registration is polled
                // below.
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("android.intent.action.START_CARSIGNAL_SERVICE");
                serviceIntent.addCategory("android.intent.category.CARSIGNAL");
                mContext.startService(serviceIntent);

                // Poll up to 10 times, 100 ms apart, for CarSignalService to come up
                for (int i = 0; i < 10; ++i) {
                    try {
                        // An interrupt is only printed. Polling goes on, and the thread's
                        // interrupt flag is left cleared.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The lookup is repeated on every attempt. If all 10 attempts fail, mService
                    // stays null.
                    b = ServiceManager.getService("jallatec_car_signal");
                    if (b != null) {
                        mService = ICarSignalManager.Stub.asInterface(b);
                        break;
                    }
                }
            } else {
                mService = ICarSignalManager.Stub.asInterface(b);
            }
            return mService;
        }
    }

    /**
     * The cache is cleared under the same lock, so a concurrent getService() cannot hand out the
     * dead binder. Reconnecting right away may block for up to about 1 s.
     */
    protected ICarSignalManager resetService() {
        synchronized (serviceLock) {
            mService = null;
            return getService();
        }
    }

    /**
     * Method to get the AVMCameraManager instance.
     *
     * @param context The context to load resources from.
     * @return AVMCameraManager instance.
     */
    public static AVMCameraManager get(Context context) {
        // Only the first caller's context is kept; later contexts are ignored. Returns null when
        // construction fails.
        if (nativeCameraManager == null) {
            synchronized (AVMCameraManager.class) {
                if (nativeCameraManager == null) {
                    try {
                        nativeCameraManager = new AVMCameraManager(context);
                    } catch (RuntimeException e) {
                        // forbidden to throw runtime exception
                        // in app
                    } catch (Exception e) {
                        // The constructor only throws RuntimeExceptions (IllegalArgumentException
                        // or RuntimeException). Those are caught by the branch above without
                        // logging, and get() returns null.
                        Log.e(TAG, "Create AVMCameraManager error : " + e.getMessage());
                    }
                }
            }
        }
        return nativeCameraManager;
    }

    /**
     * Fails fast if the context is null or the Car Signal service cannot be reached, so a created
     * instance had a working connection at construction time.
     */
    private AVMCameraManager(Context context) {
        mContext = context;
        if (mContext == null) {
            throw new IllegalArgumentException(TAG + " context is null!");
        }

        if (getService() == null) {
            throw new RuntimeException("Car Signal service not available!");
        }

        Log.d(TAG, "new AVMCameraManager");
    }

    /**
     * One token per manager. The same token is sent to cameraOpenCamera and cameraCloseCamera.
     */
    private final IBinder mICallBack = new Binder();

    /**
     * Interface to open camera
     *
     * @param cameratype: Set type
     * @return The service result, or -1 on failure
     */
    public int cameraOpenCamera(int cameratype) {
        // -1 means no service or a dead service; it cannot be told apart from a -1 returned by the
        // service itself.
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.cameraOpenCamera(cameratype, mICallBack);
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraOpenCamera CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return -1;
    }

    /**
     * Interface to set a camera setting such as parking line drawing, car color, BSD Function.
     *
     * @param settingitem: The setting item, e.g. car color, parking line drawing, BSD status.
     * @param value:       On or off.
     * @return The service result, or -1 on failure
     */
    public int cameraSetSetting(int settingitem, int value) {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.cameraSetSetting(settingitem, value);
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraSetSetting CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return -1;
    }

    /**
     * Interface to get a camera setting such as parking line drawing, car color, BSD Function.
     *
     * @param settingitem: The setting item, e.g. car color, parking line drawing, BSD status.
     * @return The setting value, or -1 on failure
     */
    public int cameraGetSetting(int settingitem) {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.cameraGetSetting(settingitem);
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraGetSetting CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return -1;
    }

    /**
     * Interface to close video.
     */
    public int cameraCloseCamera() {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                // Always closes with CAMERA_STATUS_VIDEO as the type, whatever type was opened.
                return service.cameraCloseCamera(CAMERA_STATUS_VIDEO, mICallBack);
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraCloseCamera CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return -1;
    }

    /**
     * set the park mode, parallel or vertical
     *
     * @param mode {@link #PARK_PARALLEL} or {@link #PARK_VERTICAL}
     */
    public int setParkMode(int mode) {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.setParkMode(mode);
            }catch (RemoteException ex) {
                Log.e(TAG, "setParkMode CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return -1;
    }

    /**
     * function to get status of camera if set or not
     *
     * @return if set or not now
     */
    public boolean cameraIsSetEnable() {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                // false on failure looks the same as "not enabled".
                return service.cameraIsSetEnable();
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraIsSetEnable CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return false;
    }

    /**
     * function to get status of camera device if is sync or not
     *
     * @return if sync or not now
     */
    public boolean cameraDeviceIsSynchronized() {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                // Always asks about device 1.
                return service.cameraDeviceIsSynchronized(1);
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraIsSetEnable CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return false;
    }

    /**
     * function to pass a touch event to the camera
     *
     * @param act action, x, y position
     */
    public int cameraTouchEvent(int act, int x, int y) {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.cameraTouchEvent(act, x, y);
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraTouchEvent CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return -1;
    }

    public int getReverseState() {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.getReverseState();
            } catch (RemoteException ex) {
                Log.e(TAG, "getReverseState CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return -1;
    }

    /**
     * function to get speed of the car
     *
     * @return speed of car now
     */
    public float getVehicleSpeed() {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.getVehicleSpeed();
            } catch (RemoteException ex) {
                Log.e(TAG, "getVehicleSpeed CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        // 0 on failure looks the same as a standing vehicle.
        return 0;
    }

    /**
     * Function to get status of ESM or BSD
     *
     * @return The status of ESM or BSD
     */
    public int cameraGetSignalStatus() {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.cameraGetSignalStatus();
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraGetSignalStatus CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        // 0 on failure looks the same as an off status.
        return 0;
    }

    /**
     * Function to set AVM camera setting mode.
     *
     * @param settingMode{@link #CAMERA_SET_ACTIVE},
     *                   {@link #CAMERA_SET_INACTIVE}
     *                   {@link #CAMERA_SET_CALIBRATION}
     *                   {@link #CAMERA_SET_SETTING}
     *                   {@link #CAMERA_SET_FACTORY}
     */
    public int cameraSetSettingMode(int settingMode) {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.cameraSetSettingMode(settingMode);
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraSetSettingMode CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return -1;
    }

    /**
     * Function to move camera .
     *
     * @param direction{@link #CAMERA_CALI_MOVE_UP},
     *                     {@link #CAMERA_CALI_MOVE_DOWN},
     *                     {@link #CAMERA_CALI_MOVE_LEFT},
     *                     {@link #CAMERA_CALI_MOVE_RIGHT}
     * @param step:        input step to move
     */
    public int cameraCaliMoveStar(int direction, int step) {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.cameraCaliMoveStar(direction, step);
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraCaliMoveStar CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return -1;
    }

    /**
     * Function to exit camera calibration mode.
     *
     * @param deleteOption {@link #CAMERA_CALI_EXIT_SAVE},
     *                    {@link #CAMERA_CALI_EXIT_WITHOUTSAVE}
     */
    public int cameraExitCalibration(int deleteOption) {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.cameraExitCalibration(deleteOption);
            } catch (RemoteException ex) {
                Log.e(TAG, "cameraExitCalibration CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return -1;
    }

    /**
     * Interface to register AVMCameraStateCallback
     *
     * @param cb The AVMCameraStateCallback to set.
     * @return True if successful, false otherwise
     */
    public boolean registerAVMCameraStateCallback(AVMCameraStateCallback cb) {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                // false covers both a refused registration and a missing or dead service.
                return service.registerAVMCameraStateCallback(cb);
            } catch (RemoteException ex) {
                Log.e(TAG, "registerCameraCallback CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return false;
    }

    /**
     * Interface to unregister AVMCameraStateCallback
     *
     * @param cb The AVMCameraStateCallback to stop.
     * @return True if successful, false otherwise
     */
    public boolean unregisterAVMCameraStateCallback(AVMCameraStateCallback cb) {
        ICarSignalManager service = getService();
        if (service != null) {
            try {
                return service.unregisterAVMCameraStateCallback(cb);
            } catch (RemoteException ex) {
                Log.e(TAG, "unregisterCameraCallback CarSignalManagerService died, relaunch!");
                resetService();
            }
        }
        return false;
    }
}
