/*
 * Wraps a system binder service in a lazily created singleton, and declares the byte message codes
 * and the action and socket name strings exchanged with that service. get builds the single
 * instance, and its constructor requires that the service can be reached. Every public call then
 * goes through getService, which returns a cached proxy or looks the service up; if the service is
 * not registered yet, it starts it by intent and polls. A RemoteException during any call drops
 * the cached proxy through resetService so that a fresh lookup follows. The proxy cache is guarded
 * by one static lock, while the singleton itself is published through a volatile field.
 */
package jallatec.carplay;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * Process-wide client for the binder service registered as "jallatec_carplay_service". Every public
 * query wraps one remote call and returns false both when the service reports false and when it
 * cannot be reached, so callers cannot tell the two apart.
 */
public class CarPlayManager{

	private static final String TAG = "CarPlayManager";

	/**
	 * Action, extra and socket name strings shared with other components; no method in this class
	 * reads or sends them.
	 */
	public static final String CARPLAY_APP_RESTART = "carplay.intent.app.restart";
	public static final String CARPLAY_APP_EXIT = "com.jallatec.carplay.exit";
    public static final String SOCKET_CARPLAY_AUDIO_RECORD_STREAM = "socket_carplay_audio_record_stream";

    public static final String INTENT_STATUS_BAR_UP = "com.jallatec.app.launcher.control_center_close";
    public static final String INTENT_STATUS_BAR_DOWN = "com.jallatec.app.launcher.control_center_down";
    
	public static final String JALLATEC_IPHONE_REMOVED = "JALLATEC_IPHONE_REMOVED";
	public static final String JALLATEC_IPHONE_CONNECTED = "JALLATEC_IPHONE_CONNECTED";
	
	public static final String CARPLAY_APP_TO_BACK = "carplay_app_to_back";
	public static final String CARPLAY_APP_TO_FRONT= "carplay_app_to_front";
	public static final String CARPLAY_MEDIA_CODEC_DECDEC_FAIL = "carplay_media_codec_decode_fail";
	public static final String CARPLAY_AIRPLAY_RESTART = "carplay_airplay_restart";
	
