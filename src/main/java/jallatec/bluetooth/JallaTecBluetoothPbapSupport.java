/*
 * Wraps the PBAP client profile proxy in a process-wide singleton that starts, cancels and queries
 * phonebook and call-log syncs and relays their progress to one registered Callback. The
 * constructor requests the proxy, which arrives through onServiceConnected. That method also
 * registers this object as the proxy's event listener, and each event method then forwards its
 * arguments unchanged to the callback if one is set. Until the proxy connects, and after it
 * disconnects, every request returns false, or 0 for getSyncState.
 */
package jallatec.bluetooth;

import android.content.Context;
import android.util.Log;

public class JallaTecBluetoothPbapSupport implements BluetoothProfile.ServiceListener ,BluetoothPbapClient.EventListener{

	private static final String TAG = "BluetoothSupport";
	
	/**
	 * Created on the first getInstance call; the context passed then is used for the proxy
	 * request, and later calls ignore theirs.
	 */
	private static JallaTecBluetoothPbapSupport mInstance=null;
	
	public static JallaTecBluetoothPbapSupport getInstance(Context context){
		if(mInstance==null){
			mInstance=new JallaTecBluetoothPbapSupport(context);
		}
		return mInstance;
	}
	
	
	private BluetoothPbapClient mService;
	private JallaTecBluetoothPbapSupport(Context context) {		
		BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, this, BluetoothProfile.PBAP_CLIENT);
	}

	
	
	
	public interface Callback {
		public void onSyncStateChanged(SyncState oldState,SyncState newState);
		public void onContactItemCountDetermined(int cItemCount);
		public void onContactItemFetched(BluetoothContact nContact);
		public void onCallLogItemCountDetermined(int cItemCount);
		public void onCallLogItemFetched(BluetoothCallLog nCallLog);
		public void onContactCleanDatabase(boolean cSuccess);
	}
	
	/**
	 * Replaced by each setCurrentClient call; while it is null, every relayed event is dropped.
	 */
	private Callback callback;
	public void setCurrentClient(Callback callback) {
		this.callback = callback;
	}
	
	
	@Override
	public void onServiceConnected(int profile, BluetoothProfile proxy) {
		Log.d(TAG, "onServiceConnected");
		mService=(BluetoothPbapClient)proxy;
		// The listener is added only after the proxy is stored, and onServiceDisconnected removes
		// it before clearing the proxy.
		mService.registerEventListener(this);
	}

	@Override
	public void onServiceDisconnected(int profile) {
		Log.d(TAG, "onServiceDisconnected");
		if(null != mService) {
			mService.unregisterEventListener(this);
		}
		mService=null;
	}

	/**
	 * The relays below run as the proxy's listener callbacks and pass each argument through
	 * unchanged.
	 */
	@Override
	public void onCallLogItemCountDetermined(int cItemCount) {
		if (callback!=null) {
			callback.onCallLogItemCountDetermined(cItemCount);
		}
	}

	@Override
	public void onCallLogItemFetched(BluetoothCallLog nCallLog) {
		if (callback!=null) {
			callback.onCallLogItemFetched(nCallLog);
		}

	}

	@Override
	public void onContactItemCountDetermined(int cItemCount) {
		if (callback!=null) {
			callback.onContactItemCountDetermined(cItemCount);
		}
	}

	@Override
	public void onContactItemFetched(BluetoothContact nContact) {
		if (callback!=null) {
			callback.onContactItemFetched(nContact);
		}
	}

	@Override
	public void onSyncStateChanged(SyncState oldState, SyncState newState) {
		if (callback!=null) {
			callback.onSyncStateChanged(oldState, newState);
		}		
		
	}


	@Override
	public void onContactCleanDatabase(boolean cSuccess) {
		// The logs before and after the null check show whether a client actually received the
		// clean result.
		Log.d(TAG, "onContactCleanDatabase 0");
		if (callback!=null) {
			Log.d(TAG, "onContactCleanDatabase 1");
			callback.onContactCleanDatabase(cSuccess);
		}
	}
	
	/**
	 * cLimit is passed through unchecked; the result is the proxy's, or false when no proxy is
	 * attached.
	 */
	public boolean startContactSyncWithLimit(int cLimit){
		if(null != mService) {
			return mService.startContactSyncWithLimit(cLimit);
		}
		return false;
	}

	@Deprecated
	public boolean startContactSync(){
		if(null != mService) {
			return mService.startContactSync();
		}
		return false;
	}
	
	public boolean startCallLogSync(){
		if(null != mService) {
			return mService.startCallLogSync();
		}
		return false;
	}

	public boolean startCallLogSync(int cLimit){
		if(null != mService) {
			return mService.startCallLogSync(cLimit);
		}
		return false;
	}
	
	public boolean cancelSync(){
		if(null != mService) {
			return mService.cancelSync();
		}
		return false;
	}
	
	/**
	 * Returns 0 without a proxy, so callers cannot tell that case apart from a proxy-reported
	 * state of 0.
	 */
	public int getSyncState(){
		if(null != mService) {
			return mService.getSyncState();
		}
		return 0;
	}
		
	public boolean reqPbapCleanDatabase() {
		Log.d(TAG, "reqPbapCleanDatabase");
		if(null != mService) {
			return mService.reqPbapCleanDatabase();
		}
		return false;
	}
	
	/**
	 * Reports false both when no download is running and when no proxy is attached.
	 */
	public boolean isPbapDownloading() {
		if(null != mService) {
			return mService.isPbapDownloading();
		}
		return false;
	}
	
	
}
