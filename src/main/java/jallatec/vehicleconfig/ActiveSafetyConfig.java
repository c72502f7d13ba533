/*
 * Carries one snapshot of active-safety settings and statuses as public int fields and moves it
 * across process boundaries as a Parcelable. writeToParcel writes the seventeen fields as plain
 * ints in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so
 * the two lists must change together. The constant groups give the meanings of the integer codes
 * the fields hold, and the CMD_ID values form a separate block of numeric identifiers. Apart from
 * copying and printing these values the class holds no logic.
 */
package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Package:jallatec.vehicleconfig</p>
 * <p>Class:ActiveSafetyConfig</p>
 * <p>Description:ActiveSafetyConfig定义了车辆CAN总线主动安全功能的信息描述。</p>
 */
public final class ActiveSafetyConfig  implements Parcelable {
    
    /**
     * Generic on and off codes; together with STATUS_ERROR below, they number 0, 1 and 2 like the
     * FRS_PCS status group.
     */
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;
    
    /**
     * Three PCS status codes. Their values equal STATUS_OFF, STATUS_ON and STATUS_ERROR, so a
     * field compares equal against either set.
     */
    public static final int FRS_PCS_STATUS_OFF = 0;     
    public static final int FRS_PCS_STATUS_ON = 1;      
    public static final int FRS_PCS_STATUS_ERROR = 2;
    
    public static final int STATUS_ERROR = 2;
    

    
    /**
     * Groups starting with IHU hold an on/off choice, while the FRS and FCS availability groups
     * use 0 for unavailable and 1 for available. Codes from different groups share numbers, so a
     * value only has meaning next to the field it came from.
     */
    public static final int IHU_FCW_OFF = 0;        
    public static final int IHU_FCW_ON  = 1;        
    
    public static final int FRS_FCW_UNAVAILABLE = 0;
    public static final int FRS_FCW_AVAILABLE = 1;

    
    public static final int IHU_AEB_OFF     = 0;    
    public static final int IHU_AEB_ON      = 1;    
    
    public static final int FRS_AEB_UNAVAILABLE = 0; 
    public static final int FRS_AEB_AVAILABLE   = 1;     
    
    public static final int FCS_IHBC_UAVAILABLE = 0;        
    public static final int FCS_IHBC_AVAILABLE  = 1;        

    
    public static final int IHU_IHBC_OFF     = 0;
    public static final int IHU_IHBC_ON      = 1;
    
    /**
     * IHBC status codes run from 0 to 5 with OFF at 5, while the LDW status codes below put OFF at
     * 0. A raw 5 therefore means OFF for IHBC but BLINDNESS for LDW.
     */
    public static final int FCS_IHBC_STATUS_PASSIVE             = 0;
    public static final int FCS_IHBC_STATUS_ACTIVE              = 1;
    public static final int FCS_IHBC_STATUS_TEMP_UNAVAILABLE    = 2;
    public static final int FCS_IHBC_STATUS_PERMANENT_ERROR     = 3;
    public static final int FCS_IHBC_STATUS_BLINDNESS           = 4;        //摄像头遮蔽
    public static final int FCS_IHBC_STATUS_OFF                 = 5;        //FCS反馈状态关闭  
    
    
    public static final int FCS_LDW_UAVAILABLE = 0;                 
    public static final int FCS_LDW_AVAILABLE  = 1;                 

    
    public static final int IHU_LDW_OFF     = 0;            
    public static final int IHU_LDW_ON      = 1;

    
    /**
     * LDW status codes 0 to 5; 1 is standby and 2 is active, one higher than the matching IHBC
     * codes.
     */
    public static final int FCS_LDW_STATUS_OFF                  = 0;
    public static final int FCS_LDW_STATUS_STANDBY              = 1;
    public static final int FCS_LDW_STATUS_ACTIVE               = 2;
    public static final int FCS_LDW_STATUS_TEMP_UNAVAILABLE     = 3;
    public static final int FCS_LDW_STATUS_PERMANENT_ERROR      = 4;
    public static final int FCS_LDW_STATUS_BLINDNESS            = 5;

    
    public static final int FCS_LDW_WARN_DISTANCE_UAVAILABLE = 0;     
    public static final int FCS_LDW_WARN_DISTANCE_AVAILABLE  = 1;     
    
    
    /**
     * Warning-distance codes 0 to 3. The IHU-prefixed group and the unprefixed group below assign
     * the same numbers to the same names.
     */
    public static final int IHU_LDW_WARN_DISTANCE_NORMAL    = 0;
    public static final int IHU_LDW_WARN_DISTANCE_SHORT     = 1;
    public static final int IHU_LDW_WARN_DISTANCE_LONG      = 2;
    public static final int IHU_LDW_WARN_DISTANCE_RESERVED  = 3;
    
    
    public static final int WARN_DISTANCE_NORMAL     = 0;
    public static final int WARN_DISTANCE_SHORT      = 1;
    public static final int WARN_DISTANCE_LONG       = 2;
    public static final int WARN_DISTANCE_RESERVED   = 3;


