package jallatec.os;

import android.util.Log;

public class SystemClock {

    static {
        try {
            System.loadLibrary("jallatec_jni");
        } catch (UnsatisfiedLinkError ule) {
            Log.e("JNI", "WARING: could not load libecarx_jni.so");
        }
    }

    /**
     * Reads the time format used by the header unit (IPK).
     */
    public static native int getIPKTimeFormat();

    /**
     * Sync the system time format to header unit (IPK)
     *
     * @return true if success sync system time format to header unit (IPK)
     */
    public static native boolean setIPKTimeFormat(int format);

    /**
     * @return true if the IPK works on 24-hour time format
     */
    public static boolean isIPKIn24HourFormat() {
        // Only IPK_TIME_FORMAT_24 counts as 24-hour. The 12-hour value, IPK_TIME_FORMAT_INVALID
        // and any other value all give false.
        return getIPKTimeFormat() == IPK_TIME_FORMAT_24;
    }

    /**
     * Sync the system time to header unit (IPK).
     *
     * @return true if success sync system time to header unit (IPK).
     */
    public static native boolean syncSystemTimeToIPKWithFormat(int format);

    /**
     * Sync the system time to header unit (IPK).
     *
     * @return true if success sync system time to header unit (IPK).
     */
    public static boolean syncSystemTimeToIPK() {
        // Without an argument, the 12-hour format is used.
        return syncSystemTimeToIPKWithFormat(IPK_TIME_FORMAT_12);
    }

    /**
     * Sync the system time to header unit (IPK).
     *
     * @param is24HourFormat use 24-hour time format or not
     * @return true if success sync system time to header unit (IPK).
     */
    public static boolean syncSystemTimeToIPK(boolean is24HourFormat) {
        final int format = is24HourFormat ? IPK_TIME_FORMAT_24 : IPK_TIME_FORMAT_12;
        return syncSystemTimeToIPKWithFormat(format);
    }

    // Time format used by header unit (IPK).
    public static final int IPK_TIME_FORMAT_12 = 0;
    public static final int IPK_TIME_FORMAT_24 = 1;
    /**
     * 0xFF (255) lies outside 0 and 1, the values used by the two valid formats.
     */
    public static final int IPK_TIME_FORMAT_INVALID = 0xFF;

    /**
     * No instances are created; all members are static.
     */
    private SystemClock() {}
}
