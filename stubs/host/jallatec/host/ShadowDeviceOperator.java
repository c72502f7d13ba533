/*
 * Stand-in for the head unit's CIS character devices (/dev/cis_*) behind the jallatec_jni driver (a
 * device): a Robolectric shadow of DeviceOperator's natives. Any device path opens with a new
 * descriptor; a command's buffer is kept as what was written to that device and command, then
 * filled with what the device holds for them (what a test put there with hold()); a command
 * answers 0 unless a test set another status.
 */
package jallatec.host;

import jallatec.os.DeviceOperator;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(DeviceOperator.class)
public class ShadowDeviceOperator {
    private static final Map<Integer, String> sOpen = new HashMap<>();
    private static final Map<String, Object> sHeld = new HashMap<>();
    private static final Map<String, Object> sWritten = new HashMap<>();
    private static final Map<String, Integer> sStatus = new HashMap<>();
    private static int sNextFd = 3;

    @Implementation
    protected static synchronized int device_open_by_path(String path) {
        int fd = sNextFd++;
        sOpen.put(fd, path);
        return fd;
    }

    @Implementation
    protected static synchronized int device_close(int fd) {
        return sOpen.remove(fd) != null ? 1 : -1;
    }

    @Implementation
    protected static int device_control(int fd, int magic, int cmd, int[] args) {
        return transfer(fd, cmd, args, args == null ? 0 : args.length);
    }

    @Implementation
    protected static int device_control_bytes(int fd, int magic, int cmd, byte[] args) {
        return transfer(fd, cmd, args, args == null ? 0 : args.length);
    }

    private static synchronized int transfer(int fd, int cmd, Object args, int length) {
        String path = sOpen.get(fd);
        if (path == null) {
            return -1;
        }
        String key = path + "#" + cmd;
        if (args != null) {
            Object copy = java.lang.reflect.Array.newInstance(args.getClass().getComponentType(), length);
            System.arraycopy(args, 0, copy, 0, length);
            sWritten.put(key, copy);
            Object held = sHeld.get(key);
            if (held != null && held.getClass() == args.getClass()) {
                System.arraycopy(held, 0, args, 0, Math.min(length, java.lang.reflect.Array.getLength(held)));
            }
        }
        Integer status = sStatus.get(key);
        return status == null ? 0 : status;
    }

    /** What the device at path holds for cmd (a byte[] or an int[]), read into the caller's buffer. */
    public static synchronized void hold(String path, int cmd, Object data) {
        sHeld.put(path + "#" + cmd, data);
    }

    /** The last buffer written to the device at path with cmd, or null. */
    public static synchronized Object written(String path, int cmd) {
        return sWritten.get(path + "#" + cmd);
    }

    public static synchronized void setStatus(String path, int cmd, int status) {
        sStatus.put(path + "#" + cmd, status);
    }

    /** How many descriptors are open now. */
    public static synchronized int openCount() {
        return sOpen.size();
    }

    @Resetter
    public static synchronized void reset() {
        sOpen.clear();
        sHeld.clear();
        sWritten.clear();
        sStatus.clear();
    }
}
