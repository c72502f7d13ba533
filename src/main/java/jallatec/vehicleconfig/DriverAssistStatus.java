package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * encapsulates driver assist settings
 */
public final class DriverAssistStatus implements Parcelable {
    /** name: mDACModeStatus
    * type: int
    * description: contains some values that describe DAC mode status
    * values:
    */
    public static final int STATUS_ON = 0x01;
    /**
     * STATUS_ON is 1 and STATUS_OFF is 0. DAC_MODE1 is also 0, so mode codes and on/off codes
     * share values and only the field tells which set applies.
     */
    public static final int STATUS_OFF = 0x00;
    public int mDACModeStatus;
    public static final int DAC_MODE1 = 0x00;
    public static final int DAC_MODE2 = 0x01;
    public static final int DAC_MODE3 = 0x02;

    /* name: mDACIntStatus
    * type: int
    * description: contains some values that describe DAC intervel distance status
    * values:
    */
    public int mDACIntStatus;
    /**
     * The interval and sensitivity codes both run 0 to 2, with NORMAL as 0 rather than a middle
     * value.
     */
    public static final int DAC_INT_NORMAL = 0x00;
    public static final int DAC_INT_LOW = 0x01;
    public static final int DAC_INT_HIGH = 0x02;

    /* name: mDACSenStatus
    * type: int
    * description: contains some values that describe DAC sensitivity status
    * values:
    */
    public int mDACSenStatus;
    public static final int DAC_SEN_NORMAL = 0x00;
    public static final int DAC_SEN_LOW = 0x01;
    public static final int DAC_SEN_HIGH = 0x02;
    
    /**
     * mDLASetting, mSLISetting and mBSDSetting are declared below this constructor, which Java
     * allows. They have no initializers, so the Integer.MIN_VALUE set here is their starting
     * value. An initializer added at their declaration would still be overwritten here, since
     * field initializers run before the constructor body.
     */
    public DriverAssistStatus() {
        mDACModeStatus = Integer.MIN_VALUE;
        mDACIntStatus = Integer.MIN_VALUE;
        mDACSenStatus = Integer.MIN_VALUE;
        mDLASetting = Integer.MIN_VALUE;
        mSLISetting = Integer.MIN_VALUE;
        mBSDSetting = Integer.MIN_VALUE;
    }

    /* name: mDLASetting
    * type: int
    * description: State of DLA Setting
    * values:
    */
    public int mDLASetting;

    /* name: mSLISetting
    * type: int
    * description: State of Speed Limit Information Setting
    * values:
    */
    public int mSLISetting;

    /* name: mBSDSetting
    * type: int
    * description: State of BSD Sensors
    * values:
    */
    public int mBSDSetting;

    /**
     * Ids 201 to 206. The three DAC ids take 0 to 2, and the DLA, SLI and BSD ids take 0 to 1.
     */
    public static final int CMD_ID_DAC_MODE = 201;/*
            * DAC Mode type: int param1: MIN value: 0 MAX value: 2
            */
    public static final int CMD_ID_DAC_INT      = 202;/*
                                                         * DAC following distance type:
                                                         * int param1: MIN value: 0 MAX value: 2
                                                         */
    public static final int CMD_ID_DAC_SEN   = 203;/*
                                                         * DAC Sensitive type:
                                                         * int param1: MIN value: 0 MAX value: 2
                                                         */
    public static final int CMD_ID_DLA      = 204;/*
                                                         * DLA Set type:
                                                         * int param1: MIN value: 0 MAX value: 1
                                                         */
    public static final int CMD_ID_SLI      = 205;/*
                                                         * SLI Set type:
                                                         * int param1: MIN value: 0 MAX value: 1
                                                         */
    public static final int CMD_ID_BSD      = 206;/*
                                                         * BSD Set type:
                                                         * int param1: MIN value: 0 MAX value: 1
                                                         */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes six ints, 24 bytes, in the order createFromParcel reads them. Keep both lists in
        // step.
        out.writeInt(mDACModeStatus);
        out.writeInt(mDACIntStatus);
        out.writeInt(mDACSenStatus);
        out.writeInt(mDLASetting);
        out.writeInt(mSLISetting);
        out.writeInt(mBSDSetting);
    }

    public static final Parcelable.Creator<DriverAssistStatus> CREATOR =
            new Parcelable.Creator<DriverAssistStatus>() {

                @Override
                public DriverAssistStatus[] newArray(int size) {
                    return new DriverAssistStatus[size];
                }

                @Override
                public DriverAssistStatus createFromParcel(Parcel in) {

                    DriverAssistStatus driverAssitSetting = new DriverAssistStatus();
                    driverAssitSetting.mDACModeStatus = in.readInt();
                    driverAssitSetting.mDACIntStatus = in.readInt();
                    driverAssitSetting.mDACSenStatus = in.readInt();
                    driverAssitSetting.mDLASetting = in.readInt();
                    driverAssitSetting.mSLISetting = in.readInt();
                    driverAssitSetting.mBSDSetting = in.readInt();

                    return driverAssitSetting;
                }
            };

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Driver-Assist Setting :===============\n");
        sb.append("mDACModeStatus: " + mDACModeStatus + "\n");
        sb.append("mDACIntStatus:" + mDACIntStatus + "\n");
        sb.append("mDACSenStatus: " + mDACSenStatus + "\n");
        sb.append("mDLASetting:" + mDLASetting + "\n");
        sb.append("mSLISetting:" + mSLISetting + "\n");
        sb.append("mBSDSetting:" + mBSDSetting + "\n");

        return sb.toString();
    }
}
