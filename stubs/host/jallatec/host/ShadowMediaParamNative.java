/*
 * Stand-in for the head unit's display and camera image controls behind the jallatec_jni driver
 * (a device): a Robolectric shadow of mediaParamNative's natives keeping the LCD contrast and each
 * camera's contrast and brightness as last set.
 */
package jallatec.host;

import jallatec.media_param.mediaParamNative;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(mediaParamNative.class)
public class ShadowMediaParamNative {
    private static final Map<String, Integer> sValues = new HashMap<>();

    private static synchronized int set(String name, int value) {
        sValues.put(name, value);
        return 0;
    }

    private static synchronized int get(String name) {
        Integer value = sValues.get(name);
        return value == null ? 0 : value;
    }

    @Implementation
    protected static int nativeInit() {
        return 0;
    }

    @Implementation
    protected static int nativeSetLcdContrast(int mVal) {
        return set("lcd", mVal);
    }

    @Implementation
    protected static int nativeGetLcdContrast() {
        return get("lcd");
    }

    @Implementation
    protected static int nativeSetCameraContrast(int id, int mVal) {
        return set("contrast#" + id, mVal);
    }

    @Implementation
    protected static int nativeGetCameraContrast(int id) {
        return get("contrast#" + id);
    }

    @Implementation
    protected static int nativeSetCameraBrightness(int id, int mVal) {
        return set("brightness#" + id, mVal);
    }

    @Implementation
    protected static int nativeGetCameraBrightness(int id) {
        return get("brightness#" + id);
    }

    @Resetter
    public static synchronized void reset() {
        sValues.clear();
    }
}
