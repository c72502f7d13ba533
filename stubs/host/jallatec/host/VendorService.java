/*
 * Stand-in for the head unit's vendor system services (car signal, DVR, diagnosis, TBox, CAN bus,
 * audio, voice, iAP2, CarPlay, radio, ...): they command the vehicle and are not rebuilt. One plain
 * stand-in serves any AIDL interface: a java.lang.reflect.Proxy implementing it, attached to a
 * Binder, so the generated Stub.asInterface hands the proxy back. It keeps plain state and gives no
 * canned answers:
 *  - setX(v) stores X, setX(i, v) stores X for index i; getX()/isX() (and xGetY/xSetY pairs) read
 *    what was stored, getX(i) the value stored for index i; a getter whose out-Bundle is filled
 *    takes the stored Bundle; a getter of an array reads a stored element as a one-element array;
 *    anything never stored, or stored as another type, is the type's zero;
 *  - attach/register/add(callback) keep the callback, detach/unregister/remove drop it;
 *  - a method that returns another AIDL interface returns that interface's stand-in;
 *  - every call is recorded; other calls answer what was stored under the method's name.
 * The test or example plays the vehicle with store(), fire() (a callback method by name on every
 * kept callback) and setFailing() (every call throws DeadObjectException).
 */
package jallatec.host;

