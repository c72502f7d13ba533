/*
 * Stand-in for the head unit's sys node and NVRAM behind the jallatec_jni driver (a device): a
 * Robolectric shadow of jallatec.os.SystemProperties' natives. A sys-node entry (device, sub-node)
 * answers what it holds and keeps what is written to it; NVRAM keeps each command's buffer.
 */
package jallatec.host;

import jallatec.os.SystemProperties;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(SystemProperties.class)
public class ShadowJallaTecSystemProperties {
    private static final Map<String, String> sNodes = new HashMap<>();
    private static final Map<Integer, String> sNvram = new HashMap<>();

    @Implementation
    protected static synchronized String ioctl_return_string(int device, int subNodeId, int value) {
        return sNodes.get(device + "#" + subNodeId);
    }

    @Implementation
    protected static synchronized int ioctl_setArray(int device, int subNodeId, byte[] buffer) {
        sNodes.put(device + "#" + subNodeId, new String(buffer, StandardCharsets.UTF_8));
        return 0;
    }

    @Implementation
    protected static synchronized String native_nvramread(int cmd) {
        return sNvram.get(cmd);
    }

    @Implementation
    protected static synchronized int native_nvramwrite(String buf, int cmd) {
        sNvram.put(cmd, buf);
        return 0;
    }

    /** What the sys node holds for (device, sub-node), as the board reports it. */
    public static synchronized void hold(int device, int subNodeId, String value) {
        sNodes.put(device + "#" + subNodeId, value);
    }

    @Resetter
    public static synchronized void reset() {
        sNodes.clear();
        sNvram.clear();
    }
}