    /**
     * Here 0 means valid and 1 invalid, the reverse of the on/off groups where 1 is the active
     * value.
     */
    public static final int IHU_EPS_MODE_SELECTION_VALID    = 0;            
    public static final int IHU_EPS_MODE_SELECTION_INVALID  = 1;
    

    public static final int EPS_MODE_SELECTION_STATUS_VALID      = 0;
    public static final int EPS_MODE_SELECTION_STATUS_INVALID    = 1;
    
    
    /**
     * EPS mode numbering: 1 comfort, 2 sport, with 0 and 3 reserved. The setting, feedback and
     * plain EPS_MODE groups all use this same numbering.
     */
    public static final int IHU_EPS_MODE_RESERVED1 = 0;        
    public static final int IHU_EPS_MODE_COMFORT   = 1;
    public static final int IHU_EPS_MODE_SPORT     = 2;    
    public static final int IHU_EPS_MODE_RESERVED2 = 3;  
    

    public static final int EPS_MODE_FEEDBACK_STATUS_RESERVED1  = 0;
    public static final int EPS_MODE_FEEDBACK_STATUS_COMFORT    = 1;
    public static final int EPS_MODE_FEEDBACK_STATUS_SPORT      = 2;
    public static final int EPS_MODE_FEEDBACK_STATUS_RESERVED2  = 3;
    
    
    public static final int EPS_MODE_RESERVED1  = 0;
    public static final int EPS_MODE_COMFORT    = 1;
    public static final int EPS_MODE_SPORT      = 2;
    public static final int EPS_MODE_RESERVED2  = 3; 
  
    
    /**
     * Command identifiers in the 351 to 361 range, apart from the 151 to 162 block used by
     * ComfortSettingStatus.
     */
    public static final int CMD_ID_PCS_STATUS               = 351;      
    public static final int CMD_ID_EPS_FUNCTION             = 353;
    public static final int CMD_ID_EPS_MODE                 = 354;
    public static final int CMD_ID_AEB_FUNCTION             = 355;
    public static final int CMD_ID_FCW_FUNCTION             = 356;
    public static final int CMD_ID_LDW_FUNCTION             = 357;
    public static final int CMD_ID_WARN_DIS_FUNCTION        = 358;
    public static final int CMD_ID_IHBC_FUNCTION            = 359;     
    public static final int CMD_ID_IHBC_FEEDBACK_STATUS     = 360; 
    public static final int CMD_ID_LDW_FEEDBACK_STATUS      = 361;               
    
    
    /**
     * Status and feedback fields start at Integer.MIN_VALUE, which lies outside every code defined
     * here (all are 0 to 5). A field still at that value has not been assigned.
     */
    public int mPCSStatus           = Integer.MIN_VALUE;
    
    /**
     * Setting fields start from concrete choices instead: FCW and AEB on, IHBC and LDW off,
     * warning distance normal, EPS selection valid and EPS mode comfort.
     */
    public int mFCWSetting          = IHU_FCW_ON;
    public int mFCWStatus           = Integer.MIN_VALUE;
    
    public int mAEBSetting          = IHU_AEB_ON;
    public int mAEBStatus           = Integer.MIN_VALUE;
    
    public int mIHBCSetting         = IHU_IHBC_OFF;
    public int mIHBCStatus          = Integer.MIN_VALUE;
    public int mIHBCVehiFeedbackStatus = Integer.MIN_VALUE;
    
    public int mLDWSetting         = IHU_LDW_OFF;
    public int mLDWStatus          = Integer.MIN_VALUE;
    public int mLDWVehiFeedbackStatus = Integer.MIN_VALUE;
    
    public int mWarnDisSetting      = IHU_LDW_WARN_DISTANCE_NORMAL;
    public int mWarnDisStatus = Integer.MIN_VALUE; 
                                             
