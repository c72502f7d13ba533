/*
 * Holds the registration names of the platform's system services and wraps a few platform calls
 * that act on behalf of a user or of the process. Callers pass one of the name constants to
 * getService to reach a service through ServiceManager. The static helpers pin the user scope to
 * the current user or to all users, so callers need not handle UserHandle themselves.
 */
package jallatec.app;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ServiceManager;
import android.os.UserHandle;

import java.io.File;

public class ContextHelper {

    private static final String TAG = "ContextHelper";
    
    /**
     * These strings are the names the services are registered under in ServiceManager, and are
     * meant to be passed to getService.
     */
    public static final String JALLATEC_BLUETOOTH_SYS_SERVICE = "jallatec_bluetooth_service";

    public static final String JALLATEC_AUDIO_SERVICE = "jallatec_audio";

    public static final String JALLATEC_AUDIO_POLICY_SERVICE = "jallatec_audio_policy";

    public static final String JALLATEC_LOGIN_SERVICE = "jallatec_login_service";

    public static final String JALLATEC_CAR_SIGNAL_SERVICE = "jallatec_car_signal"; 

    public static final String JALLATEC_TBOX_SERVICE = "jallatec_tbox_service";

	/**
	 * BCMConfigManager looks the CAN bus service up with this same string as a literal, so
	 * renaming it here also needs that literal changed.
	 */
	public static final String JALLATEC_CAN_BUS_SERVICE = "jallatec_canbus_service";

	public static final String JALLATEC_CAN_BUS_COMPONMENT_SERVICE = "jallatec_canbus_component_service";

    public static final String JALLATEC_STT_SERVICE = "jallatec_stt_service";

    public static final String JALLATEC_TTS_SERVICE = "jallatec_tts_service";
    
    public static final String JALLATEC_DOWNLOAD_SERVICE = "jallatec_download_service";
   
    public static final String JALLATEC_PHONE_STATE_SERVICE = "jallatec_phone_state";
    
    public static final String JALLATEC_AIR_CONDITIONER_SERVICE = "jallatec_air_conditioner_service";

	public static final String JALLATEC_DIAGNOSIS_SERVICE = "jallatec_diagnosis_service";

	public static final String JALLATEC_CARPLAY_SERVICE = "jallatec_carplay_service";
	
	public static final String JALLATEC_IAP2_SERVICE = "jallatec_iap2_service";

	public static final String JALLATEC_VOICE_SERVICE = "jallatec_voice_service";

	public static final String JALLATEC_NAVI_SERVICE = "jallatec_navi_service";

	public static final String JALLATEC_DVR_SERVICE = "jallatec_dvr_service";
	
    private Context mContext;

    private final Object mSync = new Object();

    private File mDatabasesDir;

    public ContextHelper(Context context) {
        mContext = context;
    }

    /**
     * Only looks up the binder: it returns null when nothing is registered under the name and,
     * unlike BCMConfigManager, does not try to start the service.
     */
    public static IBinder getService(String service) {
        return ServiceManager.getService(service);
    }
    
	public static boolean bindServiceAsUserCurrent(Context context, Intent service, ServiceConnection conn,int flags) {
		// UserHandle.CURRENT binds as whichever user is in the foreground at call time; the result
		// is the platform's bind success flag.
		return context.bindServiceAsUser(service, conn, flags, UserHandle.CURRENT);
	}

	public static void sendBroadcastAsUserAll( final Context context, final Intent intent ) {
		// UserHandle.ALL delivers the intent to receivers of every user on the device, not just
		// the current one.
		context.sendBroadcastAsUser(intent, UserHandle.ALL);
	}
	
	public static void sendBroadcastAsUserAll( final Context context, final Intent intent, String receiverPermission) {
		// Same as above, but only receivers holding receiverPermission get the broadcast.
		context.sendBroadcastAsUser(intent, UserHandle.ALL, receiverPermission);
	}

	public final static void setCanSelfBackground( final boolean backgroundOk ) {
		// Applies to the calling process as a whole, not to a single component.
		android.os.Process.setCanSelfBackground(backgroundOk);
	}
}
