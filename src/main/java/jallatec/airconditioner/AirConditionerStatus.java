/*
 * Holds a snapshot of air-conditioner state as int fields and carries it across processes through
 * a Parcel. Most readings start at UNKNOWN_VALUE until they are assigned, while the paired
 * ...Setting fields start at 0 and are never written to the parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because the parcel holds bare ints with
 * no names or tags. Static helpers convert between raw temperature levels and degrees Celsius or
 * Fahrenheit.
 */
package jallatec.airconditioner;

import android.os.Parcel;
import android.os.Parcelable;

public class AirConditionerStatus implements Parcelable {
    /**
     * 0x80000000 is Integer.MIN_VALUE (-2147483648) and serves as the initial value of most status
     * fields below.
     */
    public static final int UNKNOWN_VALUE = 0x80000000;
    /**
     * ERR_VALUE and TEMP_INVALID_VALUE share the value 0xFF (255), so a value alone cannot tell
     * which one was meant.
     */
    public static final int ERR_VALUE = 0xFF;
    public static final int TEMP_INVALID_VALUE = 0xFF;

    /**
     * The IDs form two runs, 0x0 to 0x16 and 0x28 to 0x34, leaving 0x17 to 0x27 unassigned; keep
     * new IDs distinct from both runs.
     */
    public static final int ID_POWER = 0x0;
    public static final int ID_BLOWER = 0x1;
    public static final int ID_AC = 0x2;
    public static final int ID_MAXAC = 0x3;
    public static final int ID_LOOPMODE = 0x4;
    public static final int ID_RDEFROST = 0x5;
    public static final int ID_MAX_DEF_REQ = 0x6;
    public static final int ID_ACAUTO = 0x7;
    public static final int ID_AMB_TEMP = 0x8;
    public static final int ID_AMB_TEMP_FLAG = 0x9;
    public static final int ID_IONS_SWITCH = 0xA;
    public static final int ID_IONS_AQS = 0xB;
    public static final int ID_VD_MODE = 0xC;
    public static final int ID_LEFT_TEMP = 0xD;
    public static final int ID_RIGHT_TEMP = 0xE;
    public static final int ID_DUAL_AREA = 0xF;
    public static final int ID_AQS_STATUS = 0x10;
    public static final int ID_BLOWER_AUTO_STATUS = 0x11;
    public static final int ID_AIROUT_AUTO_STATUS = 0x12;
    public static final int ID_AIRINTAKE_AUTO_STATUS = 0x13;
    public static final int ID_AC_AUTO_STATUS = 0x14;
    public static final int ID_IONS_WORKING_MODE = 0x15;
    public static final int ID_REAR_DEFROSTER_SWITCH = 0x16;

    public static final int ID_BLOWER_INVALID = 0x28;
    public static final int ID_VD_MODE_SET = 0x29;
    public static final int ID_LEFT_TEMP_INVALID = 0x2A;
    public static final int ID_RIGHT_TEMP_INVALID = 0x2B;
    public static final int ID_AC_SET_INVALID = 0x2C;
    public static final int ID_MAXAC_SET_INVALID = 0x2D;
    public static final int ID_ACAUTO_SET_INVALID = 0x2E;
    public static final int ID_POWER_INVALID = 0x2F;
    public static final int ID_FDEFROST_INVALID = 0x30;
    public static final int ID_FDEFROST = 0x31;
    public static final int ID_RDEFROST_INVALID = 0x32;
    public static final int ID_LOOPMODE_INVALID = 0x33;
    public static final int ID_DUAL_AREA_INVALID = 0x34;

    /**
     * Setting fields start at 0 and are left out of the parcel, so a copy built by CREATOR always
     * has them at 0.
     */
    public int mPoweSetting = 0;
    public int mPowerStatus = UNKNOWN_VALUE;

    public int mBlowerSetting = 0;
    public int mBlowerStatus = UNKNOWN_VALUE;

    public int mACSetting = 0;
    public int mACStatus = UNKNOWN_VALUE;

    public int mMAXACSetting = 0;
    public int mMAXACStatus = UNKNOWN_VALUE;

    public int mLoopModeSetting = 0;
    public int mLoopMode = UNKNOWN_VALUE;

