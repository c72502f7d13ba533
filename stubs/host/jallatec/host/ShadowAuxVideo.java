/*
 * Stand-in for the head unit's AUX video input behind the auxvideo_jni driver (a device): a
 * Robolectric shadow of AuxVideo's natives. The input's plug state is what a test plugs in; the
 * decoder locks onto a plugged source once started; the video tunnel switches to AUX and back;
 * the colour key and the running state are kept.
 */
package jallatec.host;

import jallatec.auxvideo.AuxVideo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(AuxVideo.class)
public class ShadowAuxVideo {
    private static int sState = AuxVideo.STATE_EJECT;
    private static int sTunnel = AuxVideo.T_NONE;
    private static int sTunnelBefore = AuxVideo.T_NONE;
    private static boolean sColorKey;
    private static boolean sRunning;

    /** Device side: a source is plugged in (STATE_PLUGIN_*) or ejected (STATE_EJECT). */
    public static synchronized void plug(int state) {
        sState = state;
    }

    public static synchronized boolean isColorKeyEnabled() {
        return sColorKey;
    }

    @Implementation
    protected static synchronized int getAuxVideoState() {
        return sState;
    }

    @Implementation
    protected static synchronized int getAuxVideoLock() {
        return sRunning && (sState & AuxVideo.STATE_PLUGIN) != 0 ? 1 : 0;
    }

    @Implementation
    protected static synchronized int getAuxVideoTunnel() {
        return sTunnel;
    }

    @Implementation
    protected static synchronized int setAuxVideoTunnel() {
        if (sTunnel != AuxVideo.T_AUX) {
            sTunnelBefore = sTunnel;
            sTunnel = AuxVideo.T_AUX;
        }
        return AuxVideo.SUCCESS;
    }

    @Implementation
    protected static synchronized int setAuxVideoTunnelBack() {
        sTunnel = sTunnelBefore;
        return AuxVideo.SUCCESS;
    }

    @Implementation
    protected static synchronized int enable_color_key() {
        sColorKey = true;
        return AuxVideo.SUCCESS;
    }

    @Implementation
    protected static synchronized int disable_color_key() {
        sColorKey = false;
        return AuxVideo.SUCCESS;
    }

    @Implementation
    protected static synchronized int start() {
        sRunning = true;
        return AuxVideo.SUCCESS;
    }

    @Implementation
    protected static synchronized int stop() {
        sRunning = false;
        return AuxVideo.SUCCESS;
    }

    @Resetter
    public static synchronized void reset() {
        sState = AuxVideo.STATE_EJECT;
        sTunnel = AuxVideo.T_NONE;
        sTunnelBefore = AuxVideo.T_NONE;
        sColorKey = false;
        sRunning = false;
    }
}
