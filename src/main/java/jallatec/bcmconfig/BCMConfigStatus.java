/*
 * Holds one BCM configuration snapshot: an 8-entry raw buffer plus many public decoded fields,
 * sent between processes as a Parcelable. setRawData and getRawData copy whole buffers in and out
 * while holding a lock on the buffer itself. The static getBCMByte and setBCMByte read or write
 * single bytes of any caller's array. writeToParcel and CREATOR form one contract: the raw array
 * goes first, then every field in a fixed order with booleans as 1 or 0, so both sides must change
 * together.
 */
package jallatec.bcmconfig;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class BCMConfigStatus implements Parcelable {
    /**
     * VALID and INVALID encode validFlag in the parcel; getBCMByte also returns INVALID, which is
     * 0, when it rejects an array or index.
     */
    public static final int INVALID = 0;
    public static final int VALID = 1;
    public static final int DISABLE = 0;
    public static final int ENABLE = 1;

    /**
     * The meaning here is the reverse of ENABLE and DISABLE above: 0 means enabled and 1 means
     * disabled.
     */
    public static final int VOLUMETRIC_SENSOR_STATUS_ENABLE = 0;
    public static final int VOLUMETRIC_SENSOR_STATUS_DISABLE = 1;

    /**
     * The default for most int option fields, so a status that was never filled in reports 3 for
     * each of them.
     */
    public static final int NOT_AVAILABLE = 3;

    /**
     * A negative sentinel keeps "no duration known" apart from a real duration of 0; writeToParcel
     * and CREATOR carry the -1 through unchanged.
     */
    public static final int FOLLOW_ME_HOME_DURATION_NOT_AVAILABLE = -1;
    public static final int FIND_MY_CAR_DURATION_NOT_AVAILABLE = -1;

    /**
     * Size of mRawData. setRawData and getRawData require exactly this length, and the static
     * helpers require at least this length.
     */
    public static final int BCM_RAW_DATA_LEN = 8;

    /**
     * Starts as true, so a freshly built status counts as valid until a caller clears it.
     */
    public boolean validFlag = true;
    public int counter = 0;

    public boolean factoryDefaultSettingFinished = false;
    public boolean storeSettingFinished = false;
    public boolean recallSettingFinished = false;
    public boolean changedFlag = false;
    public boolean followMeHomeReverseLampsEnable = false;
    public boolean followMeHomeDippedLampsEnable = false;
    public boolean followMeHomeRearFogLampsEnable = false;
    public int followMeHomeDuration = FOLLOW_ME_HOME_DURATION_NOT_AVAILABLE;
    public boolean remoteLockingFeedbackMenuOptions = false;
    public boolean findMyCarReverseLampsEnable = false;
    public boolean findMyCarDippedLampsEnable = false;
    public boolean findMyCarRearFogLampsEnable = false;
    public int findMyCarDuration = FIND_MY_CAR_DURATION_NOT_AVAILABLE;
    public int volumetricSensorStatus = NOT_AVAILABLE;
    public int ambientLightOption = NOT_AVAILABLE;
    public int parkLampOption = NOT_AVAILABLE;
    public int autoFollowMeHomeOption = NOT_AVAILABLE;

    public static final int LAZY_OPEN_POSITION_DISABLED = 0;
    public static final int LAZY_OPEN_POSITION_MOVE_TO_A_ENABLE = 1;
    public static final int LAZY_OPEN_POSITION_MOVE_TO_B_ENABLE = 2;
    public static final int LAZY_OPEN_POSITION_MOVE_TO_C_ENABLE = 3;
    public static final int LAZY_OPEN_POSITION_FULL_OPEN_ENABLE = 4;
    /**
     * The not-available code for lazyOpenPosition is 7, not 3, and it sits apart from the valid
     * positions 0 to 4.
     */
    public static final int LAZY_OPEN_POSITION_NOT_AVAILABLE = 7;
    public int lazyOpenPosition = LAZY_OPEN_POSITION_NOT_AVAILABLE;

    public boolean leftMirrorAutoDippingOptionsEnable = false;
    public boolean rightMirrorAutoDippingOptionsEnable = false;
    public boolean mirrorAutoDippingOptionsAvailable = false;
    public int autoKeyIdentificationRecallOptions = NOT_AVAILABLE;

    public static final int HORN_CHIRP_ONLY = 0;
    public static final int HORN_AND_LIGHTS_OFF = 1;
    public static final int HORN_AND_LIGHTS_ON = 2;
    public static final int FLASH_LIGHTS_ONLY = 3;
    /**
     * Unlike most option fields, this one defaults to a real choice, HORN_CHIRP_ONLY (0), rather
     * than NOT_AVAILABLE.
     */
    public int remoteLockingFeedbackOptions = HORN_CHIRP_ONLY;
    public int passiveSinglePointEntryOption = NOT_AVAILABLE;

    public int welcomeLight = NOT_AVAILABLE;
    public int remoteStart = NOT_AVAILABLE;
    public int autoUnlockingOption = NOT_AVAILABLE;
    public int singlePointEntryOption = NOT_AVAILABLE;
    public int automaticLockEnabled = NOT_AVAILABLE;
    public int sunroofLazyOpen = NOT_AVAILABLE;
    public int shiftIntoParkAutoUnlock = NOT_AVAILABLE;
    public int shiftOutOfParkAutoLock = NOT_AVAILABLE;
    public int mirrorAutoUnfoldByVehicleMovingOptions = NOT_AVAILABLE;

    /**
     * Fold/unfold and fold-only options share codes 0 to 3, and 3 in both matches NOT_AVAILABLE,
     * which is also each field's default.
     */
    public static final int MIRROR_AUTO_FOLD_UNFOLD_OPTIONS_DISABLED = 0;
    public static final int MIRROR_AUTO_FOLD_UNFOLD_OPTIONS_TRIGGER_BY_LAZY_OPERATION = 1;
    public static final int MIRROR_AUTO_FOLD_UNFOLD_OPTIONS_TRIGGER_BY_LOCK_UNLOCK_OPERATION = 2;
    public static final int MIRROR_AUTO_FOLD_UNFOLD_OPTIONS_NOT_AVAILABLE = 3;
    public int mirrorAutoFoldUnfoldOptions = MIRROR_AUTO_FOLD_UNFOLD_OPTIONS_NOT_AVAILABLE;

    public static final int MIRROR_AUTO_FOLD_OPTIONS_DISABLED = 0;
    public static final int MIRROR_AUTO_FOLD_OPTIONS_TRIGGER_BY_LAZY_OPERATION = 1;
    public static final int MIRROR_AUTO_FOLD_OPTIONS_TRIGGER_BY_LOCK_UNLOCK_OPERATION = 2;
    public static final int MIRROR_AUTO_FOLD_OPTIONS_NOT_AVAILABLE = 3;
    public int mirrorAutoFoldOptions = MIRROR_AUTO_FOLD_OPTIONS_NOT_AVAILABLE;

    public int mirrorAutoUnfoldByReverseOptions = NOT_AVAILABLE;

    /**
     * Serves as both the data buffer and the lock object. CREATOR fills this same array in place
     * rather than replacing it.
     */
    private int[] mRawData = new int[BCM_RAW_DATA_LEN];
    private static final String TAG = "BCMConfigStatus";
    /**
     * Copies the caller's array only when its length equals mRawData's length of 8; any other
     * length returns false and leaves the buffer unchanged. The length check and the copy run
     * under one lock, so getRawData never sees a half-written buffer.
     */
    public boolean setRawData(int[] data)
    {
        synchronized (mRawData) {
            if (mRawData.length != data.length)
                return false;
            System.arraycopy(data, 0, mRawData, 0, data.length);
        }
        return true;
    }

    /**
     * Fills the caller's buffer only when it has exactly 8 entries; otherwise it returns false and
     * leaves dataBuf untouched.
     */
    public boolean getRawData(int[] dataBuf)
    {
        synchronized (mRawData) {
            if (mRawData.length != dataBuf.length)
                return false;
            System.arraycopy(mRawData, 0, dataBuf, 0, dataBuf.length);
        }
        return true;
    }

    /**
     * Delegates to the static helper on this object's buffer; for example, getBCMByte(2) returns
     * mRawData[2], and an index of 8 or more returns INVALID.
     */
    public int getBCMByte(int msbIdx) {
        return getBCMByte(mRawData, msbIdx);
    }

    @Override
    public String toString() {
        // Only the eight raw entries are printed, each as at least two hex digits; for example, 5
        // prints as 0x05, and none of the decoded fields appear.
        String s = String.format("Rawdata: 0x%02x, 0x%02x, 0x%02x, 0x%02x, " +
                "0x%02x, 0x%02x, 0x%02x, 0x%02x ",
                mRawData[0], mRawData[1], mRawData[2], mRawData[3],
                mRawData[4], mRawData[5], mRawData[6], mRawData[7]);
        return s;
    }

    /**
     * Accepts arrays of 8 or more entries, such as the 16-entry layout whose upper half is mask
     * data, but reads only indexes up to 7.
     */
    public static int getBCMByte(int[] rawData, int msbIdx) {
        if (rawData.length < BCM_RAW_DATA_LEN) {
            LOGW("getBCMByte Invalid rawData length: " + rawData.length);
            return INVALID;
        }
        if (msbIdx > 7) { // Byte 8 to 15 are mask data
            LOGW("getBCMByte Invalid msbIdx: " + msbIdx);
            return INVALID;
        }
        // Returns the stored int as is, without masking it to 8 bits.
        return rawData[msbIdx];
    }

    /**
     * Validates the array and index the same way getBCMByte does. It returns true both when it
     * writes and when the byte already held the value; for example, setting index 3 to 0x10 when
     * it already holds 0x10 changes nothing and still returns true.
     */
    public static boolean setBCMByte(int[] rawData, int msbIdx, int value) {
        if (rawData.length < BCM_RAW_DATA_LEN) {
            LOGW("setBCMByte Invalid rawData length: " + rawData.length);
            return false;
        }
        if (msbIdx > 7) { // Byte 8 to 15 are mask data
            LOGW("setBCMByte Invalid msbIdx: " + msbIdx);
            return false;
        }
        // Reuses getBCMByte for the read, and writes only when the stored value differs.
        if (getBCMByte(rawData, msbIdx) != value)
            rawData[msbIdx] = value;

        return true;
    }

    /**
     * Returning 0 marks the parcel as carrying no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeIntArray writes the length and then the entries. CREATOR reads them back into an
        // existing 8-entry array, so the array written here must keep that length.
        dest.writeIntArray(mRawData);
        // Booleans are written as 1 or 0, or VALID or INVALID, and read back by comparing with 1
        // or VALID, so any other int decodes as false.
        dest.writeInt(validFlag ? VALID : INVALID);
        dest.writeInt(counter);
        dest.writeInt(factoryDefaultSettingFinished ? 1 : 0);
        dest.writeInt(storeSettingFinished ? 1 : 0);
        dest.writeInt(recallSettingFinished ? 1 : 0);
        dest.writeInt(changedFlag ? 1 : 0);

        dest.writeInt(followMeHomeReverseLampsEnable ? 1 : 0);
        dest.writeInt(followMeHomeDippedLampsEnable ? 1 : 0);
        dest.writeInt(followMeHomeRearFogLampsEnable ? 1 : 0);
        // Int option and duration fields are written raw, so sentinels such as -1, 3 and 7 survive
        // the round trip.
        dest.writeInt(followMeHomeDuration);
        dest.writeInt(remoteLockingFeedbackMenuOptions ? 1 : 0);

        dest.writeInt(findMyCarReverseLampsEnable ? 1 : 0);
        dest.writeInt(findMyCarDippedLampsEnable ? 1 : 0);
        dest.writeInt(findMyCarRearFogLampsEnable ? 1 : 0);
        dest.writeInt(findMyCarDuration);

        dest.writeInt(volumetricSensorStatus);
        dest.writeInt(ambientLightOption);
        dest.writeInt(parkLampOption);
        dest.writeInt(autoFollowMeHomeOption);

        dest.writeInt(lazyOpenPosition);
        dest.writeInt(leftMirrorAutoDippingOptionsEnable ? 1 : 0);
        dest.writeInt(rightMirrorAutoDippingOptionsEnable ? 1 : 0);
        dest.writeInt(mirrorAutoDippingOptionsAvailable? 1 : 0);
        dest.writeInt(autoKeyIdentificationRecallOptions);

        dest.writeInt(remoteLockingFeedbackOptions);
        dest.writeInt(passiveSinglePointEntryOption);

        dest.writeInt(welcomeLight);
        dest.writeInt(remoteStart);
        dest.writeInt(autoUnlockingOption);
        dest.writeInt(singlePointEntryOption);
        dest.writeInt(automaticLockEnabled);

        dest.writeInt(sunroofLazyOpen);
        dest.writeInt(shiftIntoParkAutoUnlock);
        dest.writeInt(shiftOutOfParkAutoLock);
        dest.writeInt(mirrorAutoUnfoldByVehicleMovingOptions);
        dest.writeInt(mirrorAutoFoldUnfoldOptions);

        dest.writeInt(mirrorAutoFoldOptions);
        // The last field written must also be the last field read in createFromParcel; appending a
        // field means adding it at the same position in both methods.
        dest.writeInt(mirrorAutoUnfoldByReverseOptions);
    }

    /**
     * Starts from a default-constructed status and overwrites every field in exactly the order
     * writeToParcel used; any mismatch shifts every later value onto the wrong field.
     */
    public static final Parcelable.Creator<BCMConfigStatus> CREATOR = new Parcelable.Creator<BCMConfigStatus>() {
        public BCMConfigStatus createFromParcel(Parcel source) {
            BCMConfigStatus status = new BCMConfigStatus();
            // Reads into the 8-entry buffer that the constructor has already allocated.
            source.readIntArray(status.mRawData);
            status.validFlag = source.readInt()==VALID;
            status.counter = source.readInt();

            status.factoryDefaultSettingFinished = source.readInt()==1;
            status.storeSettingFinished = source.readInt()==1;
            status.recallSettingFinished = source.readInt()==1;
            status.changedFlag = source.readInt()==1;

            status.followMeHomeReverseLampsEnable = source.readInt()==1;
            status.followMeHomeDippedLampsEnable = source.readInt()==1;
            status.followMeHomeRearFogLampsEnable = source.readInt()==1;
            status.followMeHomeDuration = source.readInt();
            status.remoteLockingFeedbackMenuOptions = source.readInt()==1;

            status.findMyCarReverseLampsEnable = source.readInt()==1;
            status.findMyCarDippedLampsEnable = source.readInt()==1;
            status.findMyCarRearFogLampsEnable = source.readInt()==1;
            status.findMyCarDuration = source.readInt();

            status.volumetricSensorStatus = source.readInt();
            status.ambientLightOption = source.readInt();
            status.parkLampOption = source.readInt();
            status.autoFollowMeHomeOption = source.readInt();

            status.lazyOpenPosition = source.readInt();
            status.leftMirrorAutoDippingOptionsEnable = source.readInt()==1;
            status.rightMirrorAutoDippingOptionsEnable = source.readInt()==1;
            status.mirrorAutoDippingOptionsAvailable = source.readInt()==1;
            status.autoKeyIdentificationRecallOptions = source.readInt();

            status.remoteLockingFeedbackOptions = source.readInt();
            status.passiveSinglePointEntryOption = source.readInt();

            status.welcomeLight = source.readInt();
            status.remoteStart = source.readInt();
            status.autoUnlockingOption = source.readInt();
            status.singlePointEntryOption = source.readInt();
            status.automaticLockEnabled = source.readInt();

            status.sunroofLazyOpen = source.readInt();
            status.shiftIntoParkAutoUnlock = source.readInt();
            status.shiftOutOfParkAutoLock = source.readInt();
            status.mirrorAutoUnfoldByVehicleMovingOptions = source.readInt();
            status.mirrorAutoFoldUnfoldOptions = source.readInt();

            status.mirrorAutoFoldOptions = source.readInt();
            status.mirrorAutoUnfoldByReverseOptions = source.readInt();
            return status;
        }

        public BCMConfigStatus[] newArray(int size) {
            return new BCMConfigStatus[size];
        }
    };

    /**
     * Sends a warning to the log under the fixed BCMConfigStatus tag; used by the static byte
     * helpers when they reject input.
     */
    private static void LOGW(String msg) {
        Log.w(TAG, msg);
    }
}