    public int mAQSStatus = UNKNOWN_VALUE;

    /**
     * This field has no initializer, so it starts at 0 rather than UNKNOWN_VALUE, and a fresh
     * object cannot tell a zero reading from no reading.
     */
    public int mAmbTemp;

    public int mBlowerAutoControlStatus = UNKNOWN_VALUE;

    public int mAirOutAutoControlStatus = UNKNOWN_VALUE;

    public int mAirIntakeAutoControlStatus = UNKNOWN_VALUE;

    public int mACAutoControlStatus = UNKNOWN_VALUE;

    public int mIONSWorkingMode = UNKNOWN_VALUE;

    /**
     * This field defaults to 0, which equals TempFlag.NORMAL, so an unset flag reads as normal.
     */
    public int mAmbTempFlag;

    public int mLTempSetting = 0;
    public int mLSetTemp = UNKNOWN_VALUE;

    public int mRTempSetting = 0;
    public int mRSetTemp = UNKNOWN_VALUE;

    public int mIONSSwitch = UNKNOWN_VALUE;
    public int mAQSLevel = UNKNOWN_VALUE;

    public int mRearDefSetting = 0;
    public int mRearDef = UNKNOWN_VALUE;

    public int mMAXRearDefReq = UNKNOWN_VALUE;

    public int mFrontDefSetting = 0;

    public int mFlowModeSetting = 0;
    public int mFlowMode = UNKNOWN_VALUE;

    public int mACAutoSetting = 0;
    public int mACAuto = UNKNOWN_VALUE;

    public int mDualAreaSetting = 0;
    public int mDual = UNKNOWN_VALUE;

    public int mRearDefrosterSwitch = UNKNOWN_VALUE;

    /**
     * This field is parceled as the int 1 or 0.
     */
    public boolean mDeviceConnected = false;

    /**
     * Power uses 0 for on and 1 for off, the reverse of STATUS_OFF and STATUS_ON below, so the two
     * sets must not be mixed.
     */
    public static final int POWER_STATUS_OFF = 0x01;
    public static final int POWER_STATUS_ON = 0x00;


    public static class TempFlag {
        public static final int NORMAL = 0;
        public static final int INVALID = 1;
    }

    public static class BlowerLevel {
        public static final int LEVEL_0 = 0;
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;
        public static final int LEVEL_5 = 5;
        public static final int LEVEL_6 = 6;
        public static final int LEVEL_7 = 7;
        /**
         * LEVEL_OFF and LEVEL_0 share the value 0.
         */
        public static final int LEVEL_OFF = 0;

        /**
         * 0xf is 15, outside the 0 to 7 range of real levels.
         */
        public static final int LEVEL_INVALID = 0xf;
    }

    /**
     * The MODE_n values are private, so other code can reach them only through the named aliases
     * below.
     */
    public static class LoopMode {
        private static final int MODE_0 = 0;
        private static final int MODE_1 = 1;
        private static final int MODE_2 = 2;
        private static final int MODE_3 = 3;

        public static final int DEFAULT = MODE_0;
        public static final int INTERNAL = MODE_1;
        public static final int EXTERNAL = MODE_2;
        public static final int INVALID = MODE_3;
    }

    public static class TempLevel {
        public static final int LEVEL_0 = 0;
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;
        public static final int LEVEL_5 = 5;
        public static final int LEVEL_6 = 6;
        public static final int LEVEL_7 = 7;
        public static final int LEVEL_8 = 8;
        public static final int LEVEL_9 = 9;
        public static final int LEVEL_10 = 10;
        public static final int LEVEL_11 = 11;
        public static final int LEVEL_12 = 12;
        public static final int LEVEL_13 = 13;
        public static final int LEVEL_14 = 14;
        public static final int LEVEL_15 = 15;
        public static final int LEVEL_16 = 16;

        /**
         * LEVEL_LOW (1) and LEVEL_HIGH (16) are the bounds that getRealSetLevelCel clamps to.
         */
        public static final int LEVEL_DEFAULT = LEVEL_0;
        public static final int LEVEL_LOW = LEVEL_1;
        public static final int LEVEL_HIGH = LEVEL_16;
    }

