package jallatec.radio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * Client-side wrapper around the IFmRadio service, bound through an implicit intent. While no
 * service is attached, every call returns FAILED or the stated fallback. After a RemoteException,
 * most calls also ask for a new binding.
 */
public class FmRadio {
    /**
     * Service results are passed back unchanged, so values other than SUCCESS and FAILED can reach
     * the caller.
     */
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
    /**
     * FM_BAND_FM
     */
    public static final int FM_BAND_FM = 0;
    /**
     * FM_BAND_AM
     */
    public static final int FM_BAND_AM = 1;
    /**
     * FM_SEEK_DOWN
     */
    public static final int FM_SEEK_DOWN = 1;
    /**
     * FM_SEEK_UP
     */
    public static final int FM_SEEK_UP = 0;
    /**
     * FM_SEEK_ENABLE
     */
    public static final int FM_SEEK_ENABLE = 0;
    /**
     * FM_SEEK_DISABLE
     */
    public static final int FM_SEEK_DISABLE = 1;
    /**
     * FM_FINE_TUNE_ON
     */
    public static final int FM_FINE_TUNE_ON = 1;
    /**
     * FM_FINE_TUNE_OFF
     */
    public static final int FM_FINE_TUNE_OFF = 0;

    private static final String TAG = "FmRadio";

    /**
     * With DBG fixed to true, every call made while unbound also logs a full stack trace.
     */
    private static final boolean DBG = true;

    public static final String ACTION_FMRADIO = "android.intent.action.START_FMRADIO_SERVICE";

    public static final String CATEGORY_FMRADIO = "android.intent.category.FmRadio";

    private IFmRadio mService;
    private Context mContext;
    private ServiceListener mServiceListener;

    /**
     * Keeps callers from creating an instance without a context and a listener.
     */
    @SuppressWarnings("unused")
    private FmRadio() {
    }

    /**
     * create the fm radio.
     *
     * @param context,  context  handle
     * @param listener,callback func
     */
    public FmRadio(Context context, ServiceListener listener) {
        mContext = context;
        mServiceListener = listener;
        initService();
    }

    /**
     * ReStart fm radio
     *
     * @return success FmRadio.SUCCESS or FmRadio.FAILED
     */
    public int reStart() {
        // Reports only whether the bind request was accepted. The connection itself arrives later
        // through ServiceListener.onServiceConnected. After exit there is no connection to bind.
        if (mConnection != null && initService()) {
            return SUCCESS;
        }
        return FAILED;
    }

    /**
     * Initial fm radio service
     *
     * @return success true,or false
     */
    private boolean initService() {
        Intent intent = new Intent(ACTION_FMRADIO);
        intent.addCategory(CATEGORY_FMRADIO);

        // bindService returns at once and mService stays null until onServiceConnected runs. Calls
        // made right after construction therefore return FAILED. BIND_AUTO_CREATE starts the
        // service if it is not already running.
        boolean res = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (!res)
            Log.i(TAG, "bind FmRadioService  fail");

        return res;
    }

    /**
     * ServiceConnection
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = IFmRadio.Stub.asInterface(service);
            if (mServiceListener != null) {
                if (DBG)
                    Log.i(TAG, "Service connected, Sending callback");
                mServiceListener.onServiceConnected();
            } else {
                if (DBG)
                    Log.i(TAG, "mService is NULL");
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            mService = null;
            // The listener is null after exit, so no disconnect callback reaches the caller then.
            if (mServiceListener != null) {
                if (DBG)
                    Log.i(TAG, "Service connected, Sending callback");
                mServiceListener.onServiceDisconnected();
            }
        }
    };

    @Override
    protected void finalize() throws Throwable {
        if (DBG)
            Log.d(TAG, "FmRadio:finalize");

        // exit checks mService for null, so running it again here after an explicit exit does no
        // harm. super.finalize runs even if exit throws.
        try {
            exit();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes the radio and releases the service binding.
     */
    public synchronized void exit() {
        if (mService != null) {
            try {
                // Cleared before the remote close so the caller gets no further connection
                // callbacks from this object.
                mServiceListener = null;
                mService.close();
                mContext.unbindService(mConnection);
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                // The remote close failed, but the binding is still released.
                mContext.unbindService(mConnection);
            } catch (IllegalArgumentException ex) {
                if (DBG)
                    Log.w(TAG, "unbindService failed: " + ex);
            }
            // Reset even when close or unbind threw, so later calls take the not-attached path.
            mService = null;
        } else if (mConnection != null) {
            // Not connected yet: the bind request is still held, so release it, and the caller
            // gets no connection callback from it.
            mServiceListener = null;
            mContext.unbindService(mConnection);
        }
        // Dropped even when no service was attached. After exit this object is not bound again.
        mConnection = null;
    }

