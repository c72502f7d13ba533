/*
 * Client-side facade for the voice service: a process-wide singleton built on ManagerBase that
 * forwards mic, speaker, observer and text requests over binder. get creates the instance once
 * with double-checked locking. When that fails, buildVoiceSvrMng waits for the service's boot
 * broadcast and hands the result to a stored callback. Each forwarding method takes the proxy from
 * getService and returns the service's answer. On RemoteException it logs, calls resetService to
 * drop and look up the proxy again, and returns a default such as false, -1 or null. Shared static
 * state is the singleton, the pending callback and one receiver, which freeVoiceSvrMng releases.
 */
package jallatec.voiceservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import jallatec.voiceservice.role.SpeakerRole;

import java.util.List;

public class VoiceSvrManager extends jallatec.voiceservice.ManagerBase {
    private static final String TAG = "VoiceSvrManager";
    /**
     * Volatile so that the unsynchronized first check in get sees a fully published instance from
     * another thread.
     */
    private static volatile VoiceSvrManager sVoiceSvrManager = null;
    public  static final String NOTIFY_VOICE_SPEAKER_CHANGE = "jallatec.voice.speaker.change";

    // tts role id
    public static final int TTS_ROLE_YANYAN = 3;
    public static final int TTS_ROLE_XIAOFENG = 4;
    public static final int TTS_ROLE_NANNAN = 7;
    public static final int TTS_ROLE_JIAJIA = 9;
    public static final int TTS_ROLE_XIAOQIAN = 11;
    public static final int TTS_ROLE_XIAORONG = 14;
    public static final int TTS_ROLE_XIAOMEI = 15;
    public static final int TTS_ROLE_XIAOLIN = 22;
    public static final int TTS_ROLE_XIAOQIANG = 24;
    public static final int TTS_ROLE_XIAOKUN = 25;
    public static final int TTS_ROLE_XIAOXUE = 99;

    /**
     * Same value as TTS_ROLE_XIAOXUE, so checkTTSRoleValid accepts it through that case label.
     */
    public static final int TTS_ROLE_USER = 99;

    /**
     * Accepts only the eleven listed role constants. For example, 3 or 99 returns true, while 5 or
     * 0 falls to the empty default and returns false.
     */
    public static boolean checkTTSRoleValid(int id)
    {
        boolean ret = false;
        switch (id) {
            case TTS_ROLE_YANYAN:
            case TTS_ROLE_XIAOFENG:
            case TTS_ROLE_NANNAN:
            case TTS_ROLE_JIAJIA:
            case TTS_ROLE_XIAOQIAN:
            case TTS_ROLE_XIAORONG:
            case TTS_ROLE_XIAOMEI:
            case TTS_ROLE_XIAOLIN:
            case TTS_ROLE_XIAOQIANG:
            case TTS_ROLE_XIAOKUN:
            case TTS_ROLE_XIAOXUE:

                ret = true;
                break;
            default:
        }
        return ret;
    }

    // Mic request enum
    public static final int MIC_RECORD_CTL_REQUEST = 1;
    public static final int MIC_RECORD_CTL_RELEASE = 2;
    /**
     * The REQUEST_TYPE values are the ones getMicRequestType names. The RECORD_CTL pair is a
     * separate set that overlaps them numerically: 1 is both CALL and REQUEST.
     */
    public static final int MIC_REQUEST_TYPE_RECORD = 0;
    public static final int MIC_REQUEST_TYPE_CALL = 1;
    public static final int MIC_REQUEST_TYPE_SYSTEM = 2;
    /**
     * Builds a log label by appending the type name to a fixed prefix. 1 gives "MIC_REQ_TYPE -
     * CALL", while an unknown value such as 7 returns the prefix alone.
     */
    public static String getMicRequestType(int type)
    {
        String ret = "MIC_REQ_TYPE - ";
        switch (type){
            case MIC_REQUEST_TYPE_RECORD:
                ret += "RECORD";
                break;
            case MIC_REQUEST_TYPE_CALL:
                ret += "CALL";
                break;
            case MIC_REQUEST_TYPE_SYSTEM:
                ret += "SYSTEM";
                break;
            default:
                break;
        }
        return ret;
    }