    // AQS Level
    public static class AQSLevel {
        private static final int LEVEL_0 = 0;
        private static final int LEVEL_1 = 1;
        private static final int LEVEL_2 = 2;
        private static final int LEVEL_3 = 3;

        public static final int DEFAULT = LEVEL_0;
        public static final int LOW = LEVEL_1;
        public static final int MID = LEVEL_2;
        public static final int HIGH = LEVEL_3;
    }

    public static class FLowMode {
        public static final int MODE_OFF = 0;
        public static final int MODE_FACE = 1;
        public static final int MODE_LEG = 2;
        public static final int MODE_FACE_LEG = 3;
        public static final int MODE_LEG_DEF = 4;
        public static final int MODE_DEF = 5;
        public static final int MODE_R1 = 6;
        /**
         * 7 is the highest code here and follows the six named flow directions after MODE_OFF.
         */
        public static final int MODE_INVALID = 7;
    }

    public static class AutoControlStatus {
        public static final int AUTO = 0;
        public static final int MANUAL = 1;
    }

    public static class IONSWorkingMode {
        public static final int QUITE_MODE = 0;
        public static final int AUTO_MODE = 1;
        public static final int MANUAL_MODE = 2;
        public static final int SLEEP_MODE = 3;
        /**
         * The codes jump from 3 to 7, so 4 to 6 have no name.
         */
        public static final int ERROR_MODE = 7;
    }

    /**
     * The three pairs below all use 0 and 1 with different meanings, so the field being read
     * decides which pair applies.
     */
    public static final int STATUS_OFF = 0;
    public static final int STATUS_ON = 1;

    public static final int STATUS_VALID = 0;
    public static final int STATUS_INVALID = 1;

    public static final int STATUS_NO_CHANGE = 0;
    public static final int STATUS_CHANGE = 1;

    // Each level is a 0.5 degree step, offset by -40 degrees Celsius
    public static float getRealTempCel(int tempLevel) {
        // For example, level 130 gives 130 * 0.5 - 40 = 25.0 °C, and level 0 gives -40.0 °C.
        return tempLevel * 0.5f - 40.0f;
    }

    public static float getRealTempFah(int tempLevel) {
        // This applies the Celsius conversion above and then C * 1.8 + 32; level 130 gives 25 °C
        // and then 77.0 °F.
        return (tempLevel * 0.5f - 40.0f) * 1.8f + 32.0f;
    }

    public static float getRealSetTempCel(int tempLevel) {
        // The set-temperature scale differs from the ambient one: whole degrees offset by 16, so
        // level 1 gives 17.0 °C and level 16 gives 32.0 °C.
        return tempLevel + 16.0f;
    }

    public static float getRealSetLevelCel(int tempLevel) {
        // This is the inverse of getRealSetTempCel, clamped to 1..16. For example, 24 gives 8.0,
        // 10 gives -6 and is raised to 1.0, and 40 gives 24 and is lowered to 16.0. Level 0 maps
        // forward to 16 °C, but 16 maps back to 1, so level 0 does not round-trip.
        float level = tempLevel - 16.0f;
        if (level < 1.0f) {
            level = 1.0f;
        }
        if (level > 16.0f) {
            level = 16.0f;
        }
        return level;
    }

    public static float getRealSetTempFah(int tempLevel) {
        // For example, level 8 gives 24 °C and then 24 * 1.8 + 32, about 75.2 °F, subject to float
        // rounding.
        return (tempLevel + 16.0f) * 1.8f + 32.0f;
    }

    /**
     * CREATOR uses this constructor, so every field holds its declared default until
     * createFromParcel overwrites it.
     */
    public AirConditionerStatus() {
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 24 writes below set the wire layout; createFromParcel reads them back by position,
        // so adding, removing or reordering a write must be mirrored there.
        dest.writeInt(mAmbTemp);
        dest.writeInt(mAmbTempFlag);
        dest.writeInt(mPowerStatus);
        dest.writeInt(mBlowerStatus);
        dest.writeInt(mFlowMode);
        dest.writeInt(mIONSSwitch);
        dest.writeInt(mAQSLevel);
        dest.writeInt(mACAuto);
        dest.writeInt(mACStatus);
        dest.writeInt(mMAXACStatus);
        dest.writeInt(mLoopMode);
        dest.writeInt(mLSetTemp);
        dest.writeInt(mRSetTemp);
        dest.writeInt(mRearDef);
        dest.writeInt(mMAXRearDefReq);
        dest.writeInt(mDual);
        dest.writeInt(mAQSStatus);
        dest.writeInt(mBlowerAutoControlStatus);
        dest.writeInt(mAirOutAutoControlStatus);
        dest.writeInt(mAirIntakeAutoControlStatus);
        dest.writeInt(mACAutoControlStatus);
        dest.writeInt(mIONSWorkingMode);
        dest.writeInt(mRearDefrosterSwitch);
        // The boolean travels as an int because it is read back by comparing with 1.
        dest.writeInt(mDeviceConnected ? 1 : 0);
    }

