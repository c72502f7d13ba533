/*
 * Reports the phone call state by asking the telephony service through its binder on every query,
 * and reads and writes an integer system property for a separate call state. getPhoneState falls
 * back to STATE_IDLE when the query fails. isIdle, isRinging and isOffhook each return true on
 * failure. The property helpers are static and need no instance.
 */
package jallatec.app;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;

public class PhoneStateHelper {
	private static final String TAG = "PhoneStateHelper";
	private static final boolean DBG = true;
    /**
     * Same values as TelephonyManager's CALL_STATE_IDLE, CALL_STATE_RINGING and CALL_STATE_OFFHOOK
     * (0, 1, 2), so getCallState results can be compared with them directly.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RINGING = 1;
    public static final int STATE_OFFHOOK = 2;

    private Context mContext;

    /**
     * Looks the service up on every call, with no caching. If nothing is registered, asInterface
     * gets null and returns null, and the caller's next call throws the NullPointerException that
     * each method catches.
     */
    private ITelephony getITelephony(){
    	return  ITelephony.Stub.asInterface(ServiceManager.getService(Context.TELEPHONY_SERVICE));
    }

    public  PhoneStateHelper(Context context) {
        mContext = context;
    }

    public int getPhoneState() {
    	int state = STATE_IDLE;

    	try {
    		state = getITelephony().getCallState();
    	}
    	catch (RemoteException ex) {
    		Log.e(TAG, "getPhoneState exception:"+ex.getMessage());
    	}
		catch (NullPointerException ex) {
			Log.e(TAG, "getPhoneState exception:"+ex.getMessage());
		}
    	return state;
    }

    public static int getXCallPhoneState() {
    	// Returns 0 when the property is unset or does not parse as an integer.
    	int state=SystemProperties.getInt("rw.xcall.state", 0);
    	return state;
    }

    public static void setXCallPhoneState(int state) {
    	Log.d(TAG, "setXCallPhoneState :"+state);
    	// Stored as a decimal string, which getXCallPhoneState parses back to an int.
    	SystemProperties.set("rw.xcall.state", String.valueOf(state));
    }

    public boolean isIdle() {
        try {
        	// On failure, each of the three checks returns true, so isIdle, isRinging and
        	// isOffhook can all report true at once while the service is unreachable.
        	boolean state = getITelephony().getCallState() == TelephonyManager.CALL_STATE_IDLE;
        	Log.d(TAG,"  ============= isIDLE:" + state);
        	return state;
        }
        catch (RemoteException ex) {
        	Log.e(TAG, "PhoneStateHelper.isIdle() exception:"+ex.getMessage()+", return true!");
        	return true;
        }
        catch (NullPointerException ex) {
        	Log.e(TAG, "PhoneStateHelper.isIdle() exception:"+ex.getMessage()+", return true!");
        	return true;
        }
    }

    public boolean isRinging() {
        try {
        	boolean state = getITelephony().getCallState() == TelephonyManager.CALL_STATE_RINGING;
        	Log.d(TAG,"  ============= isRinging:" + state);
        	return state;
        }
        catch (RemoteException ex) {
        	Log.e(TAG, "PhoneStateHelper.isRinging() exception:"+ex.getMessage()+", return true!");
        	return true;
        }
        catch (NullPointerException ex) {
        	Log.e(TAG, "PhoneStateHelper.isRinging() exception:"+ex.getMessage()+", return true!");
        	return true;
        }
    }

    public boolean isOffhook() {
        try {
        	boolean state = getITelephony().getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
        	Log.d(TAG, "  ============= isOffhook:" + state);
        	return state;
        }
        catch (RemoteException ex) {
        	Log.e(TAG, "PhoneStateHelper.isOffhook() exception:"+ex.getMessage()+", return true!");
        	return true;
        }
        catch (NullPointerException ex) {
        	Log.e(TAG, "PhoneStateHelper.isOffhook() exception:"+ex.getMessage()+", return true!");
        	return true;
        }
    }
}
