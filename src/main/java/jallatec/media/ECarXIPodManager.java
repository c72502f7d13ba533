/*
 * Wraps a bound Android service, reached through the IIPodService interface, behind
 * package-private methods that each forward one call to it. The constructor starts an asynchronous
 * bind. The shared ServiceConnection stores the proxy in mIIPodService when the service connects
 * and clears it when the service disconnects. Every wrapper checks that field first, so a call
 * made before the connection arrives returns a failure value without touching the service. When a
 * remote call throws, the wrapper logs it, issues a new bind request and returns the failure
 * value: -1 for int methods, false for boolean ones and null for getRecord.
 */
package jallatec.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class ECarXIPodManager {
	private final Context mContext;
	private static String TAG="ECarXIPodManager";
	private static boolean DEBUG=true;
	private static boolean localLOGV=DEBUG;
	/**
	 * Holds the proxy from the last onServiceConnected and is the only state the wrappers read. It
	 * becomes null only in onServiceDisconnected. A call that throws leaves the old proxy here, so
	 * later calls keep using it until a connect or disconnect callback replaces it.
	 */
	private IIPodService mIIPodService = null;
	private boolean mConnected = false;
	

	public ECarXIPodManager(Context context) {
		mContext = context;
		// The bind completes asynchronously, so right after construction every wrapper still sees
		// a null proxy and returns its failure value. mIPodServiceConn is already set here
		// although it is declared below, because field initializers run before the constructor
		// body.
		getService();
	}

	private void getService() {
		// The intent names the service by an action string equal to the interface's fully
		// qualified class name. The flags are 0 rather than BIND_AUTO_CREATE, so the bind does not
		// start the service, and a connection is delivered only while the service is running. The
		// boolean result of bindService is ignored, so a refused bind shows up only as a proxy
		// that stays null.
		mContext.bindService(new Intent(IIPodService.class.getName()), mIPodServiceConn, 0);
	}

	/**
	 * One connection object serves the first bind and every rebind issued from the wrappers' catch
	 * blocks. Android delivers its callbacks on the main thread.
	 */
	private ServiceConnection mIPodServiceConn = new ServiceConnection(){
	    @Override
	    public void onServiceConnected(ComponentName className, IBinder iservice) {
	    	Log.i(TAG, "IPod: Service Connected");
			// asInterface returns the service object itself when it lives in this process, and
			// otherwise a proxy that marshals calls over the binder.
			mIIPodService = IIPodService.Stub.asInterface(iservice);
	    }
	    @Override
	    public void onServiceDisconnected(ComponentName className) {
	    	Log.i(TAG, "IPod: Service Disconnected");
			// Android keeps the binding and calls onServiceConnected again if the service comes
			// back. Clearing the field here makes wrappers fail at once in the meantime instead of
			// calling a dead proxy.
			mIIPodService = null;
	    }
	};

	/**
	 * Every wrapper below has this shape: a null proxy gives -1 at once, and otherwise the
	 * service's own return value is passed through. A service that itself returns -1 therefore
	 * looks the same to the caller as an unbound one.
	 */
	int play() {
		if(mIIPodService == null){
			Log.e(TAG, "play() : IPodService not connected !");
			return -1;
		}
		try {
			return mIIPodService.play();
		} catch (Exception e) {
			Log.e(TAG, "play() : Exception -- " + e);
			// Catching Exception covers RemoteException from a dead binder as well as runtime
			// exceptions raised by the call. The rebind queues a fresh connection callback that
			// overwrites mIIPodService when it fires. It does not retry this call, which still
			// returns -1.
			getService();
			return -1;
		}
	}

	int pause() {
		if(mIIPodService == null){
			Log.e(TAG, "pause() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.pause();
		} catch (Exception e) {
			Log.e(TAG, "pause() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int stop() {
		if(mIIPodService == null){
			Log.e(TAG, "stop() : IPodService not connected !");
			return -1;
		}
		try {
			return mIIPodService.stop();
		} catch (Exception e) {
			Log.e(TAG, "stop() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int prev() {
		if(mIIPodService == null){
			Log.e(TAG, "prev() : IPodService not connected !");
			return -1;
		}
		try {
			return mIIPodService.prev();
		} catch (Exception e) {
			Log.e(TAG, "prev() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int next() {
		if(mIIPodService == null){
			Log.e(TAG, "next() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.next();
		} catch (Exception e) {
			Log.e(TAG, "next() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int currentTrackInfo() {
		if(mIIPodService == null){
			Log.e(TAG, "currentTrackInfo() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.currentTrackInfo();
		} catch (Exception e) {
			Log.e(TAG, "currentTrackInfo() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	/**
	 * shuffleState goes to the service with no range test here, so the result depends entirely on
	 * how the service handles the value.
	 */
	int setShuffle(int shuffleState) {
		if(mIIPodService == null){
			Log.e(TAG, "setShuffle() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.setShuffle(shuffleState);
		} catch (Exception e) {
			Log.e(TAG, "setShuffle() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int getShuffle() {
		if(mIIPodService == null){
			Log.e(TAG, "getShuffle() : IPodService not connected !");
			return -1;
		}
		try {
			return mIIPodService.getShuffle();
		} catch (Exception e) {
			Log.e(TAG, "getShuffle() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int setRepeat(int repeatState) {
		if(mIIPodService == null){
			Log.e(TAG, "setRepeat() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.setRepeat(repeatState);
		} catch (Exception e) {
			Log.e(TAG, "setRepeat() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int getRepeat() {
		if(mIIPodService == null){
			Log.e(TAG, "getRepeat() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.getRepeat();
		} catch (Exception e) {
			Log.e(TAG, "getRepeat() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int setCategory(int category) {
		if(mIIPodService == null){
			Log.e(TAG, "setCategory() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.setCategory(category);
		} catch (Exception e) {
			Log.e(TAG, "setCategory() : Exception -- " + e);
			getService();
			return -1;
		}
	}
	
	int setHierarchy(int mode) {
		if(mIIPodService == null){
			Log.e(TAG, "setHierarchy() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.setHierarchy(mode);
		} catch (Exception e) {
			Log.e(TAG, "setHierarchy() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int getCategory() {
		if(mIIPodService == null){
			Log.e(TAG, "getCategory() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.getCategory();
		} catch (Exception e) {
			Log.e(TAG, "getCategory() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int selectDB(int index) {
		if(mIIPodService == null){
			Log.e(TAG, "selectDB() : IPodService not connected !");
			return -1;
		}
		try {
			return mIIPodService.selectDB(index);
		} catch (Exception e) {
			Log.e(TAG, "selectDB() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	/**
	 * Only the int the service returns comes back, and no record data passes through this method.
	 * offset and count are forwarded with no bounds check, whether or not getRecordCount was
	 * called first.
	 */
	int getRecords(int offset, int count) {
		if(mIIPodService == null){
			Log.e(TAG, "getRecords() : IPodService not connected !");
			return -1;
		}
		try {
			return mIIPodService.getRecords(offset, count);
		} catch (Exception e) {
			Log.e(TAG, "getRecords() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int getRecordCount() {
		if(mIIPodService == null){
			Log.e(TAG, "getRecordCount() : IPodService not connected !");
			return -1;
		}
		try {
			return mIIPodService.getRecordCount();
		} catch (Exception e) {
			Log.e(TAG, "getRecordCount() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	/**
	 * Returns null both when the proxy is absent and when the call throws, so callers need a null
	 * check before using the string. A null returned by the service itself reads the same way.
	 */
	String getRecord(int offset) {
		if(mIIPodService == null){
			Log.e(TAG, "getRecord() : IPodService not connected !");
			return null;
		}		try {
			return mIIPodService.getRecord(offset);
		} catch (Exception e) {
			Log.e(TAG, "getRecord() : Exception -- " + e);
			getService();
			return null;
		}
	}

	/**
	 * The selectedList array and the onlyCategory flag go to the proxy as given, null included.
	 * getAudioCategories below forwards the same three arguments to its own remote method.
	 */
	int getVideoCategories(int categroy, int[] selectedList, boolean onlyCategory) {
		if(mIIPodService == null){
			Log.e(TAG, "getVideoCategories() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.getVideoCategories(categroy, selectedList, onlyCategory);
		} catch (Exception e) {
			Log.e(TAG, "getVideoCategories() : Exception -- " + e);
			getService();
			return -1;
		}
	}
	
	int getAudioCategories(int categroy, int[] selectedList, boolean onlyCategory) {
		if(mIIPodService == null){
			Log.e(TAG, "getAudioCategories() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.getAudioCategories(categroy, selectedList, onlyCategory);
		} catch (Exception e) {
			Log.e(TAG, "getAudioCategories() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	/**
	 * No local state records that fast-forward or rewind has begun. stopFFWREW is forwarded
	 * whether or not startFFW or startRew ran first.
	 */
	int startFFW() {
		if(mIIPodService == null){
			Log.e(TAG, "startFFW() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.startFFW();
		} catch (Exception e) {
			Log.e(TAG, "startFFW() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int startRew() {	
		if(mIIPodService == null){
			Log.e(TAG, "startRew() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.startRew();
		} catch (Exception e) {
			Log.e(TAG, "startRew() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int stopFFWREW() {
		if(mIIPodService == null){
			Log.e(TAG, "stopFFWREW() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.stopFFWREW();
		} catch (Exception e) {
			Log.e(TAG, "stopFFWREW() : Exception -- " + e);
			getService();
			return -1;
		}
	}
	
	int setPosition(int pos) {
		if(mIIPodService == null){
			Log.e(TAG, "setPosition() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.setPosition(pos);
		} catch (Exception e) {
			Log.e(TAG, "setPosition() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	/**
	 * The boolean wrappers return false for an unbound service or a thrown call. A caller cannot
	 * tell that false apart from the service answering false.
	 */
	boolean isOnGettingArtwork() {
		if(mIIPodService == null){
			Log.e(TAG, "isOnGettingArtwork() : IPodService not connected !");
			return false;
		}		try {
			return mIIPodService.isOnGettingArtwork();
		} catch (Exception e) {
			Log.e(TAG, "isOnGettingArtwork() : Exception -- " + e);
			getService();
			return false;
		}
	}

	int getPlayState() {
		if(mIIPodService == null){
			Log.e(TAG, "getPlayState() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.getPlayState();
		} catch (Exception e) {
			Log.e(TAG, "getPlayState() : Exception -- " + e);
			getService();
			return -1;
		}
	}
	
	/**
	 * Reports the service's view of the device, which is separate from whether the service is
	 * bound. False here covers an unbound service as well as a disconnected device.
	 */
	boolean isIPodConnected() {
		if(mIIPodService == null){
			Log.e(TAG, "isIPodConnected() : IPodService not connected !");
			return false;
		}
		try {
			return mIIPodService.isIPodConnected();
		} catch (Exception e) {
			Log.e(TAG, "isIPodConnected() : Exception -- " + e);
			getService();
			return false;
		}
	}

	boolean isAudioMode() {
		if(mIIPodService == null){
			Log.e(TAG, "isAudioMode() : IPodService not connected !");
			return false;
		}		try {
			return mIIPodService.isAudioMode();
		} catch (Exception e) {
			Log.e(TAG, "isAudioMode() : Exception -- " + e);
			getService();
			return false;
		}
	}

	/**
	 * The remote call returns no value. IPOD_CONTROL_RESULT_SUCCESS is reported once it returns
	 * without throwing. exitVideoOutMode, setVideoOutOptions, setIpodStateChange, vo_action and
	 * setCategories report in the same way.
	 */
	int enterVideoOutMode() {
		if(mIIPodService == null){
			Log.e(TAG, "enterVideoOutMode() : IPodService not connected !");
			return -1;
		}		try {
			mIIPodService.enterVideoOutMode();
			return ECarXIPodManagerConstants.IPOD_CONTROL_RESULT_SUCCESS;
		} catch (Exception e) {
			Log.e(TAG, "enterVideoOutMode() : Exception -- " + e);
			getService();
			return -1;
		}
	}
	
	int exitVideoOutMode() {
		if(mIIPodService == null){
			Log.e(TAG, "exitVideoOutMode() : IPodService not connected !");
			return -1;
		}		try {
			mIIPodService.exitVideoOutMode();
			return ECarXIPodManagerConstants.IPOD_CONTROL_RESULT_SUCCESS;
		} catch (Exception e) {
			Log.e(TAG, "exitVideoOutMode() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	/**
	 * Returns the service's own value, whereas setVideoOutOptions always reports a fixed
	 * IPOD_CONTROL_RESULT_SUCCESS on success.
	 */
	int getVideoOutOptions(int options) {
		if(mIIPodService == null){
			Log.e(TAG, "getVideoOutOptions() : IPodService not connected !");
			return -1;
		}		try {
			return mIIPodService.getVideoOutOptions(options);
		} catch (Exception e) {
			Log.e(TAG, "getVideoOutOptions() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	int setVideoOutOptions(int options) {
		if(mIIPodService == null){
			Log.e(TAG, "setVideoOutOptions() : IPodService not connected !");
			return -1;
		}		try {
			mIIPodService.setVideoOutOptions(options);
			return ECarXIPodManagerConstants.IPOD_CONTROL_RESULT_SUCCESS;
		} catch (Exception e) {
			Log.e(TAG, "setVideoOutOptions() : Exception -- " + e);
			getService();
			return -1;
		}
	}
	
	int setIpodStateChange(int options) {
		if(mIIPodService == null){
			Log.e(TAG, "setIpodStateChange() : IPodService not connected !");
			return -1;
		}		try {
			mIIPodService.setIpodStateChange(options);
			return ECarXIPodManagerConstants.IPOD_CONTROL_RESULT_SUCCESS;
		} catch (Exception e) {
			Log.e(TAG, "setIpodStateChange() : Exception -- " + e);
			getService();
			return -1;
		}
	}

	/**
	 * key is forwarded with no range test against any constant set.
	 */
	int vo_action(int key) {
		if(mIIPodService == null){
			Log.e(TAG, "vo_action() : IPodService not connected !");
			return -1;
		}		try {
			mIIPodService.vo_action(key);
			return ECarXIPodManagerConstants.IPOD_CONTROL_RESULT_SUCCESS;
		} catch (Exception e) {
			Log.e(TAG, "vo_action() : Exception -- " + e);
			getService();
			return -1;
		}
	}
	
	/**
	 * Differs from setCategory, which returns the service's own int. Here the caller gets the
	 * fixed success constant whenever the call does not throw.
	 */
	int setCategories(int categroy) {
		if(mIIPodService == null){
			Log.e(TAG, "setCategories() : IPodService not connected !");
			return -1;
		}		try {
			mIIPodService.setCategories(categroy);
			return ECarXIPodManagerConstants.IPOD_CONTROL_RESULT_SUCCESS;
		} catch (Exception e) {
			Log.e(TAG, "setCategories() : Exception -- " + e);
			getService();
			return -1;
		}
	}
}
