/*
 * Exposes the vehicle body-control configuration service to apps as a process-wide singleton that
 * forwards each call over Binder. Every public method first asks getService for the cached
 * IBCMConfigService; getService takes it from the CAN bus service found through ServiceManager,
 * and asks the system to start the CAN bus service when it is not registered yet. The cached
 * reference lives in mService under serviceLock. The singleton lives in sManager under
 * instanceLock. When a remote call throws RemoteException, the method logs it, drops the cached
 * reference through resetService and returns false or null, so the next call looks the service up
 * again.
 */
package jallatec.app;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import jallatec.bcmconfig.BCMConfigObserver;
import jallatec.bcmconfig.BCMConfigStatus;
import jallatec.bcmconfig.IBCMConfigService;
import jallatec.canbus.ICANBusService;

public class BCMConfigManager {
	private static final String	tag			= "BCMMng";
	private Context				mContext	= null;
	private IBCMConfigService	mService;
	/**
	 * Static, so a single lock covers creation of sManager and the availability check in get for
	 * the whole process; get takes this lock first and then serviceLock inside getService, while
	 * the call wrappers take only serviceLock.
	 */
	private static Object instanceLock = new Object();
	/**
	 * Held by both resetService and getService, so one thread's clear-and-reload can never
	 * interleave with another thread's lookup and leave mService half updated.
	 */
	private Object serviceLock = new Object();
	/**
	 * Keeps the Context passed on the first get call; contexts passed on later calls are ignored
	 * because the instance is never rebuilt.
	 */
	private static BCMConfigManager	sManager	= null;

	/**
	 * Singleton implementation of BCMConfigManager.
	 * Returns null while the BCM config service is not available.
	 */
	public static BCMConfigManager get(Context context) {
		synchronized(instanceLock) {
			if(sManager == null){
				// Example: the first get while the CAN bus service is not registered builds the
				// manager, sends the start intent and returns null; a later get reuses this
				// instance and succeeds once the service is registered.
				sManager = new BCMConfigManager(context);
			}
			
			// Looks the service up again while none is cached, so a service registered after the
			// first call is found.
			if(sManager.getService() == null) return null;
		}
		 return sManager;
	}
	