	/**
	 * Commands from the app to the service, passed as the byte argument of sendMessageToCarPlay.
	 * The values are not contiguous: after 9 they jump to 16, and after 25 they jump to 32. Treat
	 * each value as a fixed code rather than as an index into a range.
	 */
	public static final byte MSG_APP_TO_CARPLAY_VIDEO_START                      = 1;
	public static final byte MSG_APP_TO_CARPLAY_VIDEO_STOP                       = 2;
	public static final byte MSG_APP_TO_CARPLAY_AUDIO_START                      = 3;    
	public static final byte MSG_APP_TO_CARPLAY_AUDIO_STOP                       = 4;
	public static final byte MSG_APP_TO_CARPLAY_STATUS_BAR_UP                    = 5;
	public static final byte MSG_APP_TO_CARPLAY_STATUS_BAR_DOWN                  = 6;
	public static final byte MSG_APP_TO_CARPLAY_TOUCHEVENT_ENABLE                = 7;
	public static final byte MSG_APP_TO_CARPLAY_TOUCHEVENT_DISABLE               = 8;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_HOME_PRESS            = 9;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_HOME_LONG_PRESS       = 16;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_SELECT_PRESS          = 17;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_SELECT_LONG_PRESS     = 18;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_BACK_PRESS            = 19;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_BACK_LONG_PRESS       = 20;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_SIRI_PRESS            = 21;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_SIRI_LONG_PRESS       = 22;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_LEFT_PRESS            = 23;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_LEFT_LONG_PRESS       = 24;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_RIGHT_PRESS           = 25;
	public static final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_RIGHT_LONG_PRESS      = 32;
	public static final byte MSG_APP_TO_CARPLAY_APPLICATION_EXIT                 = 33;
	public static final byte MSG_APP_TO_CARPLAY_APPLICATION_ENTER   			 = 34;
	public static final byte MSG_APP_TO_CARPLAY_APPLICATION_FINISH               = 35;
	public static final byte MSG_APP_TO_CARPLAY_AIRPLAY_RESTART                  = 36;
	public static final byte MSG_APP_TO_CARPLAY_APPLICATION_ABNORMAL             = 37;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_HookSwitch       	 = 48;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_Flash       			 = 49;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_Drop                  = 50;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey0             = 51;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey1             = 52;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey2             = 53;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey3             = 54;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey4             = 55;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey5             = 56;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey6             = 57;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey7             = 58;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey8             = 59;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey9             = 60;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKeyStar          = 61;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKeyPound         = 62;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_ACHome    			 = 64;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_Record            	 = 65;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_Play      			 = 66;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_Pause       		 = 67;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_PlayOrPause          = 68;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_ScanNextTrack        = 69;
	public static final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_ScanPreviousTrack    = 70;
	public static final byte MSG_APP_TO_CARPLAY_CHANGE_MODE    			         = 71;
	/**
	 * Although it sits among the app-to-service codes, 72 carries a CARPLAY_TO_APP name, as do 80
	 * to 82 and 84; getMsgToString recognises 72 and 84.
	 */
	public static final byte MSG_CARPLAY_TO_APP_REQUEST_MODE_CHANGE              = 72;
	public static final byte MSG_APP_TO_CARPLAY_REQUEST_UI                       = 73;
	public static final byte MSG_CARPLAY_TO_APP_SETUP_UI                         = 80;
	public static final byte MSG_CARPLAY_TO_APP_RUN_UI                           = 81;
	public static final byte MSG_CARPLAY_TO_APP_TEARDOWN_UI                      = 82;
	public static final byte MSG_APP_TO_CARPLAY_FORCEKEYFRAME                    = 83;
	public static final byte MSG_CARPLAY_TO_APP_RAMPVOLUME                       = 84;
	
	/**
	 * Codes sent from the service to the app. They reuse 1 to 20, which overlap the app-to-service
	 * values above. For example, 5 is both MSG_APP_TO_CARPLAY_STATUS_BAR_UP and
	 * MSG_CARPLAY_TO_APP_AUDIO_RECORD_START, so the direction of a message has to be known from
	 * where it arrived, not from its value.
	 */
	public static final byte MSG_CARPLAY_TO_APP_VIDEO_START           			 = 1;
    public static final byte MSG_CARPLAY_TO_APP_VIDEO_STOP            			 = 2;
    public static final byte MSG_CARPLAY_TO_APP_AUDIO_PLAY_START      			 = 3;
    public static final byte MSG_CARPLAY_TO_APP_AUDIO_PLAY_STOP       			 = 4;
    public static final byte MSG_CARPLAY_TO_APP_AUDIO_RECORD_START    			 = 5;
    public static final byte MSG_CARPLAY_TO_APP_AUDIO_RECORD_STOP     			 = 6;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_CONNECT       			 = 7;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_DISCONNECT    			 = 8;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_NOTSUPPORT    			 = 9;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_PHONE_IN 				 = 10;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_IN 			 = 11;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_IN 		 = 12;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_PHONE_OUT 				 = 13;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_OUT 			 = 14;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_OUT 		 = 15;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_RECONNECT 				 = 16;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_ERROR 			 = 17;
    public static final byte MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_FINISH 			 = 18;
    public static final byte MSG_CARPLAY_TO_APP_APPLICATION_BACK 				 = 19;
    public static final byte MSG_CARPLAY_TO_APP_MODE_CHANGE 				     = 20;
    
