/*
 * Stand-in for the head unit's mini-recovery boot control behind the minirecovery_jni driver (a
 * device): a Robolectric shadow of MiniRecNative's natives keeping the A/B boot slot, the boot
 * complete flag, the last recovery command, the OTA install percent and each slot's version.
 */
package jallatec.host;

import jallatec.minirecovery.MiniRecNative;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(MiniRecNative.class)
public class ShadowMiniRecNative {
    private static final Map<String, Object> sState = new HashMap<>();
    private static int sBootSystem = MiniRecNative.BOOT_MODE_SYSTEM_A;
    private static int sOtaPercent;

    /** What the boot control holds: bootComplete, recoveryCmd, dualMode, version#slot. */
    public static synchronized Object read(String name) {
        return sState.get(name);
    }

    @Implementation
    protected static synchronized int setRecoveryCmd(String cmd, int dualMode) {
        sState.put("recoveryCmd", cmd);
        sState.put("dualMode", dualMode);
        return 0;
    }

    @Implementation
    protected static synchronized int setBootComplete(int bootComplete) {
        sState.put("bootComplete", bootComplete);
        return 0;
    }

    @Implementation
    protected static synchronized int setBootSystem(int system) {
        if (system != MiniRecNative.BOOT_MODE_SYSTEM_A && system != MiniRecNative.BOOT_MODE_SYSTEM_B) {
            return -1;
        }
        sBootSystem = system;
        return 0;
    }

    @Implementation
    protected static synchronized int getBootSystem() {
        return sBootSystem;
    }

    @Implementation
    protected static synchronized int setOtaInstallPercent(int percent) {
        if (percent < 0 || percent > 100) {
            return -1;
        }
        sOtaPercent = percent;
        return 0;
    }

    @Implementation
    protected static synchronized int getOtaInstallPercent() {
        return sOtaPercent;
    }

    @Implementation
    protected static synchronized int setSystemVersion(int system, String version) {
        sState.put("version#" + system, version);
        return 0;
    }

    @Resetter
    public static synchronized void reset() {
        sState.clear();
        sBootSystem = MiniRecNative.BOOT_MODE_SYSTEM_A;
        sOtaPercent = 0;
    }
}