    /**
     * Android finds the unmarshaller through this public static field named CREATOR, so its name
     * and type must stay as they are.
     */
    public static final Parcelable.Creator<AirConditionerStatus> CREATOR = new Parcelable.Creator<AirConditionerStatus>() {
        public AirConditionerStatus[] newArray(int size) {
            // The returned array holds only nulls, and the caller fills it.
            return new AirConditionerStatus[size];
        }

        public AirConditionerStatus createFromParcel(Parcel source) {
            // Reads follow the exact write order; a single slip shifts every later field, with no
            // error raised.
            AirConditionerStatus status = new AirConditionerStatus();
            status.mAmbTemp = source.readInt();
            status.mAmbTempFlag = source.readInt();
            status.mPowerStatus = source.readInt();
            status.mBlowerStatus = source.readInt();
            status.mFlowMode = source.readInt();
            status.mIONSSwitch = source.readInt();
            status.mAQSLevel = source.readInt();
            status.mACAuto = source.readInt();
            status.mACStatus = source.readInt();
            status.mMAXACStatus = source.readInt();
            status.mLoopMode = source.readInt();
            status.mLSetTemp = source.readInt();
            status.mRSetTemp = source.readInt();
            status.mRearDef = source.readInt();
            status.mMAXRearDefReq = source.readInt();
            status.mDual = source.readInt();
            status.mAQSStatus = source.readInt();
            status.mBlowerAutoControlStatus = source.readInt();
            status.mAirOutAutoControlStatus = source.readInt();
            status.mAirIntakeAutoControlStatus = source.readInt();
            status.mACAutoControlStatus = source.readInt();
            status.mIONSWorkingMode = source.readInt();
            status.mRearDefrosterSwitch = source.readInt();
            // Only exactly 1 becomes true, and any other int reads as false.
            status.mDeviceConnected = source.readInt() == 1;
            return status;
        }
    };

    @Override
    public String toString() {
        // Only mDeviceConnected and the first sixteen parceled fields through mDual are printed,
        // so mAQSStatus, the auto-control statuses, mIONSWorkingMode and mRearDefrosterSwitch do
        // not appear. UNKNOWN_VALUE prints as -2147483648.
        StringBuffer sb = new StringBuffer();
        sb.append("mDeviceConnected: " + mDeviceConnected + "\n");
        sb.append("mAmbTemp: " + mAmbTemp + "\n");
        sb.append("mAmbTempFlag: " + mAmbTempFlag + "\n");
        sb.append("mPowerStatus: " + mPowerStatus + "\n");
        sb.append("mBlowerStatus: " + mBlowerStatus + "\n");
        sb.append("mFlowMode: " + mFlowMode + "\n");
        sb.append("mIONSSwitch: " + mIONSSwitch + "\n");
        sb.append("mAQSLevel: " + mAQSLevel + "\n");
        sb.append("mACAuto: " + mACAuto + "\n");
        sb.append("mACStatus: " + mACStatus + "\n");
        sb.append("mMAXACStatus: " + mMAXACStatus + "\n");
        sb.append("mLoopMode: " + mLoopMode + "\n");
        sb.append("mLSetTemp: " + mLSetTemp + "\n");
        sb.append("mRSetTemp: " + mRSetTemp + "\n");
        sb.append("mRearDef: " + mRearDef + "\n");
        sb.append("mMAXRearDefReq: " + mMAXRearDefReq + "\n");
        sb.append("mDual: " + mDual + "\n");
        return sb.toString();
    }
}