    /**
     * UI-level codes counted down from 127, the largest positive value a Java byte can hold, well
     * above the other ranges.
     */
    public static final byte MSG_CARPLAY_UI_CARPLAY_NOT_SUPPORT 				 = 127;
    public static final byte MSG_CARPLAY_UI_CARPLAY_CONNECT_TIMEOUT 			 = 126;
    public static final byte MSG_CARPLAY_UI_CARPLAY_DECODE_ERROR 				 = 125;
    public static final byte MSG_CARPLAY_UI_CARPLAY_ENABLE_APP_FINISH 			 = 124;
	/**
	 * 0x11 is 17 in decimal.
	 */
	public static final int CARPLAY_DEFUALT_VOLUME = 0x11;
	/**
	 * 0x80000000 as an int is Integer.MIN_VALUE, a value that no byte message code can equal.
	 */
	public static final int MSG_STATE_UNKNOWN = 0x80000000;

	public static final String SOCKET_CARPLAY_MSG_STREAM = "socket_carplay_msg_stream";

	/**
	 * Maps a service-to-app code to its constant name for logging. Any value without a case yields
	 * "UnKnown Msg", including 124 and app-to-service-only codes such as 73. Because of the
	 * overlap, passing the app-to-service code 6 returns "MSG_CARPLAY_TO_APP_AUDIO_RECORD_STOP".
	 */
	public static String getMsgToString(byte msg){
		String string = "UnKnown Msg";
		switch (msg) {
		case MSG_CARPLAY_TO_APP_VIDEO_START:
			string = "MSG_CARPLAY_TO_APP_VIDEO_START";
			break;
		case MSG_CARPLAY_TO_APP_VIDEO_STOP:
			string = "MSG_CARPLAY_TO_APP_VIDEO_STOP";
			break; 
		
		case MSG_CARPLAY_TO_APP_AUDIO_PLAY_START:
			string = "MSG_CARPLAY_TO_APP_AUDIO_PLAY_START";
			break; 
			
		case MSG_CARPLAY_TO_APP_AUDIO_PLAY_STOP:
			string = "MSG_CARPLAY_TO_APP_AUDIO_PLAY_STOP";
			break; 
			
		case MSG_CARPLAY_TO_APP_AUDIO_RECORD_START:
			string = "MSG_CARPLAY_TO_APP_AUDIO_RECORD_START";
			break; 
			
		case MSG_CARPLAY_TO_APP_AUDIO_RECORD_STOP:
			string = "MSG_CARPLAY_TO_APP_AUDIO_RECORD_STOP";
			break; 
			
		case MSG_CARPLAY_TO_APP_CARPLAY_CONNECT:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_CONNECT";
			break; 
			
		case MSG_CARPLAY_TO_APP_CARPLAY_DISCONNECT:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_DISCONNECT";
			break; 
			
		case MSG_CARPLAY_TO_APP_CARPLAY_NOTSUPPORT:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_NOTSUPPORT";
			break; 

		case MSG_CARPLAY_TO_APP_CARPLAY_PHONE_IN:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_PHONE_IN";
			break; 
			
		case MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_IN:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_IN";
			break; 
			
		case MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_IN:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_IN";
			break; 
			
		case MSG_CARPLAY_TO_APP_CARPLAY_PHONE_OUT:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_PHONE_OUT";
			break; 

		case MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_OUT:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_OUT";
			break; 

		case MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_OUT:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_OUT";
			break; 
			
		case MSG_CARPLAY_TO_APP_CARPLAY_RECONNECT:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_RECONNECT";
			break;
			 
		case MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_ERROR:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_ERROR";
			break;	
			
		case MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_FINISH:
			string = "MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_FINISH";
			break; 	
			
		case MSG_CARPLAY_TO_APP_APPLICATION_BACK:
			string = "MSG_CARPLAY_TO_APP_APPLICATION_BACK";
			break; 
		case MSG_CARPLAY_TO_APP_MODE_CHANGE:
			string = "MSG_CARPLAY_TO_APP_MODE_CHANGE";
			break;	
		case MSG_CARPLAY_TO_APP_REQUEST_MODE_CHANGE:
			string = "MSG_CARPLAY_TO_APP_REQUEST_MODE_CHANGE";
			break;	
		case MSG_CARPLAY_UI_CARPLAY_NOT_SUPPORT:
			string = "MSG_CARPLAY_UI_CARPLAY_NOT_SUPPORT";
			break; 	
			
		case MSG_CARPLAY_UI_CARPLAY_CONNECT_TIMEOUT:
			string = "MSG_CARPLAY_UI_CARPLAY_CONNECT_TIMEOUT";
			break; 
			
		case MSG_CARPLAY_UI_CARPLAY_DECODE_ERROR:
			string = "MSG_CARPLAY_UI_CARPLAY_DECODE_ERROR";
			break; 
		case MSG_CARPLAY_TO_APP_RAMPVOLUME:
			string = "MSG_CARPLAY_TO_APP_RAMPVOLUME";
			break;	
		default:
			break;
		}
		return string;
	}

