/*
 * Wraps a system binder service found through ServiceManager and exposes its call, network, SIM,
 * version and FOTA queries as plain Java methods. Alongside them sit int and string code constants
 * and static helpers that check or label those codes for logs. One instance is shared across the
 * process; it comes from get, or from buildTBoxSvrMng, which registers a boot-completed receiver
 * and hands the instance to a callback once the service appears. Most instance methods follow one
 * path: a fixed fallback on the emulator, a binder liveness check, the IPC, and on RemoteException
 * a log, a fresh lookup and the same kind of fallback.
 */
package jallatec.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import jallatec.tbox.ITBoxService;
import jallatec.tbox.TBoxObserver;

/**
 * Instances are only made through get, since the constructor is private and throws when the
 * service cannot be reached; callers of get and buildTBoxSvrMng must handle a null result.
 */
public class TBoxManager
{
	/**
	 * Used by buildTBoxSvrMng when the manager could not be built at once; onServiceConnected runs
	 * from InitReceiver with whatever get returned then, which may still be null.
	 */
	public static interface ITBoxSvrInitial
	{
		void onServiceConnected(TBoxManager tboxMng);
	}

	private final static String TAG = "TBoxManager";

	/**
	 * Integer.MIN_VALUE, returned by int getters as the no-data marker. Several NONE and UNKNOWN
	 * constants below reuse the same value, so one switch cannot list two of them as cases.
	 */
	public static final int UNKNOWN_VALUE = 0x80000000;
	public static final String UNKNOWN_VALUE_STR = "N/A";
	public static final String ACTION_TBOX_CONNECTION_STATE = "jallatec.intent.action.TBOX_CONNECTION_STATE";
	public static final String EXTRA_TBOX_CONNECTION_STATE = "jallatec.extra.TBOX_CONNECTION_STATE";

	public static final String ACTION_TBOX_EVENT_XCALL_STATE = "jallatec.intent.action.TBOX_EVENT_XCALL_STATE";
	public static final String JALLATEC_EXTRA_TBOX_XCALL_TYPE = "jallatec.extra.TBOX_XCALL_TYPE";
	public static final String JALLATEC_EXTRA_TBOX_XCALL_STATE = "jallatec.extra.TBOX_XCALL_STATE";

	public static final String JALLATEC_ACTION_TBOX_SIGNAL_CHANGED = "jallatec.intent.action.TBOX_SIGNAL_CHANGED";
	public static final String JALLATEC_EXTRA_TBOX_SIGNAL_CSQ = "jallatec.extra.SIGNAL.CSQ";
	public static final String JALLATEC_EXTRA_TBOX_SIGNAL_DBM = "jallatec.extra.SIGNAL.dBm";

	public static final String JALLATEC_ACTION_TBOX_RX_TX_CHANGED = "jallatec.intent.action.TBOX_RXTX_CHANGED";
	public static final String JALLATEC_EXTRA_RX_VALUE = "jallatec.extra.rx.value";
	public static final String JALLATEC_EXTRA_TX_VALUE = "jallatec.extra.tx.value";

	public static final String JALLATEC_ACTION_TBOX_SIM_CHANGED = "jallatec.intent.action.TBOX_SIM_CHANGED";
	public static final String JALLATEC_EXTRA_SIM_VALUE = "jallatec.extra.sim.value";
	public static final String JALLATEC_EXTRA_NET_VALUE = "jallatec.extra.net.value";

	/**
	 * Call types passed to requestStartCall and requestStopCall and labelled by callTypeToString;
	 * FACTORY and RESERVED share the value 1, so callTypeToString reports 1 as CALL_TYPE_FACTORY.
	 */
	public static final int CALL_TYPE_UNKNOWN = 0x80000000;
	public static final int CALL_TYPE_NONE = 0;
	public static final int CALL_TYPE_RESERVED = 1;
	public static final int CALL_TYPE_FACTORY = 1;
	public static final int CALL_TYPE_B_I_CALL = 2;
	public static final int CALL_TYPE_ECALL = 3;

	public static final int TBOX_XCALL_CTL_HANGUP = 0;
	public static final int TBOX_XCALL_CTL_CALL = 1;

	/**
	 * Call status codes as the service reports them; callStateToPhoneCallState folds them into the
	 * four XCALL_PHONE values below.
	 */
	public static final int TBOX_CALL_STATUS_UNKNOWN = 0x80000000;
	public static final int TBOX_CALL_STATUS_CALL_START = 0;
	public static final int TBOX_CALL_STATUS_INCOMING_CALL = 1;
	public static final int TBOX_CALL_STATUS_CALL_FAILED_RECONNECTING = 2;
	public static final int TBOX_CALL_STATUS_CALL_FAILED = 3;
	public static final int TBOX_CALL_STATUS_CALL_CONNECTING = 4;
	public static final int TBOX_CALL_STATUS_CALL_CONNECTED = 5;
	public static final int TBOX_CALL_STATUS_CALL_DATA_SENDING = 6;
	public static final int TBOX_CALL_STATUS_CALL_ENDED = 7;

