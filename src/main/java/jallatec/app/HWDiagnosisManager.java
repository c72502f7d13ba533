/*
 * Gives apps one shared client for the hardware-diagnosis service and defines the state codes,
 * temperature limits and broadcast names used with it. get creates the instance under
 * instanceLock. The constructor looks the service up at once but only logs when it is missing, so
 * the instance exists even without a service. getService caches the proxy in mService; when no
 * service is registered, it starts one by intent and polls for about one second. Every public call
 * goes through getService, so a later call can still connect after a failed start.
 */
package jallatec.app;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import jallatec.diagnosis.DiagnosisStatus;
import jallatec.diagnosis.IDiagnosisObserver;
import jallatec.diagnosis.IDiagnosisService;

/**
 * Singleton client for "jallatec_diagnosis_service", plus the state codes its status reports use.
 */
public class HWDiagnosisManager {
	private static final String TAG = HWDiagnosisManager.class.getName();

	/**
	 * Broadcast actions for temperature changes. The reading is carried under
	 * JALLATEC_DIAGNOSIS_TEMPERATUER_BR_KEY_VALUE.
	 */
	public static final String JALLATEC_DIAGNOSIS_LCD_TEMPERATUER_CHANGE = "jallatec.diagnosis.lcd.temperature.change";
	public static final String JALLATEC_DIAGNOSIS_MAIN_BORAD_TEMPERATUER_CHANGE = "jallatec.diagnosis.mainboard.temperature.change";
	public static final String JALLATEC_DIAGNOSIS_TEMPERATUER_BR_KEY_VALUE = "temperature_value";

	/**
	 * Shared "unknown" value for all the state groups below, none of which uses -1 itself.
	 */
	public static final int STATE_UNKNOW = -1;
	public static final int TUNER_ANTENNA_STATE_NORMAL = 0;
	public static final int TUNER_ANTENNA_STATE_OPEN = 1;
	public static final int TUNER_ANTENNA_STATE_SHORT = 2;

	public static final int MAIN_GPS_ANT_STATE_NORMAL = 0;
	public static final int MAIN_GPS_ANT_STATE_OPEN = 1;
	public static final int MAIN_GPS_ANT_STATE_SHORT = 2;

	public static final int TBOX_GPS_ANT_STATE_NORMAL = 0;
	public static final int TBOX_GPS_ANT_STATE_OPEN = 1;
	public static final int TBOX_GPS_ANT_STATE_SHORT = 2;

	public static final int CANBUS_STATE_NORMAL = 0;
	public static final int CANBUS_STATE_ERROR = 1;

	public static final int TBOX_SPEAKER_STATE_NORMAL = 0;
	public static final int TBOX_SPEAKER_STATE_ERROR = 1;

	public static final int TBOX_MIC_STATE_NORMAL = 0;
	public static final int TBOX_MIC_STATE_OPEN = 1;
	public static final int TBOX_MIC_STATE_SHORT = 2;

	public static final int TBOX_3G_ANT_STATE_NORMAL = 0;
	public static final int TBOX_3G_ANT_STATE_OPEN = 1;
	public static final int TBOX_3G_ANT_STATE_SHORT = 2;

	/**
	 * Speaker codes are distinct bits (1, 2, 4, 8) rather than a sequence, so a value of 0x05
	 * would have both the 0x01 and 0x04 bits set.
	 */
	public static final int SPEAKER_STATE_NORMAL = 0x00;
	public static final int SPEAKER_STATE_SHORT_TO_GROUND = 0x01;
	public static final int SPEAKER_STATE_SHORT_TO_VCC = 0x02;
	public static final int SPEAKER_STATE_SHORT_OPEN = 0x04;
	public static final int SPEAKER_STATE_SHORT_TO_LOAD = 0x08;

	public static final int LINBUS_STATE_NORMAL = 0x00;
	public static final int LINBUS_STATE_ERROR = 0X01;

	public static final int MCU_WATCHLOG_STATE_NORMAL = 0x00;
	public static final int MCU_WATCHLOG_STATE_ERROR = 0X01;

	public static final int MAIN_DAB_ANT_STATE_NORMA = 0x00;
	public static final int MAIN_DAB_ANT_STATE_OPEN = 0x01;
	public static final int MAIN_DAB_ANT_STATE_SHORT = 0x02;

	public static final int MAIN_MIC_STATE_NORMAL = 0x00;
	public static final int MAIN_MIC_STATE_OPEN = 0x01;
	public static final int MAIN_MIC_STATE_SHORT = 0X02;

	/**
	 * In this group 0 means invalid and 1 means normal, unlike the groups above, where 0 is
	 * normal.
	 */
	public static final int MPU_USB_STATE_INVAILD = 0x00;
	public static final int MPU_USB_STATE_NORMAL = 0x01;
	public static final int MPU_USB_STATE_OVER_CURRENT = 0x02;

	public static final int USB1_RESET = 0x0;
	public static final int USB2_RESET = 0x1;

