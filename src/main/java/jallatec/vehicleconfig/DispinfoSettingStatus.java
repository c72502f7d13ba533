package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Snapshot of dispinfo state, one int per setting. Every field starts at Integer.MIN_VALUE, which
 * lies outside each listed code range. A field that was never filled can therefore be told apart
 * from a real code such as 0x00.
 */
public class DispinfoSettingStatus implements Parcelable {

    /* name: mAMFMStatus
     * type: int
     * description: contains some values that describe AMFM status
     * values:
     */
    public static final int AMFM_STATUS_OFF              = 0x00;
    public static final int AMFM_STATUS_AM               = 0x01;
    public static final int AMFM_STATUS_FM               = 0x02;
    /**
     * INVALID (0x03) is a code carried in the data. It is distinct from the Integer.MIN_VALUE
     * default, which marks a field never assigned.
     */
    public static final int AMFM_STATUS_INVALID          = 0x03;
    public int mAMFMStatus = Integer.MIN_VALUE;

    /* name: mPhoneStatus
     * type: int
     * description: contains some values that describe phone status
     * values:
     */
    public static final int PHONE_STATUS_NO_CALL        = 0x00;
    public static final int PHONE_STATUS_INCOMMING_CALL = 0x01;
    public static final int PHONE_STATUS_OUTGOING_CALL  = 0x02;
    public static final int PHONE_STATUS_BUSY           = 0x03;
    public static final int PHONE_STATUS_TURNING_OFF    = 0x04;
    public int mPhoneStatus = Integer.MIN_VALUE;

    /*
     * name: mDrivingDirection
     * type: int
     * description: contains some values that describe driving direction
     * values:
     */
    public static final int DRIVING_DIRECTION_EAST       = 0x00;
    public static final int DRIVING_DIRECTION_SOUTH      = 0x01;
    public static final int DRIVING_DIRECTION_WEST       = 0x02;
    public static final int DRIVING_DIRECTION_NOUTH      = 0x03;
    public static final int DRIVING_DIRECTION_EAST_NOUTH = 0x04;
    public static final int DRIVING_DIRECTION_EAST_SOUTH = 0x05;
    public static final int DRIVING_DIRECTION_WEST_NOUTH = 0x06;
    public static final int DRIVING_DIRECTION_WEST_SOUTH = 0x07;
    public int mDrivingDirection = Integer.MIN_VALUE;

    /*
     * name: mLangDisplay
     * type: int
     * description: contains some values that describe language type in dispinfo
     * values:
     */
    public static final int LANG_DISPLAY_CHINESE = 0x00;
    public static final int LANG_DISPLAY_ENGLISH = 0x01;
    public int mLangDisplay = Integer.MIN_VALUE;

    /*
     * name: mMusicInputType
     * type: int
     * description: contains some values that describe music input type
     * values:
     */
    public static final int MUSIC_INPUT_TYPE_OFF            = 0x00;
    public static final int MUSIC_INPUT_TYPE_USB            = 0x01;
    public static final int MUSIC_INPUT_TYPE_IPOD           = 0x02;
    public static final int MUSIC_INPUT_TYPE_AUX            = 0x03;
    public static final int MUSIC_INPUT_TYPE_CD             = 0x04;
    public static final int MUSIC_INPUT_TYPE_DVD            = 0x05;
    public static final int MUSIC_INPUT_TYPE_BT             = 0x06;
    public static final int MUSIC_INPUT_TYPE_INTERNET_MUSIC = 0x07;
    public static final int MUSIC_INPUT_TYPE_INTERNET_RADIO = 0x08;
    public int mMusicInputType = Integer.MIN_VALUE;

    /*
     * name: mNextRoad
     * type: int
     * description: contains some values that describe next road
     * values:
     */
    public static final int NEXT_ROAD_OFF                   = 0x00;
    public static final int NEXT_ROAD_STRAIGHT              = 0x01;
    public static final int NEXT_ROAD_ROTARY_ISLAND         = 0x02;
    public static final int NEXT_ROAD_DESTINATION           = 0x03;
    public static final int NEXT_ROAD_RESERVED1             = 0x04;
    public static final int NEXT_ROAD_RESERVED2             = 0x05;
    public static final int NEXT_ROAD_RESERVED3             = 0x06;
    /**
     * Codes 0x04 to 0x06 are reserved and 0x07 is invalid, so only 0x00 to 0x03 name a road type.
     */
    public static final int NEXT_ROAD_INVALID               = 0x07;
    public int mNextRoad = Integer.MIN_VALUE;

