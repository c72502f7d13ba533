/*
 * Stand-in for the instrument cluster's (IPK) clock behind the jallatec_jni driver (a device): a
 * Robolectric shadow of jallatec.os.SystemClock's natives. The IPK keeps a time format (12 or 24
 * hour; anything else is refused) and the system time last synced to it with its format.
 */
package jallatec.host;

import jallatec.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(SystemClock.class)
public class ShadowJallaTecSystemClock {
    private static int sFormat = SystemClock.IPK_TIME_FORMAT_INVALID;
    private static long sSyncedTime = -1;

    private static boolean valid(int format) {
        return format == SystemClock.IPK_TIME_FORMAT_12 || format == SystemClock.IPK_TIME_FORMAT_24;
    }

    /** The system time (ms) last synced to the IPK, or -1. */
    public static synchronized long syncedTime() {
        return sSyncedTime;
    }

    @Implementation
    protected static synchronized int getIPKTimeFormat() {
        return sFormat;
    }

    @Implementation
    protected static synchronized boolean setIPKTimeFormat(int format) {
        if (!valid(format)) {
            return false;
        }
        sFormat = format;
        return true;
    }

    @Implementation
    protected static synchronized boolean syncSystemTimeToIPKWithFormat(int format) {
        if (!valid(format)) {
            return false;
        }
        sFormat = format;
        sSyncedTime = System.currentTimeMillis();
        return true;
    }

    @Resetter
    public static synchronized void reset() {
        sFormat = SystemClock.IPK_TIME_FORMAT_INVALID;
        sSyncedTime = -1;
    }
}