    /**
     * IFmRadio callback
     */
    public interface ServiceListener {
        public void onServiceConnected();

        public void onServiceDisconnected();
    }

    /**
     * Startup fm radio
     * <p/>
     * <p/>
     *
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int startup_radio() {
        if (mService != null) {
            try {
                return mService.open();
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                // The rebind is asynchronous, so this call still returns FAILED. A later call may
                // succeed once onServiceConnected has run.
                initService();
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        // The stack trace shows which caller used the proxy before the service was connected.
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }

    /**
     * Close fm_am radio
     * <p/>
     *
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int stop_radio() {
        if (mService != null) {
            try {
                // Unlike the other calls, a RemoteException here does not trigger a rebind.
                return mService.close();
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }

    /**
     * Turn on  mute function
     * <p/>
     *
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int mute_on() {

        if (mService != null) {
            try {
                return mService.mute();
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;

    }

    /**
     * Turn off mute function
     * <p/>
     *
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int mute_off() {
        if (mService != null) {
            try {
                return mService.unmute();
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }

    /**
     * Set the band
     * <p/>
     *
     * @param band FM_BAND_FM, FM_BAND_AM
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int setBand(int band) {
        if (mService != null) {
            try {
                return mService.setBand(band);
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }

    /**
     * Get band
     * <p/>
     *
     * @return Current band index  FM_BAND_FM, FM_BAND_AM
     */
    public int getBand() {
        if (mService != null) {
            try {
                return mService.getBand();
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                // The fallback equals a real FM answer, so callers cannot tell a failure from the
                // FM band.
                return FmRadio.FM_BAND_FM;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FmRadio.FM_BAND_FM;
    }

    /**
     * Set frequency
     * <p/>
     *
     * @param freq the frequency want to change
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int set_frequency(int freq) {
        if (mService != null) {
            try {
                return mService.setFreq(freq);
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }

    /**
     * Get frequency
     * <p/>
     *
     * @return frequency values reported by the service, or null on failure
     */
    public int[] get_frequency() {
        if (mService != null) {
            try {
                // The array comes straight from the service. On any failure the result is null, so
                // callers must check for it.
                return mService.getFreq();
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                return null;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return null;
    }

    /**
     * Get seek frequency
     * <p/>
     *
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int getSeekFreq() {
        if (mService != null) {
            try {
                // Returns the service value as-is, or FAILED (-1) on failure.
                return mService.getSeekFreq();
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }

    /**
     * Seek down
     * <p/>
     *
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int seek_down() {
        if (mService != null) {
            try {
                // FM_SEEK_DOWN is 1 and FM_SEEK_UP is 0, so the direction values are the reverse
                // of the fine-tune on/off values.
                return mService.seek(FM_SEEK_DOWN);
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }

    /**
     * Seek up
     * <p/>
     *
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int seek_up() {
        if (mService != null) {
            try {
                return mService.seek(FM_SEEK_UP);
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }

    /**
     * Set seek status
     * <p/>
     *
     * @param status FM_SEEK_ENABLE, FM_SEEK_DISABLE
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int setSeekStatus(int status) {
        // Only this setter checks its argument locally. setBand and setStepMode pass any value
        // through to the service.
        if (status != FM_SEEK_ENABLE && status != FM_SEEK_DISABLE)
            return FAILED;
        if (mService != null) {
            try {
                return mService.setSeekStatus(status);
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }

    /**
     * Get seek status
     * <p/>
     *
     * @return SeekStatus FM_SEEK_ENABLE, FM_SEEK_DISABLE
     */
    public int getSeekStatus() {
        if (mService != null) {
            try {
                return mService.getSeekStatus();
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                // FAILED (-1) differs from both FM_SEEK_ENABLE (0) and FM_SEEK_DISABLE (1), so a
                // failure here can be told apart.
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }

    /**
     * Set step mode
     * <p/>
     *
     * @param mode FM_FINE_TUNE_ON,FM_FINE_TUNE_OFF
     * @return success SUCCESS,or FAILED<p> see SUCCESS FAILED for more
     * information</p>
     */
    public int setStepMode(int mode) {
        if (mService != null) {
            try {
                return mService.setStepMode(mode);
            } catch (RemoteException e) {
                if (DBG)
                    Log.e(TAG, e.toString());
                initService();
                return FAILED;
            }
        }
        if (DBG)
            Log.w(TAG, "Proxy not attached to service");
        if (DBG)
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        return FAILED;
    }
}
