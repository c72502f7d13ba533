package jallatec.media;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Client wrapper for the "jallatec_audio" binder service. On the emulator every service method
 * returns at once with 0, false or nothing. When a call throws RemoteException it logs, rebinds
 * and returns that same neutral value without retrying.
 */
public class JallaTecAudioManager {

    private static String TAG = "JallaTecAudioManager";
    private static boolean DEBUG = false;
    /**
     * Copied from DEBUG once, at class initialisation, so changing DEBUG at run time leaves this
     * unchanged.
     */
    private static boolean localLOGV = DEBUG;

    private final Context mContext;
    /**
     * Static, so all instances share one proxy, and a rebind started through any instance replaces
     * it for all of them.
     */
    private static IECarXAudioService mService;
    private AudioManager mAudioManager;

    public static final int ADJUST_RAISE = 1;
    public static final int ADJUST_LOWER = -1;
    public static final int ADJUST_SAME = 0;

    /** @hide AUDIO_MODE_INVALID */
    public static final int MODE_INVALID            = -2;
    /** @hide AUDIO_MODE_CURRENT */
    public static final int MODE_CURRENT            = -1;
    /** @hide AUDIO_MODE_NORMAL */
    public static final int MODE_NORMAL             = 0;
    /** @hide AUDIO_MODE_RINGTONE */
    public static final int MODE_RINGTONE           = 1;
    /** @hide AUDIO_MODE_IN_CALL */
    public static final int MODE_IN_CALL            = 2;
    /** @hide AUDIO_MODE_IN_COMMUNICATION */
    public static final int MODE_IN_COMMUNICATION   = 3;
    /** @hide AUDIO_MODE_FM */
    public static final int MODE_FM                 = 4;
    /** @hide AUDIO_MODE_AM */
    public static final int MODE_AM                 = 5;
    /** @hide AUDIO_MODE_DVD */
    public static final int MODE_DVD                = 6;
    /** @hide AUDIO_MODE_RECORD */
    public static final int MODE_RECORD             = 7;
    /** @hide Loudness bass */
    public static final int LOUDNESS_BASS           = 10;
    /** @hide Loudness mid */
    public static final int LOUDNESS_MID            = 11;
    /** @hide Loudness Treble */
    public static final int LOUDNESS_TREBLE         = 12;

    private IBinder mICallBack = new Binder();

    /**
     * On the emulator the constructor returns before binding, so mService can stay null; that is
     * why every service method checks isEmulator before using it. Elsewhere a missing service
     * throws, but getService has already asked for it to be started, so a later construction may
     * succeed.
     */
    public JallaTecAudioManager(Context context) {
        mContext = context;

        if (isEmulator()){
            return;
        }

        if (getService() == false) {
            throw new RuntimeException("JALLATEC Audio Service not available!");
        }
    }

    /**
     * Looks the service up by name and does not wait for it. If it is not registered yet, this
     * sends a start request and returns false, leaving mService as it was: null on first use,
     * otherwise the old proxy. Returns true only after a new proxy is stored.
     */
    private boolean getService() {
        IBinder b = ServiceManager.getService("jallatec_audio");
        if (b == null) {
            Log.e(TAG, "Can't connect to JallaTecAudioService, start and retry again !!! ");

            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.intent.action.START_ECARXAUDIO_SERVICE");
            serviceIntent.addCategory("android.intent.category.ECARXAUDIO");
            mContext.startService(serviceIntent);
            return false;
        }
        mService = IECarXAudioService.Stub.asInterface(b);
        Log.i(TAG, "Success connect to JallaTecAudioService !!! ");
        return true;
    }

    /**
     * Matches only these two product names; every other build, other emulator images included, is
     * treated as a device.
     */
    private static boolean isEmulator() {
        return "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT);
    }