import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VendorService implements InvocationHandler {
    private static final Pattern ACCESSOR = Pattern.compile("^(?:(get|set|is|Get|Set)|[a-z]+(Get|Set))(?=[A-Z])");
    private static final Pattern KEEP = Pattern.compile("^(attach|register|add)([A-Z]|$)");
    private static final Pattern DROP = Pattern.compile("^(detach|unregister|remove)([A-Z]|$)");

    private final Class<?> mInterface;
    private final Object mProxy;
    private final Binder mBinder = new Binder();
    private final Map<String, Object> mValues = new HashMap<>();
    private final List<Object[]> mCallbacks = new ArrayList<>();
    private final List<Object[]> mCalls = new ArrayList<>();
    private final Map<Class<?>, VendorService> mSubServices = new HashMap<>();
    private boolean mFailing;

    public VendorService(Class<? extends IInterface> aidlInterface) {
        mInterface = aidlInterface;
        mProxy = Proxy.newProxyInstance(aidlInterface.getClassLoader(), new Class<?>[] {aidlInterface}, this);
        mBinder.attachInterface((IInterface) mProxy, aidlInterface.getName());
    }

    public IBinder asBinder() {
        return mBinder;
    }

    /** Stores a reading: the key is what follows get/set/is in the service's method names. */
    public synchronized VendorService store(String key, Object value) {
        mValues.put(key, value);
        return this;
    }

    public synchronized Object read(String key) {
        return mValues.get(key);
    }

    /** Calls the named method on every kept callback that has it; returns how many were reached. */
    public int fire(String method, Object... args) throws Exception {
        List<Object[]> kept;
        synchronized (this) {
            kept = new ArrayList<>(mCallbacks);
        }
        int reached = 0;
        for (Object[] entry : kept) {
            for (Method m : entry[0].getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    m.invoke(entry[0], args);
                    reached++;
                    break;
                }
            }
        }
        return reached;
    }

    public synchronized List<Object> callbacks() {
        List<Object> result = new ArrayList<>();
        for (Object[] entry : mCallbacks) {
            result.add(entry[0]);
        }
        return result;
    }

    /** The calls made so far, each as name(arg, ...). */
    public synchronized List<String> calls() {
        List<String> result = new ArrayList<>();
        for (Object[] call : mCalls) {
            result.add(call[0] + Arrays.deepToString((Object[]) call[1]).replace('[', '(').replace(']', ')'));
        }
        return result;
    }

    /** The arguments of the last call of the named method, or null if it was never called. */
    public synchronized Object[] args(String method) {
        for (int i = mCalls.size() - 1; i >= 0; i--) {
            if (mCalls.get(i)[0].equals(method)) {
                return (Object[]) mCalls.get(i)[1];
            }
        }
        return null;
    }

    /** The stand-in that a getter of another AIDL interface hands out. */
    public synchronized VendorService sub(Class<? extends IInterface> aidlInterface) {
        VendorService sub = mSubServices.get(aidlInterface);
        if (sub == null) {
            sub = new VendorService(aidlInterface);
            mSubServices.put(aidlInterface, sub);
        }
        return sub;
    }

    public synchronized void setFailing(boolean failing) {
        mFailing = failing;
        for (VendorService sub : mSubServices.values()) {
            sub.setFailing(failing);
        }
    }

    public synchronized void reset() {
        mValues.clear();
        mCallbacks.clear();
        mCalls.clear();
        mFailing = false;
        for (VendorService sub : mSubServices.values()) {
            sub.reset();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        Object[] a = args == null ? new Object[0] : args;
        Class<?> type = method.getReturnType();
        if (method.getDeclaringClass() == Object.class) {
            switch (name) {
                case "equals": return proxy == a[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return mInterface.getSimpleName() + " stand-in";
            }
        }
        if (name.equals("asBinder")) {
            return mBinder;
        }
        synchronized (this) {
            mCalls.add(new Object[] {name, a});
            if (mFailing) {
                throw new DeadObjectException(mInterface.getSimpleName() + " stand-in is failing");
            }
            if (IInterface.class.isAssignableFrom(type)) {
                return sub((Class<? extends IInterface>) type).mProxy;
            }
            int callback = callbackIndex(a);
            if (KEEP.matcher(name).find() && callback >= 0) {
                mCallbacks.add(new Object[] {a[callback], a});
                return answer(name, type, true);
            }
            if (DROP.matcher(name).find()) {
                boolean dropped = mCallbacks.removeIf(kept -> callback >= 0
                        ? kept[0] == a[callback] || asBinderOf(kept[0]) == asBinderOf(a[callback])
                        : Arrays.equals(Arrays.copyOf((Object[]) kept[1], a.length), a));
                return answer(name, type, dropped);
            }
            Matcher accessor = ACCESSOR.matcher(name);
            if (accessor.find()) {
                String key = name.substring(0, accessor.start(2) >= 0 ? accessor.start(2) : 0)
                        + name.substring(accessor.end());
                boolean setter = "set".equalsIgnoreCase(accessor.group(1)) || "Set".equals(accessor.group(2));
                if (setter && a.length > 0) {
                    if (a.length == 1) {
                        mValues.put(key, a[0]);
                    } else if (a.length == 2) {
                        mValues.put(key + "#" + a[0], a[1]);
                    } else {
                        mValues.put(key, a);
                    }
                    return answer(name, type, true);
                }
                Object value = a.length == 1 && mValues.containsKey(key + "#" + a[0])
                        ? mValues.get(key + "#" + a[0]) : mValues.get(key);
                if (value instanceof Bundle) {
                    for (Object arg : a) {
                        if (arg instanceof Bundle) {
                            ((Bundle) arg).putAll((Bundle) value);
                        }
                    }
                }
                if (type != void.class && holds(type, value)) {
                    return value;
                }
                if (type.isArray() && holds(type.getComponentType(), value)) {
                    Object array = Array.newInstance(type.getComponentType(), 1);
                    Array.set(array, 0, value);
                    return array;
                }
            }
            return answer(name, type, false);
        }
    }

    private static int callbackIndex(Object[] a) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] instanceof IInterface) {
                return i;
            }
        }
        return -1;
    }

    /** Whether value is of the type, or of its wrapper for a primitive (never for null). */
    private static boolean holds(Class<?> type, Object value) {
        return MethodType.methodType(type).wrap().returnType().isInstance(value);
    }

    private static Object asBinderOf(Object callback) {
        return callback instanceof IInterface ? ((IInterface) callback).asBinder() : callback;
    }

    /** What was stored under the method's own name, else success for a done job, else zero. */
    private Object answer(String name, Class<?> type, boolean done) throws Throwable {
        if (mValues.containsKey(name)) {
            return mValues.get(name);
        }
        if (type == boolean.class) {
            return done;
        }
        return zero(type);
    }

    private static Object zero(Class<?> type) throws Throwable {
        return type == void.class ? null : MethodHandles.zero(type).invoke();
    }
}
