/*
 * Wraps two system services behind one process-wide instance. The car-signal service handles DVR
 * camera open and close, touch input, reverse state and reverse-video callbacks. The DVR service
 * handles recorder settings, SD formatting, factory reset and a set of getters. get builds the
 * instance once, and the constructor throws unless both services answer, so the DVR methods rely
 * on the proxy stored during construction. Car-signal calls fetch their proxy through getService
 * under serviceLock; on a RemoteException they drop and re-fetch it through resetService, then
 * return a failure value.
 */
package jallatec.app;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import jallatec.carsignal.IReverseScreenControl;
import jallatec.dvrsignal.IDVRSignal;

public class DVRCameraManager {
	private static final String TAG = "DVRCameraManager";

	/**
	 * Used only to start the services by intent when a lookup finds nothing; set once in the
	 * constructor.
	 */
	private Context mContext;
	/**
	 * Cached car-signal proxy, guarded by serviceLock. It stays null until a lookup succeeds and
	 * is cleared by resetService.
	 */
	private ICarSignalManager mService = null;
	/**
	 * Set by getDVRService, which the constructor calls once. The DVR methods below call straight
	 * through this field.
	 */
	private IDVRService mDVRService = null;

	/**
	 * Returns the cached proxy, or else looks up "jallatec_car_signal" and starts the service by
	 * intent if it is absent. Polls 10 times, 100 ms apart, so a missing service costs about one
	 * second before null is returned.
	 */
	protected ICarSignalManager getService() {
		synchronized (serviceLock) {
			if (mService != null) {
				return mService;
			}

			IBinder b = ServiceManager.getService("jallatec_car_signal");

			if (null == b) {
				Intent serviceIntent = new Intent();
				serviceIntent.setAction("android.intent.action.START_CARSIGNAL_SERVICE");
				serviceIntent.addCategory("android.intent.category.CARSIGNAL");
				mContext.startService(serviceIntent);

				for (int i = 0; i < 10; i++) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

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
	 * Same start-and-poll lookup as getService, for "jallatec_dvr_service". It runs outside
	 * serviceLock and does not reuse an earlier proxy, so each call queries ServiceManager again.
	 */
	protected IDVRService getDVRService() {

		IBinder binder = ServiceManager.getService("jallatec_dvr_service");

		if (null == binder) {
			Intent serviceIntent = new Intent();
			serviceIntent.setAction("android.intent.action.START_DVR_SERVICE");
			serviceIntent.addCategory("android.intent.category.DVR");
			mContext.startService(serviceIntent);

			for (int i = 0; i < 10; i++) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				binder = ServiceManager.getService("jallatec_dvr_service");
				if (binder != null) {
					mDVRService = IDVRService.Stub.asInterface(binder);
					break;
				}
			}
		} else {
			mDVRService = IDVRService.Stub.asInterface(binder);
		}
		return mDVRService;
	}

	/**
	 * Clearing and re-fetching inside one hold of serviceLock keeps another thread from seeing the
	 * cleared field between the two steps. The nested getService can take the same lock again
	 * because Java monitors are reentrant. If the service is still down, this costs the full
	 * one-second poll and returns null.
	 */
	protected ICarSignalManager resetService() {
		synchronized (serviceLock) {
			mService = null;
			return getService();
		}
	}

	/**
	 * Double-checked locking on the volatile field at the end of the class. If construction
	 * throws, the exception is caught, the field stays null and null is returned, so a later call
	 * retries the whole construction and its lookups.
	 */
	public static DVRCameraManager get(Context context) {
		if (nativeCameraManager == null) {
			synchronized (DVRCameraManager.class) {
				if (nativeCameraManager == null) {
					try {
						nativeCameraManager = new DVRCameraManager(context);
					} catch (RuntimeException e) {
					} catch (Exception e) {
						Log.e(TAG, "Create AVMCameraManager error : " + e.getMessage());
					}
				}
			}
		}
		return nativeCameraManager;
	}

	/**
	 * The context is checked first because both lookups need it to start a service. Each missing
	 * service can cost about one second of polling, so a failed construction can take about two
	 * seconds.
	 */
	private DVRCameraManager(Context context) {

		mContext = context;

		if (mContext == null) {
			throw new IllegalArgumentException("AVMCameraManager context is null!");
		}

		if (getService() == null) {
			throw new RuntimeException("Car Signal service not available!");
		}

		if (null == getDVRService()) {
			throw new RuntimeException("DVR service not available!");
		}

		Log.d(TAG, "new AVMCameraManager");

	}

	/**
	 * The same Binder object is passed to both open and close, so both calls carry one identity
	 * from this process.
	 */
	private final IBinder mICallBack = new Binder();

	/**
	 * Only the DVR camera is accepted; any other ID returns -1 without contacting the service.
	 */
	public int cameraOpenCamera(int cameraID) {
		if (CarSignalManager.CAMERA_TYPE_DVR != cameraID)
			return -1;

		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.cameraOpenCamera(cameraID, mICallBack);
			} catch (RemoteException ex) {
				Log.e(TAG, "cameraOpenCamera CarSignalManagerService died, relaunch!");
				// The proxy is re-fetched for later calls, but this call still falls through and
				// returns -1.
				resetService();
			}
		}

		return -1;
	}