    /**       * 
     * set gain of EQ
     *
     * @param index The index of EQ, the max number see JallaTecAudioManager.getEQNum
     * @param gain The EQ gain
     */
    public void setEQGain(int index, int gain) {
        if (isEmulator()) {
            return;
        }

        try {
            mService.setEQGain(index, gain);
        } catch (RemoteException e) {
            // The failed setting is not sent again after the rebind; a caller that needs it
            // applied must call once more.
            Log.e(TAG, "Dead object in setEQGain", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * get EQ gain
     *
     * @return the gain of EQ
     */
    public int getEQGain(int index) {
        if (isEmulator()) {
            return 0;
        }

        try {
            return mService.getEQGain(index);
        } catch (RemoteException e) {
            // A failed read returns 0, which a caller cannot tell apart from a real gain of 0.
            Log.e(TAG, "Dead object in getEQGain", e);
            /**try to get service again*/
            getService();
            return 0;
        }
    }

    /**       * 
     * get EQ number
     *
     * @return  the EQ number
     * @hide
     */
    public int getEQNum() {
        if (isEmulator()) {
            return 0;
        }

        try {
            return mService.getEQNum();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in getEQNum", e);
            /**try to get service again*/
            getService();
            return 0;
        }
    }

    /**       * 
     * set default freq and gain of EQ
     *
     * @param defaulteq Default: 0, User: 1
     * @hide
     */
    public void setDefaultEQ(int defaulteq) {
        if (isEmulator()) {
            return;
        }

        try {
            mService.setDefaultEQ(defaulteq);
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in setDefaultEQ", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * restore EQ to the freq and gain setted by setEQGain
     *
     */
    public void restoreEQ() {
        if (isEmulator()) {
            return;
        }

        try {
            mService.restoreEQ();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in restoreEQ", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * set EQ mode for predefined EQ (Normal, pop, rock, jazz, Classical)
     *
     * @param eqPreset the EQ preset
     */
    public void setEQMode(int eqPreset) {
        if (isEmulator()) {
            return;
        }

        try {
            mService.setEQMode(eqPreset);
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in setEQMode", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * get EQ mode
     *
     * @return option 0: "Normal",1: "Pop", 2: "Rock", 3: "Jazz", 4: "Classical", 5: "Default", 6: "User"
     */
    public int getEQMode() {
        // The fallback 0 on the emulator or after a failed call has the same value as mode 0,
        // "Normal".
        if (isEmulator()) {
            return 0;
        }

        try {
            return mService.getEQMode();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in getEQMode", e);
            /**try to get service again*/
            getService();
            return 0;
        }
    }

    /**       * 
     * get fade total number from config file
     *
     * @return  the fade number in config file
     * @hide
     */
    public int getFadeNum() {
        if (isEmulator()) {
            return 0;
        }

        try {
            return mService.getFadeNum();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in getFadeNum", e);
            /**try to get service again*/
            getService();
            return 0;
        }
    }

    /**       * 
     * get fade
     *
     * @return fade fade value [-100 - 100] -100: mute front speakers
     *                                       100: mute rear speakers
     */
    public int getFade() {
        // The fallback 0 is the centre of the -100 to 100 range, so a failed read looks like no
        // fade.
        if (isEmulator()) {
            return 0;
        }

        try {
            return mService.getFade();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in getFade", e);
            /**try to get service again*/
            getService();
            return 0;
        }
    }

    /**       * 
     * get Balance number from config file
     *
     * @return the number of balance from config file
     *
     * @hide
     */
    public int getBalanceNum() {
        if (isEmulator()) {
            return 0;
        }

        try {
            return mService.getBalanceNum();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in getBalanceNum", e);
            /**try to get service again*/
            getService();
            return 0;
        }
    }

    /**       * 
     * get balance
     *
     * @return balance value [-100 - 100] -100: mute left speakers, 100: mute right speakers
     */
    public int getBalance() {
        // As with getFade, the fallback 0 looks like a centred balance.
        if (isEmulator()) {
            return 0;
        }

        try {
            return mService.getBalance();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in getBalance", e);
            /**try to get service again*/
            getService();
            return 0;
        }
    }

    /**       * 
     * Set Volume balance
     *
     * @param fade [-100 - 100] -100: mute front speakers, 100: mute rear speakers
     * @param balance [-100 - 100] -100: mute left speakers, 100: mute right speakers
     */
    public void setVolumeBalance(int fade, int balance) {
        if (isEmulator()) {
            return;
        }

        try {
            mService.setVolumeBalance(fade, balance);
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in setVolumeBalance", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * Set default Volume balance
     *
     */
    public void setDefaultVolumeBalance() {
        if (isEmulator()) {
            return;
        }

        try {
            mService.setDefaultVolumeBalance();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in setDefaultVolumeBalance", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * restore Volume balance
     *
     */
    public void restoreVolumeBalance() {
        if (isEmulator()) {
            return;
        }

        try {
            mService.restoreVolumeBalance();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in restoreVolumeBalance", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * enable loudness
     *
     * @param enable value
     */
    public void enableLoudness(boolean enable) {
        if (isEmulator()) {
            return;
        }


        try {
            mService.enableLoudness(enable);
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in enableLoudness", e);
            /**try to get service again*/
            getService();
        }
    }

    /**
     * Set Inc Volume Speed incremental volume
     *
     * @param speedLevels is the speed level array for volume, e.g, {0,80,160}
     * @param coefs is the coef value array for the different speed levels
     *
     * @hide
     */
    public void setIncVspeedVolumeParam(int []speedLevels, int []coefs) {
        if (isEmulator()) {
            return;
        }

        try {
            // Both arrays go to the service as given; nothing here checks their lengths or nulls.
            mService.setIncVspeedVolumeParam(speedLevels, coefs);
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in setVspeedVolumeParam", e);
            /**try to get service again*/
            getService();
        }
    }

    /**
     * Set Decrement Volume Speed incremental volume
     *
     * @param speedLevels is the speed level array for volume, e.g, {0,80,160}
     * @param coefs is the coef value array for the different speed levels
     *
     * @hide
     */
    public void setDecVspeedVolumeParam(int []speedLevels, int []coefs) {
        if (isEmulator()) {
            return;
        }

        try {
            // Same pass-through as the increment variant; no checks on the arrays here.
            mService.setDecVspeedVolumeParam(speedLevels, coefs);
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in setVspeedVolumeParam", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * Set output volume value
     *
     * @param index volume value index
     */
    public void setOutputVolume(int index) {
        if (isEmulator()) {
            return;
        }

        try {
            mService.setOutputVolume(index);
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in setOutputVolume", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * get output volume
     *
     * @return current volume value of output
     */
    public int getOutputVolume() {
        if (isEmulator()) {
            return 0;
        }

        try {
            return mService.getOutputVolume();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in getOutputVolume", e);
            /**try to get service again*/
            getService();
            return 0;
        }
    }

    /**       * 
     * get output max volume
     *
     * @return max value of output
     *
     * @hide
     */
    public int getOutputMaxVolume() {
        if (isEmulator()) {
            return 0;
        }

        try {
            return mService.getOutputMaxVolume();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in getOutputMaxVolume", e);
            /**try to get service again*/
            getService();
            return 0;
        }
    }

    /**       * 
     * Save output volume
     *
     * @param direction the direction value passed to the service
     */
    public void saveOutputVolume(int direction) {
        if (isEmulator()) {
            return;
        }

        try {
            mService.saveOutputVolume(direction);
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in saveOutputVolume", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * Clamp the output volume between a quarter and a half of the max volume
     *
     * @return limited volume value
     */
    public int setLimitedVolume() {
        // The two bounds come from two separate max reads. Example: a max of 40 gives bounds 10 to
        // 20, so a volume of 25 is written back as 20, 5 as 10 and 15 unchanged. Integer division
        // rounds down, so a max of 30 gives 7 to 15. A max of 0 (emulator or failed read) gives
        // no bounds, and the volume is left as it is rather than written as 0.
        int maxl = getOutputMaxVolume() / 2;
        int minl = getOutputMaxVolume() / 4;
        if (maxl == 0)
            return getOutputVolume();
        int outl = getOutputVolume();
        if (outl > maxl) {
            outl = maxl;
        } else if (outl < minl) {
            outl = minl;
        }
        // Writes the volume every time, even when it was already within bounds.
        setOutputVolume(outl);
        return outl;
    }

    /** @hide */
    public boolean isMuteAll() {
        if (isEmulator()) {
            return false;
        }

        try {
            // false is also the emulator and failure fallback, so "not muted" is what callers see
            // when the service cannot answer.
            return mService.isMuteAll();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in isMuteAll", e);
            /**try to get service again*/
            getService();
            return false;
        }
    }

    /** @hide */
    public void muteAll() {
        if (isEmulator()) {
            return;
        }

        try {
            mService.muteAll();
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in muteAll", e);
            /**try to get service again*/
            getService();
        }
    }

    /**       * 
     * Mute or unmute current output
     *
     * @param mute
     *
     * @hide
     */
    public void setMute(boolean mute) {
        if (isEmulator()) {
            return;
        }

        try {
            mService.setMute(mute);
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in setMute", e);
            /**try to get service again*/
            getService();
        }
    }

    /** @hide */
    public void setChimeVolume(int vol) {
        if (isEmulator()) {
            return;
        }

        try {
            mService.setChimeVolume(vol);
        } catch (RemoteException e) {
            Log.e(TAG, "Dead object in setChimeVolume", e);
            /**try to get service again*/
            getService();
        }
    }

    /**
     * Returns whether a particular stream is muted.
     *
     * @param streamType The stream type to check, one of the AudioManager stream types.
     * @return true if stream is muted, false if not.
     */
    public boolean isStreamMute(int streamType) {
        // Created on first use and then shared by the three AudioManager-backed methods; unlike
        // the service methods, these do not check isEmulator.
        if (mAudioManager == null) {
            mAudioManager = new AudioManager(mContext);
        }
        return mAudioManager.isStreamMute(streamType);
    }

    /** @hide*/
    public void setTBoxScoOn(boolean on) {
        if (mAudioManager == null) {
            mAudioManager = new AudioManager(mContext);
        }
        try {
            // setTBoxScoOn is a member of the head unit's framework only, so it is looked up reflectively
            Method m = mAudioManager.getClass().getMethod("setTBoxScoOn", boolean.class);
            m.invoke(mAudioManager, on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** @hide*/
    public boolean isTBoxScoOn() {
        if (mAudioManager == null) {
            mAudioManager = new AudioManager(mContext);
        }
        try {
            // isTBoxScoOn is a member of the head unit's framework only, so it is looked up reflectively
            Method m = mAudioManager.getClass().getMethod("isTBoxScoOn");
            return (Boolean) m.invoke(mAudioManager);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
