/*
 * Stand-in for the head unit's park camera controller behind the parkcamera_jni driver (a
 * device): a Robolectric shadow of ParkCamera's natives. Control handles are opened and released;
 * every command sent on an open handle is kept, and its buffer is filled with the controller's
 * reply for that command type when a test gave one (reply()).
 */
package jallatec.host;

import jallatec.parkcamera.ParkCamera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(ParkCamera.class)
public class ShadowParkCamera {
    private static final Set<Integer> sHandles = new HashSet<>();
    private static final List<byte[]> sSent = new ArrayList<>();
    private static final Map<Integer, byte[]> sReplies = new HashMap<>();
    private static int sNextHandle = 1;

    /** Device side: the controller answers commands of this type with these bytes. */
    public static synchronized void reply(int cmdType, byte[] bytes) {
        sReplies.put(cmdType, bytes);
    }

    /** The buffers sent so far, in order. */
    public static synchronized List<byte[]> sent() {
        return new ArrayList<>(sSent);
    }

    @Implementation
    protected static synchronized int getControlHandle() {
        int handle = sNextHandle++;
        sHandles.add(handle);
        return handle;
    }

    @Implementation
    protected static synchronized int releaseControlHandle(int handle) {
        return sHandles.remove(handle) ? ParkCamera.SUCCESS : ParkCamera.FAILED;
    }

    @Implementation
    protected static synchronized int sendCmd(int handle, int cmdtype, int[] cmds) {
        byte[] bytes = new byte[cmds.length];
        for (int i = 0; i < cmds.length; i++) {
            bytes[i] = (byte) cmds[i];
        }
        return sendCmdEx(handle, cmdtype, bytes);
    }

    @Implementation
    protected static synchronized int sendCmdEx(int handle, int cmdtype, byte[] cmds) {
        if (!sHandles.contains(handle)) {
            return ParkCamera.FAILED;
        }
        sSent.add(cmds.clone());
        byte[] reply = sReplies.get(cmdtype);
        if (reply != null) {
            System.arraycopy(reply, 0, cmds, 0, Math.min(reply.length, cmds.length));
        }
        return ParkCamera.SUCCESS;
    }

    @Resetter
    public static synchronized void reset() {
        sHandles.clear();
        sSent.clear();
        sReplies.clear();
    }
}
