/*
 * Stand-in for the head unit's FM/AM tuner behind the jallatec_radio_jni driver (a device): a
 * Robolectric shadow of RadioNative's natives. The tuner works only between startup and close; it
 * keeps the frequency set and the mute state, and a seek up tunes to the next station above the
 * current frequency among those a test put on the air (wrapping to the lowest).
 */
package jallatec.host;

import jallatec.radio.RadioNative;

import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(RadioNative.class)
public class ShadowRadioNative {
    private static final TreeSet<Integer> sStations = new TreeSet<>();
    private static boolean sOpen;
    private static boolean sMuted;
    private static int sFrequency;

    /** Device side: stations that can be received. */
    public static synchronized void putOnAir(int... frequencies) {
        for (int frequency : frequencies) {
            sStations.add(frequency);
        }
    }

    public static synchronized boolean isMuted() {
        return sMuted;
    }

    @Implementation
    protected static synchronized int fm_am_startup_radio() {
        sOpen = true;
        return 0;
    }

    @Implementation
    protected static synchronized int fm_am_set_frequency(int frequency) {
        if (!sOpen) {
            return -1;
        }
        sFrequency = frequency;
        return 0;
    }

    @Implementation
    protected static synchronized int fm_am_get_frequency(int[] frequency) {
        if (!sOpen) {
            return -1;
        }
        frequency[0] = sFrequency;
        return 0;
    }

    @Implementation
    protected static synchronized int fm_am_seek_up() {
        if (!sOpen || sStations.isEmpty()) {
            return -1;
        }
        Integer next = sStations.higher(sFrequency);
        sFrequency = next != null ? next : sStations.first();
        return 0;
    }

    @Implementation
    protected static synchronized int fm_am_close_radio() {
        sOpen = false;
        return 0;
    }

    @Implementation
    protected static synchronized int fm_am_muteon() {
        if (!sOpen) {
            return -1;
        }
        sMuted = true;
        return 0;
    }

    @Implementation
    protected static synchronized int fm_am_muteoff() {
        if (!sOpen) {
            return -1;
        }
        sMuted = false;
        return 0;
    }

    @Resetter
    public static synchronized void reset() {
        sStations.clear();
        sOpen = false;
        sMuted = false;
        sFrequency = 0;
    }
}
