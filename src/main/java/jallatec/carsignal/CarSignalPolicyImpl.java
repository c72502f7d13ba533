/*
 * Keeps a lazily fetched proxy to a remote service and fetches it again after the binder dies. The
 * death recipient only raises a flag, which the next lookup reads. Key-down events are answered at
 * once from the service's screen-off state. The event itself is queued to a minimum-priority
 * looper thread, which forwards it to the service afterwards. The constructor starts that thread
 * and blocks until its looper exists, so the handler is bound to a running looper.
 */
package jallatec.carsignal;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ServiceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import jallatec.app.CarSignalManager;
import jallatec.app.ICarSignalManager;

/**
 * Forwards input and state queries to the service registered as "jallatec_car_signal". Every remote
 * failure becomes false or a no-op rather than an exception.
 */
public class CarSignalPolicyImpl implements ICarsignalPolicy{
    /**
     * Cached proxy, replaced only when getCarSignal runs a lookup; it is kept as is when the
     * service is not found.
     */
    private ICarSignalManager mCarSignal;
    /**
     * Starts true so the first getCarSignal call does a lookup. The death recipient sets it from a
     * binder thread, hence volatile.
     */
    private volatile boolean reloadFlag = true;

    /**
     * Runs on the TaskThread looper, so the remote key notification never blocks the thread that
     * called NotifyForDispatchKeyEvent.
     */
    private class TaskHandler extends Handler {

        public TaskHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY_ID:
                    try {
                        if (getCarSignal() != null) {
                            Bundle bundle = msg.getData();
                            if (bundle != null) {
                                // This key must match the one NotifyForDispatchKeyEvent stores
                                // under. Any remote failure drops the event silently.
                                KeyEvent event = bundle.getParcelable(MSG_NOTIFY_BUNDLE);
                                getCarSignal().NotifyForDispatchKeyEvent(event);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }
    private static final int MSG_NOTIFY_ID = 1;
    private static final String MSG_NOTIFY_BUNDLE = "KeyEvent";
    private TaskThread mTaskThread;
    private TaskHandler mTaskHandler;
    /**
     * Hand-built looper thread: the constructor starts a minimum-priority thread and blocks until
     * run has published its looper.
     */
    private class TaskThread implements Runnable {
        private final Object mLock = new Object();
        private Looper mLooper;

        TaskThread(String name) {
            Thread t = new Thread(null, this, name);
            t.setPriority(Thread.MIN_PRIORITY);
            t.start();
            synchronized (mLock) {
                // Loops to survive spurious wakeups. An interrupt is swallowed and the wait
                // resumes, so construction never returns without a looper.
                while (mLooper == null) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException ex) {
                    }
                }
            }
        }

        public Looper getLooper() {
            return mLooper;
        }

        public void run() {
            synchronized (mLock) {
                // Preparing and publishing inside the lock means that whichever side takes the
                // lock first, the constructor ends up seeing mLooper set.
                Looper.prepare();

                mLooper = Looper.myLooper();
                mLock.notifyAll();
            }
            Looper.loop();
        }

        public void quit() {
            mLooper.quit();
        }
    }
    public CarSignalPolicyImpl() {
        // The thread must exist before the handler, because TaskHandler needs a non-null looper.
        mTaskThread = new TaskThread("notify dispatch key");
        mTaskHandler = new TaskHandler(mTaskThread.getLooper());
    }
    private class CarSignalDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            Log.d("CarSignalPolicyImpl", "CarSignalDeathRecipient client has died");
            // Only flags a reload; the next getCarSignal call fetches a fresh proxy and links it
            // again.
            reloadFlag = true;
        }
    };
    private CarSignalDeathRecipient mDeath = new CarSignalDeathRecipient();
    /**
     * Looks up the service when no proxy is cached or a reload is flagged. If the service is
     * absent, the old proxy (possibly null) is returned and the flag is cleared. A null proxy is
     * still retried on the next call because of the null check. If linkToDeath throws, null is
     * returned with the flag left set, so the next call tries again.
     */
    private synchronized ICarSignalManager getCarSignal() {
        if(mCarSignal == null || reloadFlag){
            try {
                IBinder b = ServiceManager.getService("jallatec_car_signal");
                if(b != null){
                    mCarSignal = ICarSignalManager.Stub.asInterface(b);
                    b.linkToDeath(mDeath, 0);
                }
            } catch (Exception e) {
                Log.i("CarSignalPolicyImpl", "get CarSignalPolicyImpl error:"+e.getMessage());
                return null;
            }    
            reloadFlag = false; 
        }
        return mCarSignal;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (getCarSignal() == null) return false;
            return getCarSignal().dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }
    @Override
    public boolean NotifyForDispatchKeyEvent(KeyEvent ev) {
        boolean needHandled = false;
        // Only ACTION_DOWN is handled; any other action returns false and queues nothing.
        if (ev.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                if (getCarSignal() != null){
                    // The return value is the service's screen-off state, read before the event is
                    // forwarded.
                    needHandled =  getCarSignal().CurrStateInScreenOffState();
                }else{
                    Log.i("CarSignalPolicyImpl", "NotifyForDispatchKeyEvent CarSignalManager is null....");
                    needHandled = false;
                }
            } catch (Exception e) {
                needHandled = false;
            }
            // Queued even when the service is unavailable; TaskHandler checks again before
            // forwarding.
            Message msg = Message.obtain();
            msg.what = MSG_NOTIFY_ID;
            Bundle bundle = new Bundle();
            bundle.putParcelable(MSG_NOTIFY_BUNDLE, ev);
            msg.setData(bundle);
            mTaskHandler.sendMessage(msg);
        }
        return needHandled;
    }
    @Override
    public void OnHomeKeyLongClick() {
        try {
            if (getCarSignal() != null) {
                Log.i("CarSignalPolicyImpl", "OnHomeKeyLongClick");
                getCarSignal().OnHomeKeyLongClick();
            }
        } catch (Exception e) {
        }
    }
    @Override
    public boolean InReverseState() {
        try {
            if (getCarSignal() == null) return false;
            // The service reports reverse as an int, and only REVERSE_ON counts as true.
            return getCarSignal().getReverseState() == CarSignalManager.REVERSE_ON;
        } catch (Exception e) {
            return false;
        }
    }
}