    // voice cmd control enum
    public final static int COMMAND_TYPE_PLAY_MODE_CONTROL = 0X00;
    public final static int COMMAND_TYPE_VOLUME_CONTROL = 0X01;
    public final static int COMMAND_TYPE_TRACKS_CONTROL = 0X02;

    public final static int TRACKS_CONTROL_PRE = 0X00;
    public final static int TRACKS_CONTROL_NEXT = 0X01;
    public final static int TRACKS_CONTROL_PLAY = 0X02;
    public final static int TRACKS_CONTROL_PAUSE = 0X03;
    public final static int TRACKS_CONTROL_STOP = 0X04;
    public final static int TRACKS_CONTROL_FAST_FORWARD = 0X05;
    public final static int TRACKS_CONTROL_FAST_BACKWARD = 0X06;

    public final static int VOLUME_CONTROL_UP = 0X00;
    public final static int VOLUME_CONTROL_DOWN = 0X01;
    public final static int VOLUME_CONTROL_MUTE = 0X02;
    public final static int VOLUME_CONTROL_UNMUTE = 0X03;

    public final static int PLAY_MODE_RANDOM = 0X00;
    public final static int PLAY_MODE_SINGLE = 0X01;
    public final static int PLAY_MODE_LOOP = 0X02;

    // media scene control broadcast constant
    public static final String BROADCAST_VOICE_CONTROL_MEDIA = "jallatec.voicerecognition.media";
    public final static String EXTAR_APP_TYPE = "app_type";
    public final static String APP_TYPE_MUSIC = "music";
    public final static String APP_TYPE_RADIO = "radio";
    public static final String EXTAR_ACTION_TYPE = "action_type";
    public static final String DO_ACTION_TYPE_LAUNCH = "launch";
    public static final String DO_ACTION_TYPE_EXIT = "exit";
    public static final String EXTAR_SOURCE_TYPE = "source_type";
    public static final String SOURCE_TYPE_LOCAL = "local";
    public static final String SOURCE_TYPE_ONLINE = "online";
    public static final String SOURCE_TYPE_BLUETOOTH = "bluetooth";
    public static final String SOURCE_TYPE_UDISK = "usb";

    // Exit the app
    public static final String BROADCAST_VOICE_EXIT_APP = "jallatec.voicerecognition.exit";

    // music scene control broadcast constant
    public final static String BROADCAST_VOICE_CONTROL_MUSIC = "jallatec.voicerecognition.control.music";

    // radio scene control broadcast constant
    public final static String BROADCAST_VOICE_CONTROL_RADIO = "jallatec.voicerecognition.control.radio";

    // scene result control bean
    public static final String EXTRA_CONTROL_BEAN = "resultBean";

    /**
     * Double-checked creation: only the first caller past the lock constructs. If the constructor
     * throws (null context or service still missing), the field stays null and null is returned,
     * so a later call tries again.
     */
    public static VoiceSvrManager get(Context context)
    {
        if (sVoiceSvrManager == null) {
            synchronized (VoiceSvrManager.class) {
                if (sVoiceSvrManager == null) {
                    try {
                        sVoiceSvrManager = new VoiceSvrManager(context);
                    }
                    catch (Exception e) {
                        sVoiceSvrManager = null;
                    }
                }
            }
        }
        return sVoiceSvrManager;
    }

    /**
     * Callback for buildVoiceSvrMng callers whose manager could not be created at once.
     */
    public interface IVoiceSvrInitial {
        void onServiceConnected(VoiceSvrManager mng);
    }

