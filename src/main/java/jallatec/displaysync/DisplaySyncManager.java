/*
 * Forwards display-sync data (multimedia values, navigation info and song info) to a remote
 * IDisplaySyncService, which it gets from the CAN bus service registered as
 * "jallatec_canbus_service". get() builds one shared instance. Each sync method takes the cached
 * service from getService and calls it. On a RemoteException it clears that handle through
 * resetService, so the next lookup starts fresh. If the CAN bus binder is not registered yet,
 * getService sends a start intent and returns null, and callers get FAILED until a later lookup
 * succeeds.
 */
package jallatec.displaysync;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import jallatec.canbus.ICANBusService;

public class DisplaySyncManager  {

	/** 0 indicates that the call is successful */
	public static final int SUCCESS = 0;

	/**
	 * -1 indicates that the call is failed
	 */
	public static final int FAILED = -1;
	
	public static final int FLAG_STOP = 0; // song stop
	
	public static final int FLAG_START = 1; // song start
	
    public static final int AUDIO_MODE_AM			= 0;
    public static final int AUDIO_MODE_FM			= 1;
    public static final int AUDIO_MODE_USB			= 2;
    public static final int AUDIO_MODE_SD			= 3;
    public static final int AUDIO_MODE_AUX			= 4;
    public static final int AUDIO_MODE_BTA			= 5;
    public static final int AUDIO_MODE_IPOD			= 6;
    public static final int AUDIO_MODE_BTPHONE		= 7;

	/**
	 * Lock guarding creation of the singleton instance
	 */
	private static Object instanceLock = new Object();

	/**
	 * Guards mService. resetService holds it across both clearing the handle and the new lookup,
	 * so no other thread sees the cleared state in between.
	 */
	private Object serviceLock = new Object();

	private static DisplaySyncManager sManager = null;
	/**
	 * Used only to send the start intent when the CAN bus binder is missing.
	 */
	private Context mContext;
	/**
	 * Cached remote handle: null until a lookup succeeds, and cleared after any RemoteException.
	 */
	private IDisplaySyncService mService;

	private static final String TAG = "DispSyncMng";
	private SongInfo mLastSongInfo = new SongInfo();
	
	/**
	 * Returns null, not the instance, while the service cannot be looked up. The Context from the
	 * first call is kept for the life of the process.
	 */
	public static DisplaySyncManager get(Context context) {
		// The instance is created even when no service is found. Later calls retry the lookup
		// through getService, so a null return only lasts while the lookup fails.
		synchronized (instanceLock) {
			if (sManager == null) {
				sManager = new DisplaySyncManager(context);
			}
			
			if (sManager.getService() == null) {
				return null;
			}
			return sManager;
		}
	}
	
	/**
	 * Returns the remote result, or FAILED when there is no service or the call throws. After an
	 * exception, resetService clears the handle and immediately tries to fetch it again.
	 */
	public int syncMultimediaInfo(int id, int mediaType, int value) {
		
		IDisplaySyncService dvs = getService();
		if (dvs != null) {
			try {
				return dvs.syncMultimediaInfoInt(id, mediaType, value);
			} catch (RemoteException e) {
				Log.e(TAG, "Dead object in DisplaySync, resetService", e);
				resetService();
				
			}
		}
		
		return FAILED;
	}
	/**
	 * Same path as the int variant, forwarded to syncMultimediaInfoStr.
	 */
	public int syncMultimediaInfo(int id, int mediaType, String value) {
		
		IDisplaySyncService dvs = getService();
		if (dvs != null) {
			try {
				return dvs.syncMultimediaInfoStr(id, mediaType, value);
			} catch (RemoteException e) {
				Log.e(TAG, "Dead object in DisplaySync, resetService", e);
				resetService();
				
			}
		}
		
		return FAILED;
	}
	
	/**
	 * naviInfo crosses the process boundary through NaviInfo.writeToParcel.
	 */
	public int syncNaviInfo(NaviInfo naviInfo) {
		
		IDisplaySyncService dvs = getService();
		if (dvs != null) {
			try {
				return dvs.syncNaviInfo(naviInfo);
			} catch (RemoteException e) {
				Log.e(TAG, "Dead object in DisplaySync, resetService", e);
				resetService();
				
			}
		}
		
		return FAILED;
	}
	
	public int syncSongInfo(SongInfo songInfo) {
		
		IDisplaySyncService dvs = getService();
		if (dvs != null) {
			try {
				return dvs.syncSongInfo(songInfo);
			} catch (RemoteException e) {
				Log.e(TAG, "Dead object in DisplaySync, resetService", e);
				resetService();
				
			}
		}
		
		return FAILED;
	}
	
	/**
	 * Sends only a flag and a time through syncSongInfoEx, without building a SongInfo.
	 */
	public int syncSongInfo(int flag, int time) {
		
		IDisplaySyncService dvs = getService();
		if (dvs != null) {
			try {
				return dvs.syncSongInfoEx(flag, time);
			} catch (RemoteException e) {
				Log.e(TAG, "Dead object in DisplaySync, resetService", e);
				resetService();
				
			}
		}
		
		return FAILED;
	}
	
	/**
	 * Looks the service up at once. If the CAN bus binder is absent, this already sends the start
	 * intent.
	 */
	private DisplaySyncManager(Context context) {
		mContext = context;
		resetService();
		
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
	 * getService is called while serviceLock is held. Java monitors are reentrant, so its own
	 * synchronized block does not deadlock.
	 */
	private IDisplaySyncService resetService() {
		synchronized (serviceLock) {
			mService = null;
			return getService();
		}	
	}
	
	private IDisplaySyncService getService() {
		synchronized (serviceLock) {
			if (mService != null) {
				return mService;
			}

			IBinder b = ServiceManager.getService("jallatec_canbus_service");
			// Starting the service is asynchronous, so this call still returns null. A later
			// getService finds the binder once it is registered.
			if (null == b) {//如果为null就startService
				Intent startCANBusIntent = new Intent();
				startCANBusIntent.setAction("android.intent.action.START_CANBUS_SERVICE");
				startCANBusIntent.addCategory("android.intent.category.CANBUS");
                mContext.startService(startCANBusIntent);
            } else {
            	ICANBusService canbusService = ICANBusService.Stub.asInterface(b);
				try {
					// The handle comes from the CAN bus service's getDisplaySyncService and may
					// itself be null, in which case the next call looks it up again.
					mService = canbusService.getDisplaySyncService();
				} catch (RemoteException e) {
					mService = null;
					
					e.printStackTrace();
				}
			}
			return mService;
		}
	}
	
	private DisplaySyncManager() {
		
	}
}
