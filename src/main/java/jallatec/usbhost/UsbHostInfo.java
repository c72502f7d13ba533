/*
 * Binds to a USB host information service through an implicit intent made of an action and a
 * category, and exposes its device query. The constructor binds at once, and the ServiceConnection
 * callback stores the IUsbHostInfo proxy, sets mStarted and notifies the optional ServiceListener.
 * getUsbHostDevices forwards to the proxy only after that. The not-started case and each caught
 * exception start a fresh bind instead of retrying, so the caller must call again after the
 * listener reports a connection. mStartLock serializes queries against the connection callbacks.
 */
package jallatec.usbhost;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
  * <p>Class: UsbHostInfo</p>
  * <p>Package: jallatec.usbhost</p>
  * <p>Description:</p>
  * <p>
  * This class provide the USB Host relative information.<br>
  * </p>
  */

public class UsbHostInfo {
    
    
    private static final String TAG = "UsbHostInfo";
    
    /**
     * Broadcast actions for USB device attach/detach events
     */
    public static final String ACTION_USBHOST_DEVICE_ATTACHED = "jallatec.usbhost.ACTION_USBHOST_DEVICE_ATTACHED";
    public static final String ACTION_USBHOST_DEVICE_DETACHED = "jallatec.usbhost.ACTION_USBHOST_DEVICE_DETACHED";
    public static final String EXTRA_DEVICE = "device";
    
    /**
     * Service action
     */
    public static final String ACTION_USBHOSTINFO_SERVICE = "android.intent.action.START_USBHOST_SERVICE";
    /**
     * Category for the service action
     */
    public static final String CATEGORY_USBHOSTINFO = "android.intent.category.UsbHostInfo";
    
    public static final int SUCCESS = 0;
    public static final int ERROR = -1;
    
    /**
     * Both methods run while mStartLock is held. Calling getUsbHostDevices from them re-enters the
     * lock on the same thread, which Java allows, but blocking on another thread that waits for
     * that lock would hang.
     */
    public interface ServiceListener{
        void onServiceConnected();
        void onServiceDisconnected();
    }
    
    private ServiceConnection mServiceConnection;
    /**
     * Proxy from the latest onServiceConnected; a disconnect leaves it in place.
     */
    private IUsbHostInfo mUsbHostInfoService = null;
    private Context mContext;
    private final ServiceListener mServiceListener;
    
    private String mPackageName = "";
    
    /**
     * Set true only in onServiceConnected; cleared by every rebind and by the RemoteException and
     * NullPointerException paths.
     */
    private boolean mStarted = false;
    private final Object mStartLock = new Object();
    
    
    /**
     * The connection arrives later through ServiceListener.onServiceConnected; queries made before
     * then only trigger another bind.
     */
    public UsbHostInfo( Context context,
                        ServiceListener serviceListener){
        mContext = context;
        mServiceListener = serviceListener;
        mPackageName = mContext.getPackageName();
        initUsbHostInfoService();
    }
    
    /**
     * Every call releases the previous ServiceConnection, then builds a new one and binds again,
     * so shutdown() has one binding to release.
     */
    private void initUsbHostInfoService(){
                
        // Cleared before unbinding, so no query uses the old proxy while the new binding is
        // pending.
        mStarted = false;
        if (mServiceConnection != null)
            shutdown();
        mServiceConnection = new ServiceConnection(){

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Taking mStartLock makes the proxy and flag update atomic with respect to
                // getUsbHostDevices.
                synchronized(mStartLock){
                    Log.i(TAG, "UsbHostInfoService onServiceConnected");
                    mUsbHostInfoService = IUsbHostInfo.Stub.asInterface(service);
                    mStarted = true;
                    if(mServiceListener != null){
                        mServiceListener.onServiceConnected();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only notifies the listener; mStarted and the old proxy stay as they were, so the
                // next query reaches that proxy, and a RemoteException there leads to a rebind.
                synchronized(mStartLock){
                    Log.i(TAG, "UsbHostInfoService onServiceDisconnected");
                    if(mServiceListener != null){
                        mServiceListener.onServiceDisconnected();
                    }
                }
            }
            
        };
        
        Intent intent = new Intent(ACTION_USBHOSTINFO_SERVICE);
        intent.addCategory(CATEGORY_USBHOSTINFO);
        // BIND_AUTO_CREATE creates the service if it is not running. A false result is only
        // logged, and the connection is still kept for shutdown().
        boolean ret = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        if(!ret){
            Log.e(TAG, "initUsbHostInfoService failed to bind to service");
        }else{
            Log.i(TAG, "initUsbHostInfoService successfully bound to service");
        }
    }
    
    public void shutdown(){
        try{
            // unbindService throws IllegalArgumentException for a connection that is not bound,
            // such as after a failed bind or a second shutdown; the catch swallows it.
            mContext.unbindService(mServiceConnection);
        }catch(IllegalArgumentException e){
            //do nothing
        }
    }
    
    
    /**
     * Passes the caller's Bundle to the remote call. With no connection up, it starts a rebind and
     * returns at once without touching the Bundle, and nothing is returned to tell the two cases
     * apart.
     */
    public void getUsbHostDevices(Bundle usbHostDevices){
        synchronized(mStartLock){
            if(!mStarted){
                Log.e(TAG, "getUsbHostDevice Service not started");
                initUsbHostInfoService();
                return;
            }
            
            // The three caught types each log and rebind; any other exception reaches the caller.
            try {
                mUsbHostInfoService.getUsbHostDevices(usbHostDevices);
            } catch (RemoteException e) {
                Log.e(TAG, "getUsbHostDevice RemoteException");
                e.printStackTrace();
                mStarted = false;
                initUsbHostInfoService();
            } catch (NullPointerException e) {
                Log.e(TAG, "getUsbHostDevice NullPointerException");
                e.printStackTrace();
                mStarted = false;
                initUsbHostInfoService();
            } catch (IllegalStateException e) {
                Log.e(TAG, "getUsbHostDevice IllegalStateException");
                e.printStackTrace();
                initUsbHostInfoService();
            }
            
            return;
        }
    }
}