	/**
	 * Cached binder proxy. It is null until a lookup succeeds, null again after resetService, and
	 * only read or written while holding sServiceLock.
	 */
	private ICarPlayManager mService;
	/**
	 * Context from the first successful get; contexts passed by later callers are ignored. It is
	 * used only to start the service.
	 */
	private Context			mContext;
	/**
	 * Static lock that serialises lookup and reset of mService across threads.
	 */
	private static Object sServiceLock = new Object();
	/**
	 * Volatile, so that under double-checked locking a thread that sees a non-null value also sees
	 * the fully built instance.
	 */
	private static volatile CarPlayManager sCarPlayManager;

	/**
	 * Returns the shared instance, creating it on first use. If construction throws, the field
	 * stays null and null is returned; this happens for a null context, or when the service is
	 * still unreachable after getService's wait. The next call tries again, so callers have to
	 * null-check the result.
	 */
	public static CarPlayManager get(Context context){
	    if (sCarPlayManager == null) {
            synchronized (CarPlayManager.class) {  
                if (sCarPlayManager == null) {  
                    // Both exceptions the constructor throws are RuntimeExceptions, so they are
                    // swallowed here without a log; only other exceptions reach Log.e.
                    try {
                    	sCarPlayManager = new CarPlayManager(context);
					} catch (RuntimeException e) {
					}
					catch (Exception e) {
						Log.e(TAG, "Create CarPlayManager error : " + e.getMessage());
					}
                }  
            }  
        }  
        return sCarPlayManager; 	    
	}
	
	

	/**
	 * Private, so instances come only from get. A null context throws IllegalArgumentException
	 * before any lookup. If getService returns null, possibly after about 2 s of polling, the
	 * constructor throws RuntimeException, so no instance exists without a reachable service.
	 */
	private CarPlayManager(Context context){
		mContext = context;
		if(mContext == null){
			throw new IllegalArgumentException("CarPlayManager context is null!");
		}

		if(getService() == null){
			throw new RuntimeException("CarPlay service not available!");
		}
		Log.d(TAG, "new CarPlayManager");
	}

	 /**
	  * Every remote wrapper below has this shape: fetch the proxy, which may block while the
	  * service is started, then make one call. On RemoteException it logs, drops the cached proxy
	  * and immediately looks the service up again. The failed call is not retried and the fresh
	  * proxy is discarded here, so this call still returns false.
	  */
	 public boolean testServiceConnect() {
		  ICarPlayManager service = getService();
	        if (service != null) {
	            try {
	                return service.testServiceConnect();
	            } catch (RemoteException ex) {
	                Log.e(TAG, "CarPlayManager died, relaunch!");
	                resetService();
	            }
	        }
	        return false;
	    }

	 public boolean isiPodConnected() {
		  ICarPlayManager service = getService();
	        if (service != null) {
	            try {
	                return service.isiPodConnected();
	            } catch (RemoteException ex) {
	                Log.e(TAG, "CarPlayManager died, relaunch!");
	                resetService();
	            }
	        }
	        return false;
	    }

     public boolean isSupportCarPlay() {
    	 
    		  ICarPlayManager service = getService();
	        if (service != null) {
	            try {
	                return service.isSupportCarPlay();
	            } catch (RemoteException ex) {
	                Log.e(TAG, "CarPlayManager died, relaunch!");
	                resetService();
	            }
	        }
	        return false;
	    }