	public int cameraCloseCamera() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				// Always closes the DVR camera, the only type cameraOpenCamera lets through.
				return service.cameraCloseCamera(CarSignalManager.CAMERA_TYPE_DVR, mICallBack);
			} catch (RemoteException ex) {
				Log.e(TAG, "cameraCloseCamera CarSignalManagerService died, relaunch!");
				resetService();
			}
		}

		return -1;
	}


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
		// A failure here returns 0, while the other car-signal calls return -1 or false.
		return 0;
	}

	/**
	 * A constant answer; no service is contacted.
	 */
	public boolean cameraDeviceIsSynchronized() {

		return true;
	}


	public int cameraTouchEvent(int touchType, int x, int y) {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.cameraTouchEvent(touchType, x, y);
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
	 * Returns false both when no service can be found and when the remote call fails.
	 */
	public boolean registerReverseVideoCallback(IReverseScreenControl cb) {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.registerReverseVideoCallback( cb);
			} catch (RemoteException ex) {
				Log.e(TAG, "registerCallback CarSignalManagerService died, relaunch!");
				resetService();
			}
		}
		return false;
	}

	public boolean unregisterReverseVideoCallback(IReverseScreenControl cb) {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.unregisterReverseVideoCallback( cb);
			} catch (RemoteException ex) {
				Log.e(TAG, "unregisterCallback CarSignalManagerService died, relaunch!");
				resetService();
			}
		}
		return false;
	}

	/**
	 * The DVR calls from here to the end never look the service up again: a RemoteException is
	 * only logged and the same proxy is used next time.
	 */
	public void setTouchEvent(int x, int y) {
		try {
			mDVRService.setTouchEvent(x, y);
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.setTouchEvent(x, y) failed : " + e);
		}
	}

	public void fomateSDRequest() {
		try {
			mDVRService.formatSDRequest();
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.fomateSD() failed : " + e);
		}
	}

	public void factoryResetRequest() {
		try {
			mDVRService.factoryResetRequest();
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.factoryReset() failed : " + e);
		}
	}

	public void registerCallbak(IDVRSignal cb) {
		try {
			mDVRService.registerCallbak(cb);
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.factoryReset() failed : " + e);
		}
	}
	

	public void setPhotoParaRequest(int paraType,int para) {
		try {
			mDVRService.setPhotoParaRequest(paraType,para);
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.setPhotoParaRequest failed : " + e);
		}
	}

	public void switchModeRequest(int mode) {
		try {
			mDVRService.switchModeRequest(mode);
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.switchModeRequest failed : " + e);
		}
	}

	public void setVedioParaRequest(int quality,int times,int mG,int switchs) {
		try {
			mDVRService.setVedioParaRequest(quality, times, mG, switchs);
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.setVedioParaRequest failed : " + e);
		}
	}

	/**
	 * Each getter starts from -1, so a remote failure returns -1 to the caller.
	 */
	public int getVedioQuality() {
		int qua = -1;
		try {
			qua = mDVRService.getVedioQuality();
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.getVedioQuality failed : " + e);
		}
		return qua;
	}
	
	public int getPartMonitor() {
		int mot = -1;
		try {
			mot = mDVRService.getPartMonitor();
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.getPartMonitor failed : " + e);
		}
		return mot;
	}
	
	public int getGSensor() {
		int gs = -1;
		try {
			gs = mDVRService.getGSensor();
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.getGSensor failed : " + e);
		}
		return gs;
	}
	
	public int getPhotoresol() {
		int res = -1;
		try {
			res = mDVRService.getPhotoresol();
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.getPhotoresol failed : " + e);
		}
		return res;
	}
	
	public int getPhotoQuality() {
		int qua = -1;
		try {
			qua = mDVRService.getPhotoQuality();
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.getPhotoQuality failed : " + e);
		}
		return qua;
	}
	
	public int getLanguage() {
		int lg = -1;
		try {
			lg = mDVRService.getLanguage();
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.getLanguage failed : " + e);
		}
		return lg;
	}
	
	public int getVedioTick() {
		int tk = -1;
		try {
			tk = mDVRService.getVedioTick();
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.getVedioTick failed : " + e);
		}
		return tk;
	}
	
	public int getSoftVersion() {
		int ver = -1;
		try {
			ver = mDVRService.getSoftVersion();
		} catch (RemoteException e) {
			Log.e(TAG, "mDVRService.getSofvertVersion failed : " + e);
		}
		return ver;
	}

	/**
	 * volatile, so the unlocked first check in get sees either null or a fully constructed
	 * instance.
	 */
	private static volatile DVRCameraManager nativeCameraManager;
	/**
	 * Guards mService in getService and resetService; getDVRService does not take it.
	 */
	private static Object serviceLock = new Object();
}