	public static final int XCALL_PHONE_IDLE = 0;
	public static final int XCALL_PHONE_RINGING = 1;
	public static final int XCALL_PHONE_ACTIVE = 2;
	public static final int XCALL_PHONE_DIALING = 3;

	/**
	 * Network type codes; isValidNetworkType counts only 2 through 4 as connected, so NONE and
	 * CONNECTING are rejected.
	 */
	public static final int NETWORK_TYPE_NONE = 0;
	public static final int NETWORK_TYPE_CONNECTING = 1;
	public static final int NETWORK_TYPE_2G_CONNECTED = 2;
	public static final int NETWORK_TYPE_3G_CONNECTED = 3;
	public static final int NETWORK_TYPE_4G_CONNECTED = 4;

	public static final int CONNECT_AREA_TYPE_CURRENT = 1;
	public static final int CONNECT_AREA_TYPE_NEAR = 0;

	/**
	 * CSQ range used by getdBmValue: 0 to 31 are converted, while 99 and any other value outside
	 * the range give UNKNOWN_VALUE.
	 */
	public static final int CSQ_SIGNAL_NONE = 99;
	public static final int CSQ_SIGNAL_MIN = 0;
	public static final int CSQ_SIGNAL_MAX = 31;
	// MCC + MNC codes of the network operator
	public static final String NET_OPERATOR_UNREG = "00000";
	public static final String NET_OPERATOR_CMCC1 = "46000";
	public static final String NET_OPERATOR_UNICOM = "46001";
	public static final String NET_OPERATOR_CMCC2 = "46002";
	public static final String NET_OPERATOR_TELECOM = "46003";

	public static final String ACTION_TBOX_NETWORK_STATUS = "jallatec.intent.action.TBOX_NETWORK_STATUS";
	public static final String JALLATEC_EXTRA_TBOX_NETWORK_TYPE = "jallatec.extra.TBOX.NETWORK_TYPE";
	public static final String JALLATEC_EXTRA_TBOX_NETWORK_CONN_AREA = "jallatec.extra.TBOX.NETWORK_CONN_AREA";
	public static final String JALLATEC_EXTRA_TBOX_NETWORK_OPER = "jallatec.extra.TBOX.NETWORK_OPER";
	public static final String JALLATEC_EXTRA_TBOX_NETWORK_IP = "jallatec.extra.TBOX.NETWORK_IP";

	public static final int CALLBACK_MODE_UNKNOWN = 0x80000000;
	public static final int CALLBACK_MODE_NORMAL = 0;
	public static final int CALLBACK_MODE_ACTIVE = 1;

	public static final int HU_MUTE_STATUS_NONE = 0x80000000;
	public static final int HU_MUTE_STATUS_ON = 0;
	public static final int HU_MUTE_STATUS_OFF = 1;

	public static final int HU_SVT_STATUS_NONE = 0x80000000;
	public static final int HU_SVT_STATUS_OFF = 0;
	public static final int HU_SVT_STATUS_ON = 1;

	public static final int POS_STATE_LAST_KNOWN_POSITION = 0;
	public static final int POS_STATE_CURRENT_POSITION = 1;
	public static final int POS_STATE_INVALID_POSITION = 2;

	public static final int TBOX_UPGRADE_STATE_NORMAL = 0;
	public static final int TBOX_UPGRADE_STATE_UPGRADING = 1;

	public static final int SIM_STATUS_CARD_UNAVAILABLE = 0;
	public static final int SIM_STATUS_CARD_AVAILABLE = 1;

	public static final int NETWORK_STATUS_UNAVAILABLE = 0;
	public static final int NETWORK_STATUS_AVAILABLE = 1;
	public static final int FOTA_TBOX_START_CHECK_SUCC = 0;
	public static final int FOTA_TBOX_START_CHECK_FAIL = 1;

	public static final int FOTA_PACKAGE_SEND_SUCC = 0;
	public static final int FOTA_PACKAGE_SEND_FAIL = 1;

	/**
	 * FOTA update states run from -1 to 3 and are labelled by UpgradeFOTAStateToString;
	 * isFOTAUpdateMode treats only BEGIN and UPDATING as an update in progress, and
	 * getFOATUpdateState returns -1, the value of INITIAL, as its fallback.
	 */
	public static final int TBOX_FOTA_UPDATE_INITIAL = -1;

	public static final int TBOX_FOTA_UPDATE_BEGIN = 0;

	public static final int TBOX_FOTA_UPDATE_UPDATING = 1;

	public static final int TBOX_FOTA_UPDATE_SUCCESS = 2;

	public static final int TBOX_FOTA_UPDATE_FAIL = 3;

	public static final int TBOX_FOTA_RESULT_SUCCESS = 0;
	public static final int TBOX_FOTA_RESULT_FAIL = 1;

	public static final int START_XCALL_BUSINESS_INITIAL = 0;
	public static final int START_XCALL_BUSINESS_START = 1;
	public static final int START_XCALL_BUSINESS_TIMEOUT_SHOW_HINT = 2;
	public static final int START_XCALL_BUSINESS_FINISH = 3;

