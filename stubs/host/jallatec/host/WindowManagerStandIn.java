/*
 * Stand-in for the head unit's window manager service ("window") as far as the SDK reaches it:
 * ServiceManagerHelper sets and reads the window, transition and animator animation scales, which
 * this keeps. Every other call goes to Robolectric's own window manager. HeadUnitApplication
 * registers it at boot.
 */
package jallatec.host;

import android.os.Binder;
import android.os.IBinder;
import android.view.IWindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WindowManagerStandIn {
    private WindowManagerStandIn() {
    }

    /** A binder for "window" that keeps the animation scales and hands the rest to Robolectric's. */
    public static IBinder over(IBinder robolectric) {
        IWindowManager delegate = IWindowManager.Stub.asInterface(robolectric);
        Map<Integer, Float> scales = new ConcurrentHashMap<>();
        Binder binder = new Binder();
        IWindowManager windowManager = (IWindowManager) Proxy.newProxyInstance(IWindowManager.class.getClassLoader(),
                new Class<?>[] {IWindowManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "setAnimationScale":
                            scales.put((Integer) args[0], (Float) args[1]);
                            return null;
                        case "getAnimationScale":
                            Float kept = scales.get(args[0]);
                            if (kept != null) {
                                return kept;
                            }
                            break;
                        default:
                    }
                    try {
                        return method.invoke(delegate, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        binder.attachInterface(windowManager, IWindowManager.class.getName());
        return binder;
    }
}
