/*
 * Lazily created, process-wide singleton location manager built on ManagerBase from a Context.
 */
package jallatec.location;

import android.content.Context;
import android.util.Log;

public class JallaTecLocationManager extends ManagerBase {

	private static final String TAG = "JallaTecLocationManager";
	/**
	 * Error and warning logging helpers under this class's tag.
	 */
	public static void LOGE(String msg) {
        Log.e(TAG, msg);
    }
	public static void LOGW(String msg) {
	    Log.w(TAG, msg);
	}
	
	private static JallaTecLocationManager sLocManager = null;

	/**
	 * Creates the instance once under instanceLock so concurrent callers share it. If construction
	 * throws, the error is logged and null is returned, and the next call tries again because
	 * sLocManager is still null.
	 */
	public static JallaTecLocationManager get(Context context) {
        synchronized (instanceLock) {
            if (sLocManager == null) {
                try {
                    sLocManager = new JallaTecLocationManager(context);
                } catch (RuntimeException e) {
                    LOGE("Create JallaTecLocationManager RuntimeException : " + e.getMessage());
                } catch (Exception e) {
                    LOGE("Create JallaTecLocationManager Exception : " + e.getMessage());
                }
            }
            return sLocManager;
        }
    }
    
    private JallaTecLocationManager(Context context) {
    	super(context);
    }
    
    public boolean attachLocObserver(ILocationInfoCallback observer) {
    	return false;
    }
    
    public boolean detachLocObserver(ILocationInfoCallback observer) {
    	return false;
    }
    
    public String getCurrentLocCity() {
    	return null;
    }
}