	/**
	 * Builds a log label of the form "<value> NAME". Codes that match no case go to the default
	 * branch and come back as "callTypeToString - <value>", so 7 gives "callTypeToString - 7". The
	 * other *ToString helpers below use the same scheme.
	 */
	public static String callTypeToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case CALL_TYPE_UNKNOWN:
			result = value + " CALL_TYPE_UNKNOWN";
			break;
		case CALL_TYPE_NONE:
			result = value + " CALL_TYPE_NONE";
			break;
		case CALL_TYPE_FACTORY:
			result = value + " CALL_TYPE_FACTORY";
			break;
		case CALL_TYPE_B_I_CALL:
			result = value + " CALL_TYPE_B_I_CALL";
			break;
		case CALL_TYPE_ECALL:
			result = value + " CALL_TYPE_ECALL";
			break;
		default:
			result = "callTypeToString - " + value;
			break;
		}
		return result;
	}

	/**
	 * True only for 1, 2 and 3; NONE, UNKNOWN and any other int give false, so 0 and
	 * Integer.MIN_VALUE never pass.
	 */
	public static boolean checkIsValidCallType(int value)
	{
		boolean result = false;
		switch (value)
		{
		case CALL_TYPE_B_I_CALL:
		case CALL_TYPE_ECALL:
		case CALL_TYPE_FACTORY:
			result = true;
			break;

		case CALL_TYPE_NONE:
		default:
			result = false;
			break;
		}

		return result;
	}

	/**
	 * Unlike the other helpers, the initial string already carries the UNKNOWN label and the
	 * default branch keeps it, so an unlisted code such as 9 yields "9 TBOX_CALL_STATUS_UNKNOWN"
	 * rather than a "name - value" string.
	 */
	public static String callStatusToString(int value)
	{
		String result = value + " TBOX_CALL_STATUS_UNKNOWN";
		switch (value)
		{
		case TBOX_CALL_STATUS_UNKNOWN:
			result = value + " TBOX_CALL_STATUS_UNKNOWN";
			break;

		case TBOX_CALL_STATUS_CALL_START:
			result = value + " TBOX_CALL_STATUS_CALL_START";
			break;

		case TBOX_CALL_STATUS_INCOMING_CALL:
			result = value + " TBOX_CALL_STATUS_INCOMING_CALL";
			break;

		case TBOX_CALL_STATUS_CALL_FAILED_RECONNECTING:
			result = value + " TBOX_CALL_STATUS_CALL_FAILED_RECONNECTING";
			break;

		case TBOX_CALL_STATUS_CALL_FAILED:
			result = value + " TBOX_CALL_STATUS_CALL_FAILED";
			break;

		case TBOX_CALL_STATUS_CALL_CONNECTING:
			result = value + " TBOX_CALL_STATUS_CALL_CONNECTING";
			break;

		case TBOX_CALL_STATUS_CALL_CONNECTED:
			result = value + " TBOX_CALL_STATUS_CALL_CONNECTED";
			break;

		case TBOX_CALL_STATUS_CALL_DATA_SENDING:
			result = value + " TBOX_CALL_STATUS_CALL_DATA_SENDING";
			break;

		case TBOX_CALL_STATUS_CALL_ENDED:
			result = value + " TBOX_CALL_STATUS_CALL_ENDED";
			break;

		default:
			break;
		}
		return result;
	}

	/**
	 * Collapses nine status codes into four phone states. START is dialing and INCOMING is
	 * ringing. ENDED, UNKNOWN and any other code are idle. Every in-call state, including both
	 * failure codes, counts as active, so 3 (CALL_FAILED) maps to 2 (XCALL_PHONE_ACTIVE).
	 */
	public static final int callStateToPhoneCallState(int state)
	{
		int phoneState = XCALL_PHONE_IDLE;
		switch (state)
		{
		case TBOX_CALL_STATUS_CALL_START:
			phoneState = XCALL_PHONE_DIALING;
			break;

		case TBOX_CALL_STATUS_CALL_CONNECTING:
		case TBOX_CALL_STATUS_CALL_CONNECTED:
		case TBOX_CALL_STATUS_CALL_DATA_SENDING:
		case TBOX_CALL_STATUS_CALL_FAILED_RECONNECTING:
		case TBOX_CALL_STATUS_CALL_FAILED:
			phoneState = XCALL_PHONE_ACTIVE;
			break;

		case TBOX_CALL_STATUS_CALL_ENDED:
			phoneState = XCALL_PHONE_IDLE;
			break;

		case TBOX_CALL_STATUS_INCOMING_CALL:
			phoneState = XCALL_PHONE_RINGING;
			break;

		case TBOX_CALL_STATUS_UNKNOWN:
		default:
			phoneState = XCALL_PHONE_IDLE;
		}

		return phoneState;
	}

	public static boolean isValidNetworkType(int type)
	{
		// Inclusive range test: 2, 3 and 4 give true; 0, 1, negatives and UNKNOWN_VALUE give
		// false.
		boolean result = (type >= NETWORK_TYPE_2G_CONNECTED) && (type <= NETWORK_TYPE_4G_CONNECTED);
		return result;
	}

	public static String networkTypeToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case NETWORK_TYPE_NONE:
			result = value + " NETWORK_TYPE_NONE";
			break;

		case NETWORK_TYPE_CONNECTING:
			result = value + " NETWORK_TYPE_CONNECTING";
			break;

		case NETWORK_TYPE_2G_CONNECTED:
			result = value + " NETWORK_TYPE_2G_CONNECTED";
			break;

		case NETWORK_TYPE_3G_CONNECTED:
			result = value + " NETWORK_TYPE_3G_CONNECTED";
			break;

		case NETWORK_TYPE_4G_CONNECTED:
			result = value + " NETWORK_TYPE_4G_CONNECTED";
			break;

		default:
			result = "networkTypeToString - " + value;
			break;
		}
		return result;
	}

	/**
	 * CURRENT is 1 and NEAR is 0, so a zero from the service reads as the near area, not as
	 * unknown.
	 */
	public static String connectAreaToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case UNKNOWN_VALUE:
			result = value + " UNKNOWN_VALUE";
			break;

		case CONNECT_AREA_TYPE_CURRENT:
			result = value + " CONNECT_AREA_TYPE_CURRENT";
			break;

		case CONNECT_AREA_TYPE_NEAR:
			result = value + " CONNECT_AREA_TYPE_NEAR";
			break;

		default:
			result = "connectAreaToString - " + value;
			break;
		}
		return result;
	}

	/**
	 * Maps a CSQ reading to a dBm magnitude. CSQ 20 gives 113 - 40 = 73, CSQ 0 gives 113 and CSQ
	 * 31 gives 51. The value 99, and any value outside 0..31, returns UNKNOWN_VALUE without
	 * computing.
	 */
	public static int getdBmValue(int signal)
	{
		int result = UNKNOWN_VALUE;
		if (CSQ_SIGNAL_MIN <= signal && signal <= CSQ_SIGNAL_MAX)
		{
			// magnitude of the signal strength in dBm: 113 - CSQ * 2
			result = 113 - signal * 2;
		}
		return result;
	}

	public static String callbackModeToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case CALLBACK_MODE_UNKNOWN:
			result = value + " CALLBACK_MODE_UNKNOWN";
			break;

		case CALLBACK_MODE_NORMAL:
			result = value + " CALLBACK_MODE_NORMAL";
			break;

		case CALLBACK_MODE_ACTIVE:
			result = value + " CALLBACK_MODE_ACTIVE";
			break;

		default:
			result = "callbackModeToString - " + value;
			break;
		}
		return result;
	}

	public static String muteToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case HU_MUTE_STATUS_NONE:
			result = value + " HU_MUTE_STATUS_NONE";
			break;

		case HU_MUTE_STATUS_ON:
			result = value + " HU_MUTE_STATUS_ON";
			break;

		case HU_MUTE_STATUS_OFF:
			result = value + " HU_MUTE_STATUS_OFF";
			break;

		default:
			result = "muteToString - " + value;
			break;
		}
		return result;
	}

	public static String posStateToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case POS_STATE_LAST_KNOWN_POSITION:
			result = value + " POS_STATE_LAST_KNOWN_POSITION";
			break;

		case POS_STATE_CURRENT_POSITION:
			result = value + " POS_STATE_CURRENT_POSITION";
			break;

		case POS_STATE_INVALID_POSITION:
			result = value + " POS_STATE_INVALID_POSITION";
			break;

		default:
			result = "posStateToString - " + value;
			break;
		}
		return result;
	}

	public static String upgradeStateToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case UNKNOWN_VALUE:
			result = value + " UNKNOWN_VALUE";
			break;

		case TBOX_UPGRADE_STATE_NORMAL:
			result = value + " TBOX_UPGRADE_STATE_NORMAL";
			break;

		case TBOX_UPGRADE_STATE_UPGRADING:
			result = value + " TBOX_UPGRADE_STATE_UPGRADING";
			break;

		default:
			result = "upgradeStateToString - " + value;
			break;
		}
		return result;
	}

	/**
	 * True only for 0 (NORMAL) and 1 (UPGRADING); UNKNOWN_VALUE and every other int give false.
	 */
	public static boolean ensureValidTBoxUpgradingResult(int value)
	{
		boolean result = true;
		if (TBOX_UPGRADE_STATE_NORMAL != value && TBOX_UPGRADE_STATE_UPGRADING != value)
			result = false;

		return result;
	}

	public static String simStatusToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case UNKNOWN_VALUE:
			result = value + " UNKNOWN_VALUE";
			break;

		case SIM_STATUS_CARD_UNAVAILABLE:
			result = value + " SIM_STATUS_CARD_UNAVAILABLE";
			break;

		case SIM_STATUS_CARD_AVAILABLE:
			result = value + " SIM_STATUS_CARD_AVAILABLE";
			break;

		default:
			result = "simStatusToString - " + value;
			break;
		}
		return result;
	}

	public static String networkStatusToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case UNKNOWN_VALUE:
			result = value + " UNKNOWN_VALUE";
			break;

		case NETWORK_STATUS_UNAVAILABLE:
			result = value + " NETWORK_STATUS_UNAVAILABLE";
			break;

		case NETWORK_STATUS_AVAILABLE:
			result = value + " NETWORK_STATUS_AVAILABLE";
			break;

		default:
			result = "networkStatusToString - " + value;
			break;
		}
		return result;
	}

	/**
	 * Accepts only the literals 0 and 1, which are the same values as the SUCC and FAIL constants
	 * of the FOTA check and package-send groups.
	 */
	public static boolean ensureValidCheckUpgradeResult(int state)
	{
		boolean result = true;
		if (state != 0 && state != 1)
			result = false;

		return result;
	}

	/**
	 * Switches on the FOTA_TBOX_START_CHECK codes 0 and 1; any other value returns
	 * "checkFOTAStateToString - <value>".
	 */
	public static String checkFOTAFileStateToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case FOTA_TBOX_START_CHECK_SUCC:
			result = value + " FOTA_PACKAGE_SEND_SUCC";
			break;

		case FOTA_TBOX_START_CHECK_FAIL:
			result = value + " FOTA_PACKAGE_SEND_FAIL";
			break;

		default:
			result = "checkFOTAStateToString - " + value;
			break;
		}
		return result;
	}

	/**
	 * True for 0 and 1, the FOTA_PACKAGE_SEND codes; anything else is false.
	 */
	public static boolean ensureValidCheckFOTAFileResult(int state)
	{
		boolean result = true;
		if (state != FOTA_PACKAGE_SEND_FAIL
				&& state != FOTA_PACKAGE_SEND_SUCC)
			result = false;

		return result;
	}

	public static String UpgradeFOTAStateToString(int value)
	{
		String result = value + "";
		switch (value)
		{
		case TBOX_FOTA_UPDATE_INITIAL:
			result = value + " TBOX_FOTA_UPDATE_INITIAL";
			break;

		case TBOX_FOTA_UPDATE_BEGIN:
			result = value + " TBOX_FOTA_UPDATE_BEGIN";
			break;

		case TBOX_FOTA_UPDATE_UPDATING:
			result = value + " TBOX_FOTA_UPDATE_UPDATING";
			break;

		case TBOX_FOTA_UPDATE_SUCCESS:
			result = value + " TBOX_FOTA_UPDATE_SUCCESS";
			break;

		case TBOX_FOTA_UPDATE_FAIL:
			result = value + " TBOX_FOTA_UPDATE_FAIL";
			break;

		default:
			result = "UpgradeFOTAStateToString - " + value;
			break;
		}
		return result;
	}

	/**
	 * Only 0 and 1 give true; INITIAL (-1), SUCCESS (2) and FAIL (3) give false, so a finished
	 * update is not in update mode.
	 */
	public static boolean isFOTAUpdateMode(int value)
	{
		boolean result = true;
		if (TBOX_FOTA_UPDATE_BEGIN != value && TBOX_FOTA_UPDATE_UPDATING != value)
			result = false;

		return result;
	}

	public static boolean ensureValidUpgradeFOTAResult(int value)
	{
		boolean result = true;
		if (TBOX_FOTA_RESULT_FAIL != value && TBOX_FOTA_RESULT_SUCCESS != value)
			result = false;

		return result;
	}

	/**
	 * Set by the constructor on the emulator. Once it is true, no instance method touches the
	 * binder and each one returns its fallback value.
	 */
	private boolean mEmulator = false;
	/**
	 * Used only to send the start-service intent in getService; it stays null on the emulator,
	 * which also makes getService skip that intent.
	 */
	private Context mContext = null;
	/**
	 * Raw binder from ServiceManager; ensureServiceAvailable checks it before each call and
	 * getService replaces it on every lookup.
	 */
	private IBinder mServiceBinder = null;
	/**
	 * Proxy built from mServiceBinder; getService leaves it unchanged when the lookup returns
	 * null.
	 */
	private ITBoxService mService = null;
	/**
	 * Volatile so that the unlocked first check in get sees a fully built object published by
	 * another thread.
	 */
	private static volatile TBoxManager sTBoxManager = null;

	/**
	 * Double-checked locking: the outer test skips the lock once an instance exists, and the inner
	 * test stops two threads that both saw null from each building one. When the constructor
	 * throws because the service is missing, null is returned and the next call tries again. The
	 * context from the first successful call is the one kept.
	 */
	public static TBoxManager get(Context context)
	{
		if (sTBoxManager == null)
		{
			synchronized (TBoxManager.class)
			{
				if (sTBoxManager == null)
				{
					try
					{
						sTBoxManager = new TBoxManager(context);
					}
					catch (RuntimeException e)
					{
						sTBoxManager = null;
					}
				}
			}
		}
		return sTBoxManager;
	}

	/**
	 * Static, so the process holds one pending callback at a time; a later buildTBoxSvrMng call
	 * that also fails replaces it, and freeTBoxMng clears it.
	 */
	private static ITBoxSvrInitial mCallback;
	
	/**
	 * Waits for the boot-completed broadcast, retries get and passes the result, possibly still
	 * null, to the stored callback. The receiver stays registered after it fires, so later
	 * broadcasts run it again.
	 */
	private static BroadcastReceiver InitReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			if ("jallatec.intent.action.tbox.boot.completed".equals(intent.getAction()))
			{
				sTBoxManager = get(context);
				Log.d(TBoxManager.class.getSimpleName(),
						"Platform jallatec tbox service is ready . Check sTBoxManager is null : " + (sTBoxManager == null));
				if (mCallback != null)
				{
					mCallback.onServiceConnected(sTBoxManager);
				}
			}
		}
	};
	/**
	 * Returns the instance at once when it can be built. Otherwise it stores the callback,
	 * registers InitReceiver on the given context and returns null, and the caller gets the
	 * manager later through onServiceConnected. When an instance already exists, the callback is
	 * neither stored nor called.
	 */
	public static TBoxManager buildTBoxSvrMng(Context context, ITBoxSvrInitial callback)
	{
		if (sTBoxManager == null)
		{
			sTBoxManager = get(context);
			if (sTBoxManager==null)
			{
				mCallback = callback;
				IntentFilter filter = new IntentFilter("jallatec.intent.action.tbox.boot.completed");
				context.registerReceiver(InitReceiver, filter);
			}
		}
		return sTBoxManager;
	}

	/**
	 * Clears the callback and unregisters InitReceiver, but only when an instance exists. Any
	 * exception from unregisterReceiver, such as the receiver never having been registered on this
	 * context, is swallowed.
	 */
	public static void freeTBoxMng(Context context)
	{
		try
		{
			if (sTBoxManager != null)
			{
				mCallback = null;
				context.unregisterReceiver(InitReceiver);
			}
		}
		catch (Exception ex)
		{
		}

	}

	/**
	 * On the emulator (ro.kernel.qemu is "1") the constructor returns early with mEmulator set and
	 * no context or binder, so get yields an instance whose methods only return fallbacks.
	 * Otherwise the context is stored before getService, because getService needs it to send the
	 * start intent. The constructor throws when no binder is found, and get turns that into null.
	 */
	private TBoxManager(Context context)
	{

		String prop = SystemProperties.get("ro.kernel.qemu");
		if (prop.equals("1"))
		{
			mEmulator = true;
			return;
		}
		mContext = context;

		boolean retrived = getService();
		if (retrived == false)
		{
			throw new RuntimeException("TBox service not available!");
		}
		Log.d(TAG, "new TBoxManager");
	}

	/**
	 * Pattern for the wrappers below: fallback on the emulator, then ensureServiceAvailable, then
	 * the IPC. On RemoteException getService runs, so the next call uses a freshly looked-up
	 * binder. The call goes ahead with the current mService whatever ensureServiceAvailable
	 * returned.
	 */
	public boolean isTBoxConnected()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.isTBoxConnected();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService isTBoxConnected died, relaunch!");
			getService();
			return false;
		}
	}

	/**
	 * Falls back to -1, the value of TBOX_FOTA_UPDATE_INITIAL, both on the emulator and after a
	 * RemoteException.
	 */
	public int getFOATUpdateState()
	{
		if (mEmulator == true)
		{
			return -1;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getFOATUpdateState();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService isTBoxConnected died, relaunch!");
			getService();
			return -1;
		}
	}

	public boolean isTBoxUSBConnected()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.isTBoxUSBConnected();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService isTBoxUSBConnected died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean isTBoxSocketConnected()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.isTBoxSocketConnected();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService isTBoxConnected died, relaunch!");
			getService();
			return false;
		}
	}

	/**
	 * hangupBCall and hangupICall both send CALL_TYPE_B_I_CALL, so the service receives the same
	 * request from either; startBCall and startICall below do the same.
	 */
	public boolean hangupBCall()
	{
		return requestStopCall(CALL_TYPE_B_I_CALL);
	}

	public boolean hangupICall()
	{
		return requestStopCall(CALL_TYPE_B_I_CALL);
	}

	public boolean hangupECall()
	{
		return requestStopCall(CALL_TYPE_ECALL);
	}

	/**
	 * Public entry for any call type. The result is the service's answer, or false on the emulator
	 * or when the binder call fails.
	 */
	public boolean requestStopCall(int type)
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.requestStopCall(type);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService requestStopCall died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean startICall()
	{
		return requestStartCall(CALL_TYPE_B_I_CALL);
	}

	public boolean startBCall()
	{
		return requestStartCall(CALL_TYPE_B_I_CALL);
	}

	public boolean startECall()
	{
		return requestStartCall(CALL_TYPE_ECALL);
	}

	/**
	 * Private, so starting a call goes through startICall, startBCall or startECall, which limit
	 * the type to 2 or 3.
	 */
	private boolean requestStartCall(int type)
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.requestStartCall(type);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService requestStartCall died, relaunch!");
			getService();
			return false;
		}
	}

	/**
	 * Returns only the service's boolean reply; the status code itself comes from getXCallState.
	 */
	public boolean requestTBoxCallStatus()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.requestTBoxCallStatus();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService requestTBoxCallStatus died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean requestSIMStatus()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.requestSIMStatus();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService requestSIMStatus died, relaunch!");
			getService();
			return false;
		}
	}

	/**
	 * Returns UNKNOWN_VALUE (Integer.MIN_VALUE) on the emulator or on failure; callTypeToString
	 * labels that value and checkIsValidCallType rejects it.
	 */
	public int getXCallType()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getXCallType();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getXCallType died, relaunch!");
			getService();
			return UNKNOWN_VALUE;
		}
	}

	/**
	 * The raw status can be passed to callStateToPhoneCallState; the UNKNOWN_VALUE fallback maps
	 * to XCALL_PHONE_IDLE there.
	 */
	public int getXCallState()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getXCallState();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getXCallState died, relaunch!");
			getService();
			return UNKNOWN_VALUE;
		}
	}

	public boolean isCallbackMode()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.isCallbackMode();

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService isCallbackMode died, relaunch!");
			getService();
			return false;
		}
	}

	/**
	 * Falls back to 0, which equals NETWORK_TYPE_NONE, rather than to UNKNOWN_VALUE like the area
	 * getter below.
	 */
	public int getTBoxNetworkType()
	{
		if (mEmulator == true)
		{
			return 0;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxNetworkType();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getTBoxNetworkType died, relaunch!");
			getService();
			return 0;
		}
	}

	public int getTBoxNetworkArea()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxNetworkArea();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getTBoxNetworkArea died, relaunch!");
			getService();
			return UNKNOWN_VALUE;
		}
	}

	/**
	 * Falls back to NET_OPERATOR_UNREG on the emulator and on a failed call.
	 */
	public String getNetWorkOperator()
	{
		if (mEmulator == true)
		{
			return NET_OPERATOR_UNREG;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getNetWorkOperator();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getNetWorkOperator died, relaunch!");
			getService();
			return NET_OPERATOR_UNREG;
		}
	}

	public String getIPAddress()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE_STR;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getIPAddress();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getIPAddress died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	/**
	 * Returns raw CSQ; getdBmValue converts it and also turns the UNKNOWN_VALUE fallback into
	 * UNKNOWN_VALUE, since that value lies outside 0..31.
	 */
	public int getTBoxSignalCSQ()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxSignalCSQ();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getTBoxSignalCSQ died, relaunch!");
			getService();
			return UNKNOWN_VALUE;
		}
	}

	/**
	 * The byte counters fall back to 0, so a failed query reads the same as no traffic.
	 */
	public long getTxBytesCount()
	{
		if (mEmulator == true)
		{
			return 0;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTxBytesCount();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getTxBytesCount died, relaunch!");
			getService();
			return 0;
		}
	}

	public long getRxBytesCount()
	{
		if (mEmulator == true)
		{
			return 0;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getRxBytesCount();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getRxBytesCount died, relaunch!");
			getService();
			return 0;
		}
	}

	public boolean isUpgradeMode()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.isUpgradeMode();

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService isUpgradeMode died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean isMuteStatus()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.isMuteStatus();

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService isMuteStatus died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean rebootTBox()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.rebootTBox();

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService rebootTBox died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean isSIMCardReady()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.isSIMCardReady();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService isSIMCardReady died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean isNetworkAvailable()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.isNetworkAvailable();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService isNetworkAvailable died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean requestTBoxVersion()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.requestTBoxVersion();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService requestTBoxVersion died, relaunch!");
			getService();
			return false;
		}
	}

	public String getTBoxMCUVersion()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE_STR;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxMCUVersion();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getTBoxMCUVersion died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	public String getTBoxMPUVersion()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE_STR;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxMPUVersion();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getTBoxMPUVersion died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	public String getTBoxHWVersion()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE_STR;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxHWVersion();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService getTBoxHWVersion died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	/**
	 * The identity getters use two fallbacks: "" on the emulator but UNKNOWN_VALUE_STR ("N/A")
	 * when the IPC fails. Unlike the earlier wrappers, they do not print the stack trace.
	 */
	public String getTBoxIMSI()
	{
		if (mEmulator == true)
		{
			return "";
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxIMSI();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService getTBoxIMSI died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	public String getTBoxIMEI()
	{
		if (mEmulator == true)
		{
			return "";
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxIMEI();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService getTBoxIMEI died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	public String getCCID()
	{
		if (mEmulator == true)
		{
			return "";
		}
		ensureServiceAvailable();
		try
		{
			return mService.getCCID();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService getCCID died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	public String getTBoxMSISDN()
	{
		if (mEmulator == true)
		{
			return "";
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxMSISDN();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService getTBoxMSISDN died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	public String getTBoxID()
	{
		if (mEmulator == true)
		{
			return "";
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxID();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService getTBoxID died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	public String getTBoxSupplierID()
	{
		if (mEmulator == true)
		{
			return "";
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxSupplierID();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService getTBoxSupplierID died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	public boolean requestFOTAUpdate(int state)
	{
		return false;
	}

	/**
	 * A null or empty path returns false before any binder work; otherwise the path string is
	 * handed to the service's requestFOTAUpdate.
	 */
	public boolean requestFOTAUpdateByFile(String filePath)
	{
		if (mEmulator == true)
		{
			return false;
		}

		if (TextUtils.isEmpty(filePath))
		{
			return false;
		}

		ensureServiceAvailable();
		try
		{
			return mService.requestFOTAUpdate(filePath);
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService requestFOTAUpdate died, relaunch!");
			getService();
			return false;
		}

	}

	public boolean isInUserStartCallBusiness()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.isInUserStartCallBusiness();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService isInUserStartCallBusiness died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean inSVTMode()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.inSVTMode();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService inSVTMode died, relaunch!");
			getService();
			return false;
		}
	}

	/**
	 * Forwards to the same service method as isCallbackMode; only the log text differs.
	 */
	public boolean isCallBackMode()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.isCallbackMode();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService callbackMode died, relaunch!");
			getService();
			return false;
		}
	}

	/**
	 * testNumber is passed to the service without any check here.
	 */
	public boolean startFactoryCall(String testNumber)
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.startFactoryCall(testNumber);
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService startFactoryCall died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean hangupFactoryCall()
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.hangupFactoryCall();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService hangupFactoryCall died, relaunch!");
			getService();
			return false;
		}
	}

	public String getTBoxCurrentVersion()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE_STR;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxCurrentVersion();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService inSVTMode died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	/**
	 * Version codes fall back to UNKNOWN_VALUE, while the version strings fall back to "N/A".
	 */
	public int getTBoxCurrentVersionCode()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxCurrentVersionCode();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService getTBoxCurrentVersionCode died, relaunch!");
			getService();
			return UNKNOWN_VALUE;
		}
	}

	public String getTBoxBaseVersion()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE_STR;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxBaseVersion();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService getTBoxBaseVersion died, relaunch!");
			getService();
			return UNKNOWN_VALUE_STR;
		}
	}

	public int getTBoxBaseVersionCode()
	{
		if (mEmulator == true)
		{
			return UNKNOWN_VALUE;
		}
		ensureServiceAvailable();
		try
		{
			return mService.getTBoxBaseVersionCode();
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService getTBoxBaseVersionCode died, relaunch!");
			getService();
			return UNKNOWN_VALUE;
		}
	}

	/**
	 * Returns nothing, so callers cannot tell whether the timeouts reached the service; a
	 * RemoteException only triggers the lookup.
	 */
	public void setCallBusinessTimeout(int startTimeSec, int hintDisplayTimeSec)
	{
		if (mEmulator == true)
		{
			return;
		}
		ensureServiceAvailable();
		try
		{
			mService.setCallBusinessTimeout(startTimeSec, hintDisplayTimeSec);
		}
		catch (RemoteException ex)
		{
			Log.e(TAG, "TBoxService setCallBusinessTimeout died, relaunch!");
			getService();
		}
	}

	/**
	 * Returns the service's boolean reply; on the emulator or after a RemoteException it returns
	 * false.
	 */
	public boolean attachTBoxObserver(TBoxObserver observer)
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.attachTBoxObserver(observer);

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService died, relaunch!");
			getService();
			return false;
		}
	}

	public boolean detachTBoxObserver(TBoxObserver observer)
	{
		if (mEmulator == true)
		{
			return false;
		}
		ensureServiceAvailable();
		try
		{
			return mService.detachTBoxObserver(observer);

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Log.e(TAG, "TBoxService died, relaunch!");
			getService();
			return false;
		}
	}

	/**
	 * Looks the binder up by name on every call. When it is missing and a context exists, it sends
	 * an action-and-category intent through startService and still returns false, so the current
	 * call does not wait for the service to come up. When the binder is found, the proxy is
	 * rebuilt from it.
	 */
	private boolean getService()
	{
		mServiceBinder = ServiceManager.getService("jallatec_tbox_service");
		if (mServiceBinder == null)
		{
			if (mContext == null)
			{
				return false;
			}
			// service not registered yet: ask the system to start it
			Intent it = new Intent();
			it.setAction("android.intent.action.START_TBOX_SERVICE");
			it.addCategory("android.intent.category.TBOX");

			mContext.startService(it);
			return false;
		}
		else
		{
			mService = ITBoxService.Stub.asInterface(mServiceBinder);
			return true;
		}

	}

	/**
	 * A binder counts as usable only if it exists, isBinderAlive is true and pingBinder succeeds;
	 * the || short-circuits, so a null binder is never dereferenced. On failure the two liveness
	 * checks run again for the log, and getService's result is returned.
	 */
	private boolean ensureServiceAvailable()
	{
		if (mServiceBinder == null || mServiceBinder.isBinderAlive() == false || mServiceBinder.pingBinder() == false)
		{
			LOGW("service died? retrive service! mServiceBinder " + mServiceBinder);
			if (mServiceBinder != null)
			{
				LOGW("mServiceBinder.isBinderAlive()" + mServiceBinder.isBinderAlive() + ", mServiceBinder.pingBinder() " + mServiceBinder.pingBinder());
			}
			return getService();
		}
		return true;
	}

	private static void LOGD(String msg)
	{
		Log.d(TAG, msg);

	}

	private static void LOGV(String msg)
	{
		Log.v(TAG, msg);
	}

	private static void LOGW(String msg)
	{
		Log.w(TAG, msg);
	}

}