    /**
     * Only one pending callback is kept, so a second buildVoiceSvrMng that also fails replaces the
     * first.
     */
    private static IVoiceSvrInitial mCallback;
    /**
     * Static receiver shared by all callers. On the boot broadcast it retries get and passes the
     * result, which may still be null, to the stored callback. It stays registered until
     * freeVoiceSvrMng.
     */
    private static BroadcastReceiver InitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("jallatec.intent.action.voice.boot.completed".equals(action)) {
                // The log reports whether creation succeeded on this retry.
                sVoiceSvrManager = VoiceSvrManager.get(context);
                Log.d(VoiceSvrManager.class.getSimpleName(),"Platform jallatec voice service is ready . Check sVoiceSvrManager is null : " + (sVoiceSvrManager == null));
                if (mCallback != null)
                    mCallback.onServiceConnected(sVoiceSvrManager);
            }
        }
    };

    /**
     * Returns the manager at once when it exists or can be built. Otherwise it stores the
     * callback, registers the receiver on the given context and returns null, so the caller learns
     * of the manager through onServiceConnected. When an instance already exists, the callback is
     * neither stored nor invoked.
     */
    public static VoiceSvrManager buildVoiceSvrMng(Context context, IVoiceSvrInitial callback)
    {
        if (sVoiceSvrManager == null) {
            sVoiceSvrManager = get(context);
            if (sVoiceSvrManager == null) {
                // service not up yet: wait for its boot broadcast
                mCallback = callback;
                IntentFilter jallatecInitFilter = new IntentFilter("jallatec.intent.action.voice.boot.completed");
                context.registerReceiver(InitReceiver,jallatecInitFilter);
            }
        }
        return sVoiceSvrManager;
    }

    /**
     * Unregisters only while a manager exists. Any exception is ignored, including the one Android
     * throws for a receiver that was never registered. The singleton itself is kept.
     */
    public static void freeVoiceSvrMng(Context context)
    {
        try {
            if (sVoiceSvrManager != null) {
                mCallback = null;
                context.unregisterReceiver(InitReceiver);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Private, so instances come only through get, which relies on the base constructor throwing
     * when the service is absent.
     */
    private VoiceSvrManager(Context context)
    {
        super(context);
    }

    /**
     * True when a proxy is cached or a fresh lookup, possibly with the start-and-retry step, finds
     * one.
     */
    public boolean ensureServiceAvailable() {
        return getService() != null;
    }

    /**
     * Returns the service's own connection state. It returns false both when no proxy is found and
     * when the call fails, in which case the proxy is reset.
     */
    public boolean isConnected(){
        final IVoiceService service = getService();
        if (service != null) {
            try {
                return service.isConnected();
            } catch (RemoteException e) {
                LOGE("Dead object in isConnected, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    /**
     * The same Binder object is passed unchanged to requestMic, releaseMic and requestMicRequest
     * on every call from this manager.
     */
    private final IBinder mICallBack = new Binder();

    /**
     * Sends the type (one of the MIC_REQUEST_TYPE values) with this app's op package name and the
     * token. False covers both a refusal and no service.
     */
    public boolean requestMic(int requestType){
        final IVoiceService service = getService();
        if (service!=null){
            try {
                return service.requestMic(requestType,mContext.getOpPackageName(),mICallBack);
            } catch (RemoteException e){
                LOGE("Dead object in requestMic, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    /**
     * Mirrors requestMic with the same package name and token.
     */
    public boolean releaseMic(int requestType){
        final IVoiceService service = getService();
        if (service!=null){
            try {
                return service.releaseMic(requestType,mContext.getOpPackageName(),mICallBack);
            } catch (RemoteException e) {
                LOGE("Dead object in releaseMic, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    //this interface will be abandoned in the future
    @Deprecated
    public boolean requestMicRequest(int control, String callFromPKG)
    {
        final IVoiceService service = getService();
        if (service != null) {
            try {
                return service.requestMicRequest(control, mContext.getOpPackageName(), mICallBack);
            } catch (RemoteException e) {
                LOGE("Dead object in requestMicRequest, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    /**
     * No result is reported; a failed call only resets the proxy.
     */
    public void dismissVuiView() {
        final IVoiceService service = getService();
        if (service != null) {
            try {
                service.dismissVuiView();
            } catch (RemoteException e) {
                LOGE("Dead object in dismissVuiView, resetService" + e.getMessage());
                resetService();
            }
        }
    }

    /**
     * Null means no service or a failed call, not an empty list, so callers need to check it
     * before iterating.
     */
    public List<SpeakerRole> getAllSpeakerRoles()
    {
        final IVoiceService service = getService();
        if (service != null) {
            try {
                return service.getAllSpeakerRoles();
            } catch (RemoteException e) {
                LOGE("Dead object in getAllSpeakerRoles, resetService" + e.getMessage());
                resetService();
            }
        }
        return null;
    }

    public boolean setSpeakerID(int ID)
    {
        final IVoiceService service = getService();
        if (service != null) {
            try {
                return service.setSpeakerID(ID);
            } catch (RemoteException e) {
                LOGE("Dead object in setSpeakerID, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    /**
     * -1 signals no service or a failed call.
     */
    public int getSpeakerID(){
        final IVoiceService service = getService();
        if (service != null) {
            try {
                return service.getSpeakerID();
            } catch (RemoteException e) {
                LOGE("Dead object in getSpeakerID, resetService" + e.getMessage());
                resetService();
            }
        }
        return -1;
    }

    public boolean resetWakeUpSource(){
        final IVoiceService service = getService();
        if (service!=null){
            try {
                return service.resetWakeUpSource();
            } catch (RemoteException e) {
                LOGE("Dead object in resetWakeUpSource, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    /**
     * Registers the observer with the remote service; VoiceObserver supplies default scene
     * handlers.
     */
    public boolean attachVoiceObserver(IVoiceObserver observer) {
        final IVoiceService service = getService();
        if (service != null) {
            try {
                return service.attachVoiceObserver(observer);
            } catch (RemoteException e) {
                LOGE("Dead object in attachtVoiceObserver, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    public boolean detachVoiceObserver(IVoiceObserver observer) {
        final IVoiceService service = getService();
        if (service != null) {
            try {
                return service.detachVoiceObserver(observer);
            } catch (RemoteException e) {
                LOGE("Dead object in attachVoiceObserver, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    public boolean attachTextObserver(ITextObserver observer) {
        final IVoiceService service = getService();
        // Outside an incoming binder call, Binder.getCallingPid returns this process's own pid, so
        // an ordinary app call sends its own pid with the observer.
        int caller_pid = Binder.getCallingPid();
        if (service != null) {
            try {
                return service.attachTextObserver(caller_pid,observer);
            } catch (RemoteException e) {
                LOGE("Dead object in attachtTextObserver, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    /**
     * Sends a pid taken the same way as in attachTextObserver, together with the observer.
     */
    public boolean detachTextObserver(ITextObserver observer) {
        final IVoiceService service = getService();
        int caller_pid = Binder.getCallingPid();
        if (service != null) {
            try {
                return service.detachTextObserver(caller_pid,observer);
            } catch (RemoteException e) {
                LOGE("Dead object in attachTextObserver, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    /**
     * Sends only the caller pid. The result is whatever the service returns, or false when there
     * is no service or the call fails.
     */
    public boolean getStringFromVoice() {
        final IVoiceService service = getService();
        int caller_pid = Binder.getCallingPid();
        if (service != null) {
            try {
                return service.getStringFromVoice(caller_pid);
            } catch (RemoteException e) {
                LOGE("Dead object in getStringFromVoice, resetService" + e.getMessage());
                resetService();
            }
        }
        return false;
    }

    /**
     * The log helpers use this class's TAG, which hides the base class's TAG.
     */
    public static void LOGE(String err){
        Log.e(TAG,err);
    }

    public static void LOGW(String warning){
        Log.w(TAG,warning);
    }

}