    public int mEPSModeSelectionAvailable   = IHU_EPS_MODE_SELECTION_VALID;
    public int mEPSModeSelectionStatus      = Integer.MIN_VALUE;
    
    public int mEPSModeSetting             = IHU_EPS_MODE_COMFORT;
    public int mEPSModeFeedbackStatus      = Integer.MIN_VALUE;
    
    /**
     * Used by CREATOR; fields keep the defaults above until overwritten.
     */
    public ActiveSafetyConfig (){}
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPCSStatus);
        dest.writeInt(mFCWSetting);
        dest.writeInt(mFCWStatus);
        dest.writeInt(mAEBSetting);
        dest.writeInt(mAEBStatus);
        dest.writeInt(mIHBCSetting);
        dest.writeInt(mIHBCStatus);
        dest.writeInt(mIHBCVehiFeedbackStatus);
        dest.writeInt(mLDWSetting);
        dest.writeInt(mLDWStatus);
        dest.writeInt(mLDWVehiFeedbackStatus);
        dest.writeInt(mWarnDisSetting);
        dest.writeInt(mWarnDisStatus);
        dest.writeInt(mEPSModeSelectionAvailable);
        dest.writeInt(mEPSModeSelectionStatus);
        dest.writeInt(mEPSModeSetting);
        dest.writeInt(mEPSModeFeedbackStatus);
    }
    
    /**
     * Parcelable requires a static field named CREATOR to rebuild instances on the receiving side.
     */
    public static final Parcelable.Creator<ActiveSafetyConfig> CREATOR = new Creator<ActiveSafetyConfig>() {
        @Override
        public ActiveSafetyConfig[] newArray(int size) {
            return new ActiveSafetyConfig[size];
        }

        @Override
        public ActiveSafetyConfig createFromParcel(Parcel source) {
            ActiveSafetyConfig config = new ActiveSafetyConfig();
            config.mPCSStatus = source.readInt();
            config.mFCWSetting = source.readInt();
            config.mFCWStatus = source.readInt();
            config.mAEBSetting = source.readInt();
            config.mAEBStatus = source.readInt();
            config.mIHBCSetting = source.readInt();
            config.mIHBCStatus = source.readInt();
            config.mIHBCVehiFeedbackStatus = source.readInt();
            config.mLDWSetting = source.readInt();
            config.mLDWStatus = source.readInt();
            config.mLDWVehiFeedbackStatus = source.readInt();
            config.mWarnDisSetting = source.readInt();
            config.mWarnDisStatus = source.readInt();
            config.mEPSModeSelectionAvailable = source.readInt();
            config.mEPSModeSelectionStatus = source.readInt();
            config.mEPSModeSetting = source.readInt();
            config.mEPSModeFeedbackStatus = source.readInt();
            return config;
        }
    };
    
    
    /**
     * Prints a header line, then one name and value line per field. An unset status shows as
     * -2147483648, the value of Integer.MIN_VALUE.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Active Safety Config :===============\n");
        sb.append("mPCSStatus: " + this.mPCSStatus + "\n");
        sb.append("mFCWSetting:" + this.mFCWSetting + "\n");
        sb.append("mFCWStatus:" + this.mFCWStatus + "\n");
        sb.append("mAEBSetting:" + this.mAEBSetting + "\n");
        sb.append("mAEBStatus:" + this.mAEBStatus + "\n");
        sb.append("mIHBCSetting:" + this.mIHBCSetting + "\n");
        sb.append("mIHBCStatus: " + this.mIHBCStatus + "\n");
        sb.append("mIHBCVehiFeedbackStatus: " + this.mIHBCVehiFeedbackStatus + "\n");
        sb.append("mLDWSetting: " + this.mLDWSetting + "\n");
        sb.append("mLDWStatus:" + this.mLDWStatus + "\n");
        sb.append("mLDWVehiFeedbackStatus:" + this.mLDWVehiFeedbackStatus + "\n");
        sb.append("mWarnDisSetting:" + this.mWarnDisSetting + "\n");
        sb.append("mWarnDisStatus:" + this.mWarnDisStatus + "\n");
        sb.append("mEPSModeSelectionAvailable:" + this.mEPSModeSelectionAvailable + "\n");
        sb.append("mEPSModeSelectionStatus:" + this.mEPSModeSelectionStatus + "\n");
        sb.append("mEPSModeSetting:" + this.mEPSModeSetting + "\n");
        sb.append("mEPSModeFeedbackStatus:" + this.mEPSModeFeedbackStatus + "\n");
        return sb.toString();
    }
    
}