	/**
	 * 0xFFFF is 65535, far outside the -40 to 125 range below, so this code cannot be mistaken for
	 * a reading in range.
	 */
	public static final int TEMPERATURE_SENSOR_STATE_ERROR = 0xFFFF;
	public static final int TEMPERATURE_MIN_VALUE = -40;
	public static final int TEMPERATURE_MAX_VALUE = 125;

	/**
	 * Cached proxy. getService is not synchronized, so two threads can both run the lookup; each
	 * then stores an equivalent proxy.
	 */
	private IDiagnosisService mService;
	private Context mContext;
	private static Object instanceLock = new Object();
	private static HWDiagnosisManager diagnosisManager = null;

	/**
	 * Takes the lock on every call, not only on creation. The first context passed is kept, and
	 * contexts passed later are ignored.
	 */
	public static HWDiagnosisManager get(Context context) {
		synchronized (instanceLock) {
			if (null == diagnosisManager) {
				diagnosisManager = new HWDiagnosisManager(context);
			}
			return diagnosisManager;
		}
	}

	private HWDiagnosisManager(Context context) {
		this.mContext = context;

		if (getService() != null) {
			Log.d(TAG, "new DiagnosisManager");
		} else {
			Log.e(TAG, "Error for create DiagnosisManager");
		}
	}

	/**
	 * Any exception while starting or polling ends the attempt and returns whatever mService
	 * holds, which is null unless a poll has already succeeded.
	 */
	private IDiagnosisService getService() {
		if (mService != null) {
			return mService;
		}

		IBinder b = ServiceManager
				.getService("jallatec_diagnosis_service");
		if (b == null) {
			try {
				Intent serviceIntent = new Intent();
				serviceIntent
						.setAction("android.intent.action.START_JALLATEC_DIAGNOSIS_SERVICE");
				serviceIntent.addCategory("android.intent.category.DIAGNOSIS");
				mContext.startService(serviceIntent);

				for (int i = 0; i < 10; i++) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					b = ServiceManager
							.getService("jallatec_diagnosis_service");
					if (b != null) {
						mService = IDiagnosisService.Stub.asInterface(b);
						break;
					}
				}
			} catch (Exception e) {
			}
		} else {
			mService = IDiagnosisService.Stub.asInterface(b);
		}

		return mService;
	}

	/**
	 * The calls below look the service up again while none is cached, and return null, false or -1
	 * when it is still missing. On a RemoteException they drop the dead proxy, look it up again and
	 * return the same failure value.
	 */
	public DiagnosisStatus getDiagnosisStatus() {
		IDiagnosisService service = getService();
		if (service == null) return null;
		try {
			return service.getDiagnosisStatus();
		} catch (RemoteException e) {
			Log.e(TAG, "Dead object in getDiagnosisStatus():" + e.getMessage());
			// The cleared field forces a fresh lookup, which may start the service and wait up to
			// about a second, but this call still returns null either way.
			mService = null;
			getService();
			return null;
		}
	}

	public boolean registerDiagnosisObserver(IDiagnosisObserver observer) {
		IDiagnosisService service = getService();
		if (service == null) return false;
		try {
			return service.registerDiagnosisObserver(observer);
		} catch (RemoteException e) {
			Log.e(TAG, "Dead object in registerDiagnosisObserver(): "
					+ e.getMessage());
			mService = null;
			getService();
			return false;
		}
	}

	public boolean unregisterDiagnosisObserver(IDiagnosisObserver observer) {
		IDiagnosisService service = getService();
		if (service == null) return false;
		try {
			return service.unregisterDiagnosisObserver(observer);
		} catch (RemoteException e) {
			Log.e(TAG, "Dead object in unregisterDiagnosisObserver(): "
					+ e.getMessage());
			mService = null;
			getService();
			return false;
		}
	}

	public int GetLCDTemperatuer() {
		IDiagnosisService service = getService();
		if (service == null) return -1;
		try {
			return service.GetLCDTemperatuer();
		} catch (RemoteException e) {
			Log.e(TAG, "Dead object in getDiagnosisStatus():" + e.getMessage());
			mService = null;
			getService();
			return -1;
		}
	}

	public int GetMainBoardTemperature() {
		IDiagnosisService service = getService();
		if (service == null) return -1;
		try {
			return service.GetMainBoardTemperature();
		} catch (RemoteException e) {
			Log.e(TAG, "Dead object in getDiagnosisStatus():" + e.getMessage());
			mService = null;
			getService();
			return -1;
		}
	}

	/**
	 * Returns false both when the service is missing and when the remote call fails, the same
	 * value a refused reset would give.
	 */
	public boolean resetUSB(int usb) {
		IDiagnosisService service = getService();
		if (service == null) return false;
		try {
			return service.resetUSB(usb);
		} catch (RemoteException e) {
			Log.e(TAG, "Dead object in getDiagnosisStatus():" + e.getMessage());
			mService = null;
			getService();
			return false;
		}
	}

}
