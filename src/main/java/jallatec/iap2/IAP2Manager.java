/*
 * Client-side wrapper that gives app code one process-wide handle on the binder service registered
 * as "jallatec_iap2_service", along with the byte message codes, socket names and intent strings
 * used with it. get() creates the single instance under a lock, and the constructor fails unless
 * getService() can find the service, starting it by intent and polling if needed. Every public
 * call goes through getService(), which caches the IIAP2Manager proxy. A RemoteException clears
 * that cache through resetService(), so the binder is looked up again. Incoming messages reach an
 * IIAP2ClientJavaCallback passed to registerCallback(), and getMsgToString() turns their codes
 * into names.
 */
package jallatec.iap2;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class IAP2Manager {

	/**
	 * 0x80000000 is an int, not a byte, so it equals Integer.MIN_VALUE and cannot equal any byte
	 * message code, which sign-extends to the range -128 to 127.
	 */
	static public final int MSG_STATE_UNKNOWN = 0x80000000;

	static public final String CARPLAY_APP_RESTART          = "carplay.intent.app.restart";
	static public final String CARPLAY_APP_EXIT          = "pateo.jallatec.carplay.exit";
	
    static public final String SOCKET_CARPLAY_VIDEO_STREAM                     = "socket_carplay_video_stream"; // 投屏画面
    static public final String SOCKET_CARPLAY_MAIN_AUDIO_PLAY_STREAM           = "socket_carplay_main_audio_play_stream"; // 投屏音频
    static public final String SOCKET_CARPLAY_ALTERNATE_AUDIO_PLAY_STREAM      = "socket_carplay_alternate_audio_play_stream"; // 投屏音频
    static public final String SOCKET_CARPLAY_AUDIO_RECORD_STREAM              = "socket_carplay_audio_record_stream"; // 录音
	static public final String SOCKET_CARPLAY_MSG_STREAM                       = "socket_carplay_msg_stream"; // 消息通道

    static public final String INTENT_STATUS_BAR_UP="pateo.jallatec.app.launcher.control_center_close";
    static public final String INTENT_STATUS_BAR_DOWN="pateo.jallatec.app.launcher.control_center_down";

    static public final String ASTEROID_IPHONE_REMOVED = "ASTEROID_IPHONE_REMOVED";
    static public final String ASTEROID_IPHONE_CONNECTED = "ASTEROID_IPHONE_CONNECTED";
    
    static public final String CARPLAY_APP_TO_BACK = "carplay_app_to_back";
    static public final String CARPLAY_APP_TO_FRONT = "carplay_app_to_front";
    static public final String CARPLAY_MEDIA_CODEC_DECDEC_FAIL = "carplay_media_codec_decode_fail";

    static public final String CARPLAY_AIRPLAY_RESTART = "carplay_airplay_restart";

	//app->carplay
    static public final byte MSG_APP_TO_CARPLAY_VIDEO_START = 0x01;
    static public final byte MSG_APP_TO_CARPLAY_VIDEO_STOP = 0x02;
    static public final byte MSG_APP_TO_CARPLAY_AUDIO_START = 0x03;
    static public final byte MSG_APP_TO_CARPLAY_AUDIO_STOP = 0x04;
    static public final byte MSG_APP_TO_CARPLAY_STATUS_BAR_UP = 0x05;
    static public final byte MSG_APP_TO_CARPLAY_STATUS_BAR_DOWN = 0x06;
    static public final byte MSG_APP_TO_CARPLAY_TOUCHEVENT_ENABLE = 0x07;
    static public final byte MSG_APP_TO_CARPLAY_TOUCHEVENT_DISABLE = 0x08;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_HOME_PRESS = 0x09;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_HOME_LONG_PRESS = 0x10;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_SELECT_PRESS = 0x11;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_SELECT_LONG_PRESS = 0x12;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_BACK_PRESS = 0x13;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_BACK_LONG_PRESS = 0x14;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_SIRI_PRESS = 0x15;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_SIRI_LONG_PRESS = 0x16;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_LEFT_PRESS = 0x17;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_LEFT_LONG_PRESS = 0x18;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_RIGHT_PRESS = 0x19;
    static public final byte MSG_APP_TO_CARPLAY_KNOB_EVENT_RIGHT_LONG_PRESS = 0x20;
    static public final byte MSG_APP_TO_CARPLAY_APPLICATION_EXIT = 0x21;
    static public final byte MSG_APP_TO_CARPLAY_APPLICATION_ENTER = 0x22;
    static public final byte MSG_APP_TO_CARPLAY_APPLICATION_FINISH = 0x23;
    static public final byte MSG_APP_TO_CARPLAY_AIRPLAY_RESTART = 0x24;

    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_HookSwitch = 0x30; // 接通/挂断电话
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_Flash      = 0x31; // 电话闪断
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_Drop       = 0x32; // 电话挂断
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey0  = 0x33; // 电话按键0
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey1  = 0x34; // 电话按键1
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey2  = 0x35; // 电话按键2
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey3  = 0x36; // 电话按键3
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey4  = 0x37; // 电话按键4
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey5  = 0x38; // 电话按键5
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey6  = 0x39; // 电话按键6
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey7  = 0x3A; // 电话按键7
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey8  = 0x3B; // 电话按键8
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKey9  = 0x3C; // 电话按键9
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKeyStar  = 0x3D; // 电话按键: *
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_TEL_PhoneKeyPound = 0x3E; // 电话按键: #

    static public final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_ACHome  = 0x40; // 返回Carplay主页面
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_Record  = 0x41; // 录音
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_Play    = 0x42; // 播放
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_Pause   = 0x43; // 暂停
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_PlayOrPause = 0x44; // 播放/暂停
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_ScanNextTrack = 0x45; // 下一首
    static public final byte MSG_APP_TO_CARPLAY_BUTTON_Csmr_ScanPreviousTrack = 0x46; // 上一首
    
    static public final byte MSG_APP_TO_CARPLAY_CHANGE_MODE = 0x47;
    /**
     * Although it sits among the outgoing codes, getMsgToString names this one, as it does
     * MSG_CARPLAY_TO_APP_RAMPVOLUME at 0x54; both lie outside the 0x01 to 0x14 range of the other
     * incoming codes.
     */
    static public final byte MSG_CARPLAY_TO_APP_REQUEST_MODE_CHANGE = 0x48;

    static public final byte MSG_APP_TO_CARPLAY_REQUEST_UI = 0x49; 

    /**
     * The SETUP, RUN and TEARDOWN UI codes (0x50 to 0x52) have no case in getMsgToString, so
     * passing them returns "UnKnown Msg".
     */
    static public final byte MSG_CARPLAY_TO_APP_SETUP_UI = 0x50; 
    static public final byte MSG_CARPLAY_TO_APP_RUN_UI = 0x51; 
    static public final byte MSG_CARPLAY_TO_APP_TEARDOWN_UI = 0x52; 
    static public final byte MSG_APP_TO_CARPLAY_FORCEKEYFRAME = 0x53; 
    
    static public final byte MSG_CARPLAY_TO_APP_RAMPVOLUME = 0x54; 

	//carplay->app
	static public final byte MSG_CARPLAY_TO_APP_VIDEO_START = 0x01;
	/**
	 * Incoming codes reuse the values of the outgoing ones, so a byte alone does not show its
	 * direction: 0x01 is both MSG_APP_TO_CARPLAY_VIDEO_START and MSG_CARPLAY_TO_APP_VIDEO_START.
	 */
	static public final byte MSG_CARPLAY_TO_APP_VIDEO_STOP = 0x02;
	static public final byte MSG_CARPLAY_TO_APP_AUDIO_PLAY_START = 0x03;
	static public final byte MSG_CARPLAY_TO_APP_AUDIO_PLAY_STOP = 0x04;
	static public final byte MSG_CARPLAY_TO_APP_AUDIO_RECORD_START = 0x05;
	static public final byte MSG_CARPLAY_TO_APP_AUDIO_RECORD_STOP = 0x06;

	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_CONNECT = 0x07;
	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_DISCONNECT = 0x08;
	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_NOTSUPPORT = 0x09;

	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_PHONE_IN = 0x0A;
	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_IN = 0x0B;
	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_IN = 0x0C;

	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_PHONE_OUT = 0x0D;
	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_OUT = 0x0E;
	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_OUT = 0x0F;
	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_RECONNECT = 0x10;
	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_ERROR = 0x11;
	static public final byte MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_FINISH = 0x12;
	static public final byte MSG_CARPLAY_TO_APP_APPLICATION_BACK = 0x13;
	
	static public final byte MSG_CARPLAY_TO_APP_MODE_CHANGE      = 0x14;

	/**
	 * These count down from the top of the positive byte range (0x7F, 0x7E, 0x7D, 0x7C), clear of
	 * the 0x01 to 0x14 connection codes.
	 */
	static public final byte MSG_CARPLAY_UI_CARPLAY_NOT_SUPPORT = 0x7F;
	static public final byte MSG_CARPLAY_UI_CARPLAY_CONNECT_TIMEOUT = 0x7E;
	static public final byte MSG_CARPLAY_UI_CARPLAY_DECODE_ERROR = 0x7D;
	static public final byte MSG_CARPLAY_UI_CARPLAY_ENABLE_APP_FINISH = 0x7C;

	static public final int CARPLAY_DEFUALT_VOLUME = 0x11;
    /**
     * Cached binder proxy, read and written only while holding sServiceLock; null until
     * getService() finds the service, and null again after resetService() until the next lookup
     * succeeds.
     */
    private IIAP2Manager mService;

	private static final String TAG = "iAP2Manager";

    /**
     * Maps a received code to its constant name with a switch over the byte; Java rejects
     * duplicate case constants, so the codes listed here never share a value. Any value without a
     * case, such as MSG_CARPLAY_UI_CARPLAY_ENABLE_APP_FINISH (0x7C) or the outgoing 0x47, returns
     * "UnKnown Msg". An outgoing code from 0x01 to 0x14 returns the incoming name with the same
     * value.
     */
    public static String getMsgToString(byte msg) {	   
	    String ret = "UnKnown Msg";
        switch(msg) {
        case MSG_CARPLAY_TO_APP_VIDEO_START:
        	ret = "MSG_CARPLAY_TO_APP_VIDEO_START";
        	break;
        case MSG_CARPLAY_TO_APP_VIDEO_STOP:
        	ret = "MSG_CARPLAY_TO_APP_VIDEO_STOP";
        	break;
        case MSG_CARPLAY_TO_APP_AUDIO_PLAY_START:
        	ret = "MSG_CARPLAY_TO_APP_AUDIO_PLAY_START";
        	break;
        case MSG_CARPLAY_TO_APP_AUDIO_PLAY_STOP:
        	ret = "MSG_CARPLAY_TO_APP_AUDIO_PLAY_STOP";
        	break;
        case MSG_CARPLAY_TO_APP_AUDIO_RECORD_START:
        	ret = "MSG_CARPLAY_TO_APP_AUDIO_RECORD_START";
        	break;
        case MSG_CARPLAY_TO_APP_AUDIO_RECORD_STOP:
        	ret = "MSG_CARPLAY_TO_APP_AUDIO_RECORD_STOP";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_CONNECT:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_CONNECT";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_DISCONNECT:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_DISCONNECT";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_NOTSUPPORT:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_NOTSUPPORT";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_PHONE_IN:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_PHONE_IN";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_IN:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_IN";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_IN:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_IN";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_PHONE_OUT:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_PHONE_OUT";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_OUT:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_SPEAKING_OUT";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_OUT:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_TURN_BY_TURN_OUT";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_RECONNECT:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_RECONNECT";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_ERROR:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_ERROR";
        	break;
        case MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_FINISH:
        	ret = "MSG_CARPLAY_TO_APP_CARPLAY_CONNECT_FINISH";
        	break;
        case MSG_CARPLAY_TO_APP_APPLICATION_BACK:
        	ret = "MSG_CARPLAY_TO_APP_APPLICATION_BACK";
        	break;
        case MSG_CARPLAY_TO_APP_MODE_CHANGE :
        	ret = "MSG_CARPLAY_TO_APP_MODE_CHANGE";
        	break;
        case MSG_CARPLAY_TO_APP_REQUEST_MODE_CHANGE :
        	ret = "MSG_CARPLAY_TO_APP_REQUEST_MODE_CHANGE";
        	break;
        case MSG_CARPLAY_TO_APP_RAMPVOLUME:
        	ret = "MSG_CARPLAY_TO_APP_RAMPVOLUME";
        	break;
        case MSG_CARPLAY_UI_CARPLAY_NOT_SUPPORT:
        	ret = "MSG_CARPLAY_UI_CARPLAY_NOT_SUPPORT";
        	break;
        case MSG_CARPLAY_UI_CARPLAY_CONNECT_TIMEOUT:
        	ret = "MSG_CARPLAY_UI_CARPLAY_CONNECT_TIMEOUT";
        	break;
        case MSG_CARPLAY_UI_CARPLAY_DECODE_ERROR:
        	ret = "MSG_CARPLAY_UI_CARPLAY_DECODE_ERROR";
        	break;
        }
        return ret;
    }

    /**
     * Guards creation of the single instance; the separate sServiceLock guards the binder lookup.
     */
    private static Object sLock = new Object();
    private static IAP2Manager sIAP2Manager = null;
    /**
     * Returns the process-wide instance, creating it on the first successful call. If the
     * constructor throws, for a null context or an unreachable service, the RuntimeException is
     * swallowed, null is returned and sIAP2Manager stays null, so the next call tries again;
     * callers must check for null. Only the first successful caller's context is kept. Because
     * creation runs inside sLock, a slow service start blocks every other get() caller for up to
     * the roughly two seconds getService() may wait.
     */
    public static IAP2Manager get(Context context) {
        synchronized(sLock) {
            if(sIAP2Manager == null) {
                try {
                    sIAP2Manager = new IAP2Manager(context);
                }catch(RuntimeException e) {
                    //ignore runtime exception;
                } catch (Exception e) {
                	Log.e(TAG, "Create IAP2Manager error : " + e.getMessage());
                }
            }
            return sIAP2Manager;
        }
    }

    /**
     * The context is stored before getService() runs because getService() calls
     * mContext.startService() when the service is not yet registered. A null context throws
     * IllegalArgumentException and a missing binder throws RuntimeException, and get() turns both
     * into a null result.
     */
    private IAP2Manager(Context context) {
        this.mContext = context;
        if (this.mContext == null) {
            throw new IllegalArgumentException("IAP2Manager context is null!");
        }
        if (getService() == null) {
            throw new RuntimeException("iAP2Service not available!");
        }       
        Log.d(TAG, "new IAP2Manager");
    }

    /**
     * Every public call below follows the same pattern: look the service up, forward the call, and
     * on RemoteException log, drop the cached binder through resetService() and return false. So
     * false means either a negative answer or an unreachable service, and the failed call is not
     * retried. The next call uses whatever binder resetService() found.
     */
    public boolean testServiceConnect() {
        IIAP2Manager service = getService();
        if(service != null) {
            try {
                return service.testServiceConnect();
            }catch(RemoteException ex) {
                Log.e(TAG, "IAP2Manager died, relaunch!");
                resetService();
                return false;
            }
        }
        return false;
    }

    public boolean isSupportCarPlay() {
        IIAP2Manager service = getService();
        if(service != null) {
            try {
                return service.isSupportCarPlay();
            }catch(RemoteException ex) {
                Log.e(TAG, "IAP2Manager died, relaunch!");
                resetService();
                return false;
            }
        }
        return false;
    }

    /**
     * Logs at error level on each call before forwarding.
     */
    public boolean isIAP2DeviceConnected() {
        IIAP2Manager service = getService();
        if(service != null) {
            try {
            	Log.e(TAG, "isIAP2DeviceConnected");
                return service.isIAP2DeviceConnected();
            }catch(RemoteException ex) {
                Log.e(TAG, "IAP2Manager died, relaunch!");
                resetService();
                return false;
            }
        }
        return false;
    }

    /**
     * Sends one byte code, such as MSG_APP_TO_CARPLAY_VIDEO_START, with no payload; the result is
     * the service's reply, or false when it could not be reached.
     */
    public boolean sendMessageToIAP2(byte msgID) {
        IIAP2Manager service = getService();
        if(service != null) {
            try {
                return service.sendMessageToIAP2(msgID);
            }catch(RemoteException ex) {
                Log.e(TAG, "IAP2Manager died, relaunch!");
                resetService();
                return false;
            }
        }
        return false;
    }

    /**
     * cb travels as a binder, and an implementation extending IIAP2ClientJavaCallback.Stub
     * receives calls to onIAP2MsgCallback through Stub.onTransact. When resetService() later binds
     * a fresh service, nothing here registers cb again.
     */
    public boolean registerCallback(IIAP2ClientJavaCallback cb) {
        IIAP2Manager service = getService();
        if(service != null) {
            try {
                return service.registerCallback(cb);
            }catch(RemoteException ex) {
                Log.e(TAG, "IAP2Manager died, relaunch!");
                resetService();
                return false;
            }
        }
        return false;
    }

    /**
     * Mirrors registerCallback(): a RemoteException resets the cached binder and yields false.
     */
    public boolean unregisterCallback(IIAP2ClientJavaCallback cb) {
        IIAP2Manager service = getService();
        if(service != null) {
            try {
                return service.unregisterCallback(cb);
            }catch(RemoteException ex) {
                Log.e(TAG, "IAP2Manager died, relaunch!");
                resetService();
                return false;
            }
        }
        return false;
    }

    /**
     * Drops the cached proxy and looks the service up again at once. If no binder is registered,
     * getService() sends the start intent and polls inside the failing call, which can block for
     * about two seconds; callers ignore the returned proxy. Calling getService() while already
     * holding sServiceLock works because Java monitors are reentrant.
     */
    private IIAP2Manager resetService() {
        synchronized(sServiceLock) {
            this.mService = null;
            return getService();
        }
    }

    /**
     * Static, so lookups from any instance are serialised; with the single instance from get(), it
     * guards mService.
     */
    private static Object sServiceLock = new Object();
    /**
     * Returns the cached proxy, or finds the binder by name in ServiceManager. When none is
     * registered, it sends the start intent through mContext and polls ten times at 200 ms, about
     * two seconds of sleep at most, keeping the first binder that appears. If none appears, it
     * returns null and leaves mService null, so the next call starts over. The calling thread is
     * blocked while it polls.
     */
    private IIAP2Manager getService() {
        synchronized(sServiceLock) {
            if(this.mService != null) {
                return this.mService;
            }  
            IBinder b = ServiceManager.getService("jallatec_iap2_service");
            if (null == b){
                Intent intent = new Intent();
                intent.setAction("jallatec.intent.action.START_IAP2_SERVICE");
                intent.addCategory("jallatec.intent.category.iAP2");
                mContext.startService(intent);
                for(int i=0; i<10; i++){
                    //wait untill iap2 service start
                    try 
                    {
                        // The sleep comes before each poll, so even a service that registers at
                        // once costs at least 200 ms.
                        Thread.sleep(200);
                    } catch (InterruptedException e) 
                    {
                        // Thread.sleep clears the interrupted flag when it throws, so the
                        // interrupt is only printed and polling carries on.
                        e.printStackTrace();
                    }
                    b = ServiceManager.getService("jallatec_iap2_service");
                    if(b != null) {
                        // asInterface returns the service object itself when it lives in this
                        // process; otherwise it returns a proxy that sends each call over binder.
                        this.mService = IIAP2Manager.Stub.asInterface(b);
                        break;
                    }
                }
            }else {
                this.mService = IIAP2Manager.Stub.asInterface(b);
            }
            return this.mService;
        }
    }
	
    /**
     * Set once in the constructor; getService() uses it only to send the start intent.
     */
    private Context mContext;
}
