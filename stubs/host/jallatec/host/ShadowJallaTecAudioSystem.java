/*
 * Stand-in for the head unit's audio DSP behind the jallatec_media_jni driver (a device): a
 * Robolectric shadow of JallaTecAudioSystem's natives. The DSP has as many EQ bands, fade and
 * balance steps as a test gives it (setSteps); a value set within them is kept and read back,
 * one outside them is refused. raiseError plays the driver reporting an error.
 */
package jallatec.host;

import jallatec.media.JallaTecAudioSystem;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

@Implements(JallaTecAudioSystem.class)
public class ShadowJallaTecAudioSystem {
    private static final Map<String, Object> sState = new HashMap<>();
    private static int sEqNum;
    private static int sFadeNum;
    private static int sBalanceNum;

    public static synchronized void setSteps(int eqNum, int fadeNum, int balanceNum) {
        sEqNum = eqNum;
        sFadeNum = fadeNum;
        sBalanceNum = balanceNum;
    }

    /** What the DSP holds under a name (EQGain#band, EQMode, Fade, Balance, ...). */
    public static synchronized Object read(String name) {
        return sState.get(name);
    }

    /** The driver reports an error, as its native side does, through errorCallbackFromNative. */
    public static void raiseError(int error) {
        ReflectionHelpers.callStaticMethod(JallaTecAudioSystem.class, "errorCallbackFromNative",
                ReflectionHelpers.ClassParameter.from(int.class, error));
    }

    private static synchronized int keep(String name, Object value) {
        sState.put(name, value);
        return JallaTecAudioSystem.AUDIO_STATUS_OK;
    }

    @Implementation
    protected static boolean test() {
        return true;
    }

    @Implementation
    protected static synchronized int setEQGain(int index, int gain) {
        return index >= 0 && index < sEqNum ? keep("EQGain#" + index, gain) : JallaTecAudioSystem.AUDIO_STATUS_ERROR;
    }

    @Implementation
    protected static synchronized int getEQNum() {
        return sEqNum;
    }

    @Implementation
    protected static int setEQMode(int eqPreset) {
        return keep("EQMode", eqPreset);
    }

    @Implementation
    protected static synchronized int getFadeNum() {
        return sFadeNum;
    }

    @Implementation
    protected static synchronized int getBalanceNum() {
        return sBalanceNum;
    }

    @Implementation
    protected static synchronized int setVolumeBalance(int fade, int balance) {
        if (fade < 0 || fade >= sFadeNum || balance < 0 || balance >= sBalanceNum) {
            return JallaTecAudioSystem.AUDIO_STATUS_ERROR;
        }
        keep("Fade", fade);
        return keep("Balance", balance);
    }

    @Implementation
    protected static int setVolumeCoef(int coef) {
        return keep("VolumeCoef", coef);
    }

    @Implementation
    protected static int enableLoudness(boolean enable) {
        return keep("LoudnessEnabled", enable);
    }

    @Implementation
    protected static int setLoudness(int loudness) {
        return keep("Loudness", loudness);
    }

    @Implementation
    protected static int muteAll(boolean mute) {
        return keep("MuteAll", mute);
    }

    @Implementation
    protected static int setOutputVolume(int index) {
        return keep("OutputVolume", index);
    }

    @Implementation
    protected static synchronized int getOutputVolume() {
        Object volume = sState.get("OutputVolume");
        return volume == null ? 0 : (Integer) volume;
    }

    @Implementation
    protected static int setChimeVolume(int vol) {
        return keep("ChimeVolume", vol);
    }

    @Resetter
    public static synchronized void reset() {
        sState.clear();
        sEqNum = 0;
        sFadeNum = 0;
        sBalanceNum = 0;
    }
}