	/**
	 * Constructs Manager.
	 */
	private BCMConfigManager(Context context) {
		// The context is used only to send the start intent when the CAN bus service is missing.
		mContext = context;
		// Tries the lookup at construction time and ignores the result; get checks availability
		// again straight after.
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
	
	private IBCMConfigService resetService(){
		synchronized(serviceLock) {
			// Clearing the cache first forces getService past its early return, so it goes back to
			// ServiceManager instead of handing out a binder that just failed.
			mService = null;
			return getService();
		}
	}
	
	// Fetches the BCM config service from the CAN bus service, starting the CAN bus service if it is not registered yet
	private IBCMConfigService getService(){
		synchronized(serviceLock) {
			if(mService != null) return mService;
			// Must match ContextHelper.JALLATEC_CAN_BUS_SERVICE; the lookup goes by this exact name.
			IBinder binder = ServiceManager.getService("jallatec_canbus_service");
			// A missing binder only triggers the start request; the method does not wait for the
			// service, so this call returns null and a later call retries the lookup.
			if (null==binder) {
				Intent startServiceIntent = new Intent();
				startServiceIntent.setAction("android.intent.action.START_CANBUS_SERVICE");
				startServiceIntent.addCategory("android.intent.category.CANBUS");
				mContext.startService(startServiceIntent);
			} else {
				ICANBusService canBusService = ICANBusService.Stub.asInterface(binder);
				try {
					// The BCM config binder is obtained through the CAN bus service rather than
					// from ServiceManager directly; once cached, later calls skip both lookups
					// until resetService clears it.
					mService = canBusService.getBCMConfigService();
				}
				catch (RemoteException e) {
					// A failed fetch leaves nothing cached, so the next getService call tries the
					// whole lookup again.
					mService = null;
					e.printStackTrace();
				}
			}
			return mService;
		}
	}

	/**
	 * Returns null both when the service is unavailable and when the remote call fails, so callers
	 * must handle null.
	 */
	public BCMConfigStatus getBCMConfigStatus(){
		BCMConfigStatus bcmConfigStatus = null;
		// The reference is copied to a local, and the remote call runs without holding
		// serviceLock, so calls from different threads can proceed in parallel and a reset by
		// another thread does not change the binder this call uses.
		IBCMConfigService service = getService();
		if(service != null) {
			try {
				bcmConfigStatus = service.getBCMConfigStatus();		
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in getBCMConfigStatus(), resetService", ex);
				// The reset clears the cache and immediately tries one fresh lookup; this call
				// still returns null, and only the next call benefits from the new binder.
				resetService();
			}
		}
		return bcmConfigStatus;
	}

	//Restore factory default settings
	public boolean restoreFactoryDefaultSetting(){
		IBCMConfigService service = getService();
		// False covers an unavailable service, a remote failure and a refusal by the service
		// alike, so a caller cannot tell these apart from the return value.
		boolean result = false;
		if(service != null) {
			try {
				result = service.restoreFactoryDefaultSetting();		
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in restoreFactoryDefaultSetting(), resetService", ex);
				resetService();
			}
		}
		return result;
	}
	
	//Follow Me Home: Reverse Lamps
	public boolean setFollowMeHomeReverseLamps(boolean setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {
			try {
				result = service.setFollowMeHomeReverseLamps(setting);		
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setFollowMeHomeReverseLamps(), resetService", ex);
				resetService();
			}
		}
		return result;
	}
	
	//Follow Me Home: Dipped Lamps
	public boolean setFollowMeHomeDippedLamps(boolean setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {
			try {
				result = service.setFollowMeHomeDippedLamps(setting);		
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setFollowMeHomeDippedLamps(), resetService", ex);
				resetService();
			}
		}
		return result;
	}
	
	//Follow Me Home: Rear Fog Lamps
	public boolean setFollowMeHomeRearFogLamps(boolean setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {
			try {
				result = service.setFollowMeHomeRearFogLamps(setting);	
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setFollowMeHomeRearFogLamps(), resetService", ex);
				resetService();
			}
		}
		return result;

		
	}
	
	//Follow Me Home: Duration
	public boolean setFollowMeHomeDuration(int setting){
		// The duration is passed through unchanged with no range check here; the service alone
		// decides which values it accepts.
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setFollowMeHomeDuration(setting);	
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setFollowMeHomeDuration(), resetService", ex);
				resetService();
			}
		}		
		return result;		
	}
	
	//Find my Car: Reverse Lamps
	public boolean setFindMyCarReverseLamps(boolean setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {
			try {
				result =  service.setFindMyCarReverseLamps(setting);		
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setFindMyCarReverseLamps(), resetService", ex);
				resetService();
			}
		}
		return result;
	}
	
	//Find my Car: Dipped Lamps
	public boolean setFindMyCarDippedLamps(boolean setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {
			try {
				result = service.setFindMyCarDippedLamps(setting);		
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setFindMyCarDippedLamps(), resetService", ex);
				resetService();
			}
		}	
		return result;
	}
	
	//Find my Car: Rear Fog Lamps
	public boolean setFindMyCarRearFogLamps(boolean setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {
			try {
				result = service.setFindMyCarRearFogLamps(setting);
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setFindMyCarRearFogLamps(), resetService", ex);
				resetService();
			}
		}		
		return result;		
	}
	
	//Find my Car: Duration
	public boolean setFindMyCarDuration(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setFindMyCarDuration(setting);			
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setFindMyCarDuration(), resetService", ex);
				resetService();
			}	
		}		
		return result;	
	}
	
	//Volumetric Sensor Status
	public boolean setVolumetricSensorStatus(int setting){
		// Like the other int options in this class, the value is forwarded as is; its meaning and
		// valid range are defined by the service, not by this manager.
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setVolumetricSensorStatus(setting);	
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setVolumetricSensorStatus(), resetService", ex);
				resetService();
			}
		}		
		return result;
	}
	
	//Ambient Light Option
	public boolean setAmbientLightOption(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setAmbientLightOption(setting);	
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setAmbientLightOption(), resetService", ex);
				resetService();
			}
		}		
		return result;
	}
	
	//Park Lamp Option
	public boolean setParkLampOption(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setParkLampOption(setting);
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setParkLampOption(), resetService", ex);
				resetService();
			}
		}		
		return result;
	}
	
	//Auto Follow Me Home Option
	public boolean setAutoFollowMeHomeOption(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setAutoFollowMeHomeOption(setting);	
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setAutoFollowMeHomeOption(), resetService", ex);
				resetService();
			}
		}		
		return result;		
	}
	
	//Lazy Open Position
	public boolean setLazyOpenPosition(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setLazyOpenPosition(setting);
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setLazyOpenPosition(), resetService", ex);
				resetService();
			}
		}		
		return result;		
	}
	
	//Left Mirror AutoDipping Options
	public boolean setLeftMirrorAutoDippingOptions(boolean setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setLeftMirrorAutoDippingOptions(setting);	
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setLeftMirrorAutoDippingOptions(), resetService", ex);
				resetService();
			}
		}		
		return result;
	}
	
	//Right Mirror AutoDipping Options
	public boolean setRightMirrorAutoDippingOptions(boolean setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setRightMirrorAutoDippingOptions(setting);			
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setRightMirrorAutoDippingOptions(), resetService", ex);
				resetService();
			}
		}		
		return result;
		
	}
	
	//Mirror Auto Fold Options: not supported, always fails
	public boolean setMirrorAutoFoldOptions(int setting){
		// No call reaches the service, so this method neither starts the CAN bus service nor
		// resets the cached binder.
		return false;
	}
	
	//Auto Key Identification Recall Options
	public boolean setAutoKeyIdentificationRecallOptions(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				// Returning directly gives the same outcome as assigning to result, because a
				// thrown exception still falls through to the false at the end.
				return service.setAutoKeyIdentificationRecallOptions(setting);
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setAutoKeyIdentificationRecallOptions(), resetService", ex);
				resetService();
			}
		}		
		return result;
	}
	
	//Passive Single Point Entry Option
	public boolean setPassiveSinglePointEntryOption(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setPassiveSinglePointEntryOption(setting);
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setPassiveSinglePointEntryOption(), resetService", ex);
				resetService();
			}
		}		
		return result;			
	}
	
	// Remote Locking Feedback Options
	public boolean setRemoteLockingFeedbackOptions(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setRemoteLockingFeedbackOptions(setting);					
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setRemoteLockingFeedbackOptions(), resetService", ex);
				resetService();
			}
		}		
		return result;		
	}
	
	//Welcome Light Options
	public boolean setWelcomeLightOptions(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setWelcomeLightOptions(setting);	
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setWelcomeLightOptions(), resetService", ex);
				resetService();
			}
		}		
		return result;			
	}
	
	//Remote Start
	public boolean setRemoteStart(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setRemoteStart(setting);	
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setRemoteStart(), resetService", ex);
				resetService();
			}
		}		
		return result;
	}
	
	//Auto Unlocking Options
	public boolean setAutoUnlockingOption(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setAutoUnlockingOption(setting);		
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setAutoUnlockingOption(), resetService", ex);
				resetService();
			}
		}		
		return result;		
	}
	
	//Single Point Entry Option
	public boolean setSinglePointEntryOption(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setSinglePointEntryOption(setting);		
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setSinglePointEntryOption(), resetService", ex);
				resetService();
			}
		}		
		return result;
		
	}
	
	//Automatic Lock Enabled Options
	public boolean setAutomaticLockEnabledOption(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setAutomaticLockEnabledOption(setting);		
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setAutomaticLockEnabledOption(), resetService", ex);
				resetService();
			}
		}		
		return result;	
	}
	
	// Sunroof Lazy Open
	public boolean setSunroofLazyOpen(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setSunroofLazyOpen(setting);	
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setSunroofLazyOpen(), resetService", ex);
				resetService();
			}	
		}		
		return result;
		
	}
	
	// Shift Into Park Auto unlock
	public boolean setShiftIntoParkAutoUnlock(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setShiftIntoParkAutoUnlock(setting);			
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setShiftIntoParkAutoUnlock(), resetService", ex);
				resetService();
			}
		}		
		return result;	
	}
	
	// Shift Out Of Park Auto lock
	public boolean setShiftOutOfParkAutoLock(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				// Same direct-return form as above; on failure the method still ends with false.
				return service.setShiftOutOfParkAutoLock(setting);		
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setShiftOutOfParkAutoLock(), resetService", ex);
				resetService();
			}
		}		
		return result;			
	}
	
	// Mirror Auto Unfold By Vehicle Moving Options
	public boolean setMirrorAutoUnfoldByVehicleMovingOptions(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setMirrorAutoUnfoldByVehicleMovingOptions(setting);					
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setMirrorAutoUnfoldByVehicleMovingOptions(), resetService", ex);
				resetService();
			}
		}		
		return result;	
	}
	
	// Mirror Auto Fold Unfold Options
	public boolean setMirrorAutoFoldUnfoldOptions(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				// Same direct-return form; after a RemoteException and reset, the caller receives
				// false.
				return service.setMirrorAutoFoldUnfoldOptions(setting);	
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setMirrorAutoFoldUnfoldOptions(), resetService", ex);
				resetService();
			}
		}		
		return result;	
	}
	
	
	// Mirror Auto Unfold By Reverse Options
	public boolean setMirrorAutoUnfoldByReverseOptions(int setting){
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				result = service.setMirrorAutoUnfoldByReverseOptions(setting);					
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in setMirrorAutoUnfoldByReverseOptions(), resetService", ex);
				resetService();
			}
		}		
		return result;	
	}
	
	/**
	 * Attaches an observer.
	 *
	 * @param observer
	 */
	public boolean attachBCMConfigObserver(BCMConfigObserver observer) {
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				// If the binder is later reset after a RemoteException, nothing in this class
				// attaches the observer again to the newly fetched service.
				result = service.attachBCMConfigObserver(observer);
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in attachBCMConfigObserver(), resetService", ex);
				resetService();
			}
		}		
		return result;	
	}

	/**
	 * Detaches an observer.
	 *
	 * @param observer
	 */
	public boolean detachBCMConfigObserver(BCMConfigObserver observer) {
		IBCMConfigService service = getService();
		boolean result = false;
		if(service != null) {			
			try {
				// The detach goes to whatever binder is cached now, which after a reset may differ
				// from the one the observer was attached to.
				result = service.detachBCMConfigObserver(observer);
			} catch (RemoteException ex) {
				Log.e(tag, "Dead object in detachBCMConfigObserver(), resetService", ex);
				resetService();
			}
		}		
		return result;	
	}

	private BCMConfigManager(){}
}
