/*
 * Stand-in for the head unit's vehicle speed pulse input behind the vspeed_jni driver (a device):
 * a Robolectric shadow of VspeedNative's natives. Once opened, a read takes up to the requested
 * number of samples that the input holds (what a test fed it) and answers how many it took.
 */
package jallatec.host;

import jallatec.vspeed.VspeedNative;

import java.util.ArrayDeque;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(VspeedNative.class)
public class ShadowVspeedNative {
    private static final ArrayDeque<Integer> sSamples = new ArrayDeque<>();
    private static boolean sOpen;

    /** Device side: speed samples arriving at the input. */
    public static synchronized void feed(int... samples) {
        for (int sample : samples) {
            sSamples.add(sample);
        }
    }

    @Implementation
    protected static synchronized int open_vspeed() {
        sOpen = true;
        return 0;
    }

    @Implementation
    protected static synchronized int close_vspeed() {
        sOpen = false;
        return 0;
    }

    @Implementation
    protected static synchronized int read_vspeed(int[] buffer, int length) {
        if (!sOpen) {
            return -1;
        }
        int n = 0;
        while (n < length && n < buffer.length && !sSamples.isEmpty()) {
            buffer[n++] = sSamples.poll();
        }
        return n;
    }

    @Resetter
    public static synchronized void reset() {
        sSamples.clear();
        sOpen = false;
    }
}