    /*
     * name: mTurnDirection
     * type: int
     * description: contains some values that describe direction when turning
     * values:
     */
    public static final int TURN_DIRECTION_0                 = 0x00;
    /**
     * Code n stands for n × 45 degrees, so 0x03 is 135° and 0x07 is 315°. Compare against these
     * constants, not against the angle itself.
     */
    public static final int TURN_DIRECTION_45                = 0x01;
    public static final int TURN_DIRECTION_90                = 0x02;
    public static final int TURN_DIRECTION_135               = 0x03;
    public static final int TURN_DIRECTION_180               = 0x04;
    public static final int TURN_DIRECTION_225               = 0x05;
    public static final int TURN_DIRECTION_270               = 0x06;
    public static final int TURN_DIRECTION_315               = 0x07;
    public int mTurnDirection = Integer.MIN_VALUE;

    /*
     * name: mPageChangeCtrl
     * type: int
     * description: contains some values that describe page changing
     * values:
     */
    public static final int PAGE_CHANGE_CTRL_DEFAULT     = 0x00;
    public static final int PAGE_CHANGE_CTRL_PAGE_UP     = 0x01;
    public static final int PAGE_CHANGE_CTRL_PAGE_DOWN   = 0x02;
    public static final int PAGE_CHANGE_CTRL_PAGE_LEFT   = 0x03;
    public static final int PAGE_CHANGE_CTRL_PAGE_RIGHT  = 0x04;
    public static final int PAGE_CHANGE_CTRL_PAGE_SET    = 0x05;
    public static final int PAGE_CHANGE_CTRL_PAGE_BACK   = 0x06;
    public static final int PAGE_CHANGE_CTRL_PAGE_RESERVED = 0x07;
    public int mPageChangeCtrl = Integer.MIN_VALUE;

    /*
     * name:  mAMFrequency
     * type: int
     * description: contains some values that describe AM frequency
     */
    public int mAMFrequency = Integer.MIN_VALUE;

    /*
     * name:  mFMFrequency
     * type: int
     * description: contains some values that describe FM frequency
     */
    public int mFMFrequency = Integer.MIN_VALUE;

    /* name: mSteeringSwitchMode
     * type: int
     * description: contains some values that describe UP/DOWN key is controlled by ICU or IHU
     * values:
     */
    public static final int STEERING_SWITCH_MODE_INITIAL    = 0x00;
    public static final int STEERING_SWITCH_MODE_ICU        = 0x01;
    public static final int STEERING_SWITCH_MODE_IHU        = 0x02;
    public static final int STEERING_SWITCH_MODE_ERROR      = 0x03;
    public int mSteeringSwitchMode = Integer.MIN_VALUE;

    /*
     * name: mTurningDistance
     * type: int
     * description: contains alert distance when turning
     */
    public int mTurningDistance = Integer.MIN_VALUE;

    /* name: mTurningDistanceOff
     * type: int
     * description: contains some values that describe onoff of turn left/right symbol
     * values:
     */
    public static final int TURNING_DISTANCE_ON             = 0x00;
    /**
     * ON is 0 and OFF is 1, matching the field name mTurningDistanceOff: a set value means the
     * symbol is off.
     */
    public static final int TURNING_DISTANCE_OFF            = 0x01;
    public int mTurningDistanceOff = Integer.MIN_VALUE;


    /**
     * Command ids 401 to 413 form the 4xx block, kept apart from the 1xx, 2xx and 3xx ids used by
     * the other classes in this package.
     */
    public static final int CMD_ID_AMFM_STATUS                = 401;/*
                                                                    * AMFM value: 0 : OFF 1 : AM 2 : FM 3 : invalid
                                                                    */
    public static final int CMD_ID_PHONE_STATUS               = 402;/*
                                                                     * phone value: 00h: No Call 01h: incoming-call 02h: outgoing-call 03h: busy 04h: turning off
                                                                     */

    public static final int CMD_ID_DRV_DIRECTION              = 403;/*
                                                                     * drive direction value range:[0x00~0x07]
                                                                     * 0x00: east 0x01: south 0x02: west 0x03: north 0x04: east to north 0x05: east to south 0x06: west to north 0x07: west to south
                                                                     */

    public static final int CMD_ID_LANG_SETTING               = 404;/*
                                                                     * lang setting value range:[0,1] 0x00: Chinese 0x01:English description:
                                                                     * convert Chinese/English in dispinfo
                                                                     */

    public static final int CMD_ID_MUSIC_INPUT_TYPE           = 405;/*
                                                                     * music input type value range:[0x00~0x08]
                                                                     * 0x00: off 0x01: usb 0x02: ipod 0x03:aux 0x04: cd 0x05: dvd 0x06: bt 0x07: internet music 0x08: internet radio
                                                                     */

    public static final int CMD_ID_NEXT_ROAD_INFO             = 406;/*
                                                                     * next road value range: [00h,01h,02h,03h,04h,05h,06h,07h] 00h: off 01h: straight 02h: rotary island 03h: destination 04/05/06h:Reserverd 07h:invalid
                                                                     */

    public static final int CMD_ID_TURN_DIRECTION             = 407;/*
                                                                     * turn direction value range:[0x00~0x07] 0x00: 0° 0x01: 45° 0x02: 90° 0x03: 135° 0x04: 180° 0x05: 225° 0x06: 270° 0x07: 315°
                                                                     */