  public boolean isCarPlayStart() {
         ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.isCarPlayStart();
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }

 public boolean isCarPlayPhoneIdle() {
         ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.isCarPlayPhoneIdle();
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }

 public boolean SwitchScreenToCarPlay() {
        ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.SwitchScreenToCarPlay();
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }

 public boolean isCarPlayNaviIdle() {
        ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.isCarPlayNaviIdle();
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }

 public boolean StopCarPlayNavi() {
       ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.StopCarPlayNavi();
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }

 /**
  * urgency is forwarded unchanged; the service decides what it does.
  */
 public boolean SwitchScreenOffCarPlay(boolean urgency) {
        ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.SwitchScreenOffCarPlay(urgency);
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }

 public boolean SwitchMainAudioToCarPlay() {
        ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.SwitchMainAudioToCarPlay();
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }

 public boolean SwitchMainAudioOffCarPlay(boolean urgency) {
        ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.SwitchMainAudioOffCarPlay(urgency);
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }

    /**
     * Forwards one byte code such as MSG_APP_TO_CARPLAY_VIDEO_START. A false result also covers
     * the case where the service could not be reached.
     */
    public boolean sendMessageToCarPlay(byte msgID) {
        ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.sendMessageToCarPlay(msgID);
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }

 /**
  * The callback object is passed across the binder, and the service calls back into it through
  * ICarPlayClientJavaCallback. resetService only rebinds and registers nothing, so after the
  * service restarts, a callback has to be registered again by the caller.
  */
 public boolean registerCallback(ICarPlayClientJavaCallback cb) {
        ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.registerCallback(cb);
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }

 /**
  * Returns false both when the service reports false and when the service cannot be reached.
  */
 public boolean unregisterCallback(ICarPlayClientJavaCallback cb) {
        ICarPlayManager service = getService();
        if (service != null) {
            try {
                return service.unregisterCallback(cb);
            } catch (RemoteException ex) {
                Log.e(TAG, "CarPlayManager died, relaunch!");
                resetService();
            }
        }
        return false;
    }



    /**
     * Clears the cached proxy and looks the service up again under the same lock, so no other
     * thread can pick up the stale proxy in between. The lookup may start the service and block.
     */
    private ICarPlayManager resetService(){
        synchronized (sServiceLock) {
            mService = null;
            return getService();
        }
    }
	/**
	 * Returns the cached proxy, or null if the service is still not registered after being
	 * started. Every lookup holds sServiceLock, so concurrent first calls wait for a single lookup
	 * instead of each sending a start intent.
	 */
	private ICarPlayManager getService(){
		synchronized (sServiceLock) {
            if (mService != null) {
                return mService;
            }

            // The name has to match the one under which the service registers itself with
            // ServiceManager.
            IBinder b = ServiceManager.getService("jallatec_carplay_service");
			if (null == b) {
            	// Not registered yet: ask for the service to be started through an implicit intent
            	// matched by action and category, then poll for it.
            	Intent serviceIntent = new Intent();
            	serviceIntent.setAction("jallatec.intent.action.START_CARPLAY_SERVICE");
            	serviceIntent.addCategory("jallatec.intent.category.CARPLAY");
            	mContext.startService(serviceIntent);
 
            	// Polls up to 10 times with 200 ms sleeps, so the calling thread blocks for up to
            	// about 2 s. If the binder is still absent after that, mService stays null, the
            	// method returns null, and the next call repeats the whole start-and-poll cycle.
            	for(int i = 0; i < 10; i++){//loop for some millisec,then can get service
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
            		b = ServiceManager.getService("jallatec_carplay_service");
                	if(b != null){
                		mService = ICarPlayManager.Stub.asInterface(b);
                		break;
                    }    
                }
            }else{
            	mService = ICarPlayManager.Stub.asInterface(b);
            }

            return mService;
        }
	}
}
