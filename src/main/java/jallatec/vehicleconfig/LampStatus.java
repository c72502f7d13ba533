package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * encapsulates lamp settings
 */
public final class LampStatus implements Parcelable {
    /** name: mWelcomeLightStatus
    * type: int
    * description: contains some values that describe welcome light status
    * values:
    */
    public static final int STATUS_ON                  	= 0x01;
    /**
     * These on/off codes serve mWelcomeLightStatus, whose command takes 0 to 1.
     * mAmbienceLightStatus instead takes 0 to 3, the AMBIENCE_LIGHT_SETTING codes.
     */
    public static final int STATUS_OFF                  	= 0x00;
    public int mWelcomeLightStatus;
    /*
     * name: mAmbienceLightStatus
     * type: int
     * description: contains some values that describe ambience light status
     * values:
     */
    public int mAmbienceLightStatus;

    /* name: mAutoFollowMeSetting
    * type: int
    * description: contains some values that describe auto follow me setting
    * values:
    */
    public static final int AUTOFOLLOWME_OFF            	= 0x00;
    /**
     * AUTOFOLLOWME_SETTINGn equals n, and 0 is off. FOLLOWME_* below follows the same 0 to 3
     * layout.
     */
    public static final int AUTOFOLLOWME_SETTING1      	= 0x01;
    public static final int AUTOFOLLOWME_SETTING2      	= 0x02;
    public static final int AUTOFOLLOWME_SETTING3      	= 0x03;
    public int mAutoFollowMeSetting;

    /* name: mFollowMeSetting
    * type: int
    * description: contains some values that describe follow me setting
    * values:
    */
    public static final int FOLLOWME_OFF            		= 0x00;
    public static final int FOLLOWME_SETTING1      		= 0x01;
    public static final int FOLLOWME_SETTING2      		= 0x02;
    public static final int FOLLOWME_SETTING3      		= 0x03;
    public int mFollowMeSetting;

    /* name: mICMBKLightSetting
    * type: int
    * description: contains some values that describe DashBoard color Setting
    * values:
    */
    public static final int ICM_BKLIGHT_SETTING1      	= 0x00;
    public static final int ICM_BKLIGHT_SETTING2      	= 0x01;
    public static final int ICM_BKLIGHT_SETTING3     	= 0x02;
    
    /**
     * Takes the ICM_BKLIGHT codes 0x00 to 0x02, so SETTING1 is 0, not 1, unlike the follow-me
     * codes.
     */
    public int mICMBKLightSetting;

	
	//AmbiLamp
    public static final int AMBIENCE_LIGHT_SETTING_OFF       = 0x00;
    public static final int AMBIENCE_LIGHT_SETTING1       = 0x01;
    public static final int AMBIENCE_LIGHT_SETTING2       = 0x02;
    public static final int AMBIENCE_LIGHT_SETTING3      = 0x03;

    /**
     * All five fields start at Integer.MIN_VALUE, outside every code range, so an unfilled field
     * is never mistaken for OFF (0).
     */
    public LampStatus() {
        mWelcomeLightStatus = Integer.MIN_VALUE;
        mAmbienceLightStatus = Integer.MIN_VALUE;
        mAutoFollowMeSetting = Integer.MIN_VALUE;
        mFollowMeSetting = Integer.MIN_VALUE;
        mICMBKLightSetting = Integer.MIN_VALUE;
    }
    /**
     * Ids 101 to 105. Welcome light takes 0 to 1, the ambience and follow-me ids take 0 to 3, and
     * the backlight id takes 0 to 2.
     */
    public static final int CMD_ID_WELCOMELIGHT        = 101;/*
                                                     * Welcome Light Mode type: int param1: MIN value: 0 MAX value: 1
                                                     */
    public static final int CMD_ID_AMBIENCELIGHT       = 102;/*
                                                     * Ambience Light Mode type: int param1: MIN value: 0 MAX value: 3
                                                     */
    public static final int CMD_ID_AUTOFOLLOWME        = 103;/*
                                                     *Auto Follow Me Mode type: int param1: MIN value: 0 MAX value: 3
                                                     */

    public static final int CMD_ID_FOLLOWME            = 104;/*
                                                            *Follow Me Mode type: int param1: MIN value: 0 MAX value: 3
                                                            */

    public static final int CMD_ID_ICM_BKLIGHT         = 105;/*
                                                            *DashBoard Color Mode type: int param1: MIN value: 0 MAX value: 2
                                                            */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes five ints, 20 bytes, in the order createFromParcel reads them back. Changing one
        // list without the other shifts every later field.
        out.writeInt(mWelcomeLightStatus);
        out.writeInt(mAmbienceLightStatus);
        out.writeInt(mAutoFollowMeSetting);
        out.writeInt(mFollowMeSetting);
        out.writeInt(mICMBKLightSetting);
    }

    public static final Parcelable.Creator<LampStatus> CREATOR =
            new Parcelable.Creator<LampStatus>() {

                @Override
                public LampStatus[] newArray(int size) {
                    return new LampStatus[size];
                }

                @Override
                public LampStatus createFromParcel(Parcel in) {

                    LampStatus lampSetting = new LampStatus();
                    lampSetting.mWelcomeLightStatus = in.readInt();
                    lampSetting.mAmbienceLightStatus = in.readInt();
                    lampSetting.mAutoFollowMeSetting = in.readInt();
                    lampSetting.mFollowMeSetting = in.readInt();
                    lampSetting.mICMBKLightSetting = in.readInt();

                    return lampSetting;
                }
            };


    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Lamp Setting :===============\n");
        sb.append("mWelcomeLightStatus: " + mWelcomeLightStatus + "\n");
        sb.append("mAmbienceLightStatus:" + mAmbienceLightStatus + "\n");
        sb.append("mAutoFollowMeSetting: " + mAutoFollowMeSetting + "\n");
        sb.append("mFollowMeSetting:" + mFollowMeSetting + "\n");
        // This label differs from the field it prints, so search the log output for
        // mDashBoardColorSetting to find mICMBKLightSetting.
        sb.append("mDashBoardColorSetting:" + mICMBKLightSetting + "\n");

        return sb.toString();
    }
}