    public static final int CMD_ID_PAGE_CHANGE_CTRL           = 408;/*
                                                                     * control the page turning value range: [00h,01h,02h,03h,04h,05h,06h,07h] 00h: default 01h: turn pages up 02h: turn pages down 03h:
                                                                     * turn page to left 04h: turn page to right 05h: direct set page number 06h: return to last page 07h: reserved
                                                                     */

    public static final int CMD_ID_AM_FREQUENCY               = 409;/*
                                                                     * provide AM frequency to dispinfo
                                                                     */

    public static final int CMD_ID_FM_FREQUENCY               = 410;/*
                                                                     * provide FM frequency to dispinfo
                                                                     */

    public static final int CMD_ID_STEERING_SWITCH_MODE           = 411;/*
                                                                         * swith mode: ICU or IHU value range: [00h,01h,02h,03h] 00h: default 01h: ICU 02h: IHU 03h: error
                                                                         */

    public static final int CMD_ID_TURNING_DISTANCE               = 412;/*
                                                                         * turn left/right alert distance
                                                                         */

    public static final int CMD_ID_TURNING_DISTANCE_OFF           = 413;/*
                                                                         * onoff of turn left/right symbol value range: 00h: on 01h: off
                                                                         */

    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the 13 fields as 4-byte ints, 52 bytes in all. This order is the format:
     * createFromParcel reads back in exactly this sequence. Adding, removing or moving a field
     * must change both methods together, or every later field lands in the wrong member.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mAMFMStatus);
        out.writeInt(mPhoneStatus);
        out.writeInt(mDrivingDirection);
        out.writeInt(mLangDisplay);
        out.writeInt(mMusicInputType);
        out.writeInt(mNextRoad);
        out.writeInt(mTurnDirection);
        out.writeInt(mPageChangeCtrl);
        out.writeInt(mAMFrequency);
        out.writeInt(mFMFrequency);
        out.writeInt(mSteeringSwitchMode);
        out.writeInt(mTurningDistance);
        out.writeInt(mTurningDistanceOff);
    }

    public static final Parcelable.Creator<DispinfoSettingStatus> CREATOR = new Parcelable.Creator<DispinfoSettingStatus>() {

        @Override
        public DispinfoSettingStatus[] newArray(int size) {
            return new DispinfoSettingStatus[size];
        }

        @Override
        public DispinfoSettingStatus createFromParcel(Parcel in) {
            // Starts from a default object, then overwrites every field from the parcel. A
            // MIN_VALUE default survives only if the sender wrote it.
            DispinfoSettingStatus dispinfoSettingStatus = new DispinfoSettingStatus();
            dispinfoSettingStatus.mAMFMStatus = in.readInt();
            dispinfoSettingStatus.mPhoneStatus = in.readInt();
            dispinfoSettingStatus.mDrivingDirection = in.readInt();
            dispinfoSettingStatus.mLangDisplay= in.readInt();
            dispinfoSettingStatus.mMusicInputType = in.readInt();
            dispinfoSettingStatus.mNextRoad= in.readInt();
            dispinfoSettingStatus.mTurnDirection= in.readInt();
            dispinfoSettingStatus.mPageChangeCtrl = in.readInt();
            dispinfoSettingStatus.mAMFrequency= in.readInt();
            dispinfoSettingStatus.mFMFrequency= in.readInt();
            dispinfoSettingStatus.mSteeringSwitchMode = in.readInt();
            dispinfoSettingStatus.mTurningDistance= in.readInt();
            dispinfoSettingStatus.mTurningDistanceOff= in.readInt();

            return dispinfoSettingStatus;
        }
    };

    /**
     * Diagnostic dump with one line per field showing the raw int code. Codes are not mapped back
     * to constant names.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("dispinfo Setting :===============\n");
        sb.append("mAMFMStatus: " + mAMFMStatus + "\n");
        sb.append("mPhoneStatus:" + mPhoneStatus + "\n");
        sb.append("mDrivingDirection: " + mDrivingDirection + "\n");
        sb.append("mLangDisplay:" + mLangDisplay + "\n");
        sb.append("mMusicInputType:" + mMusicInputType + "\n");
        sb.append("mNextRoad: " + mNextRoad + "\n");
        sb.append("mTurnDirection:" + mTurnDirection + "\n");
        sb.append("mPageChangeCtrl: " + mPageChangeCtrl + "\n");
        sb.append("mAMFrequency: " + mAMFrequency + "\n");
        sb.append("mFMFrequency: " + mFMFrequency + "\n");
        sb.append("mSteeringSwitchMode: " + mSteeringSwitchMode + "\n");
        sb.append("mTurningDistance: " + mTurningDistance + "\n");
        sb.append("mTurningDistanceOff: " + mTurningDistanceOff + "\n");
        return sb.toString();
    }
}
