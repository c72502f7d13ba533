/*
 * Holds twelve comfort and body setting statuses as public ints and moves them between processes
 * as a Parcelable. Every field starts at Integer.MIN_VALUE, so a value never assigned stays
 * recognizable. writeToParcel and CREATOR.createFromParcel handle the fields in the same fixed
 * order, and any change must keep both lists aligned. The constants name the codes some fields can
 * hold, and the CMD_ID block gives one numeric identifier per field name.
 */
package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

public final class ComfortSettingStatus implements Parcelable {
    
    /**
     * Generic on and off codes, 1 and 0.
     */
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;
    
    /**
     * Anti-theft and look-for-car share one numbering: 0 is off and 1 to 3 pick a setting.
     */
    public static final int ANTITHEFT_SETTING_OFF = 0; 
    public static final int ANTITHEFT_SETTING1 = 1;    
    public static final int ANTITHEFT_SETTING2 = 2;    
    public static final int ANTITHEFT_SETTING3 = 3; 
    
    public static final int LOOKFORCAR_SETTING_OFF = 0;
    public static final int LOOKFORCAR_SETTING1 = 1;
    public static final int LOOKFORCAR_SETTING2 = 2;
    public static final int LOOKFORCAR_SETTING3 = 3;  
    
    /**
     * The names count from one and the values from zero: SETTING1 is 0 and SETTING2 is 1, so a
     * status of 1 means SETTING2.
     */
    public static final int REMOTE_UNLOCK_SETTING1 = 0; 
    public static final int REMOTE_UNLOCK_SETTING2 = 1;
    
    /**
     * Twelve ids from 151 to 162 with no gaps, listed in the same order as the twelve status
     * fields below, whose names they echo.
     */
    public static final int CMD_ID_SEATCOMITY          = 151;      
    public static final int CMD_ID_RKEMEMORY           = 152;
    public static final int CMD_ID_MIRROR_ADJUSTACCORD = 153;
    public static final int CMD_ID_MIRROR_AUTODOWN     = 154;
    public static final int CMD_ID_MIRROR_FOLD         = 155;
    public static final int CMD_ID_ANTITHEFT           = 156;
    public static final int CMD_ID_LOOKFORCAR          = 157;        
    public static final int CMD_ID_AUTOLOCK            = 158;
    public static final int CMD_ID_AUTOUNLOCK          = 159;
    public static final int CMD_ID_REMOTEUNLOCK        = 160;        
    public static final int CMD_ID_FATIGUE_DRIVE       = 161;
    public static final int CMD_ID_AFS                 = 162; 
    
    
    /**
     * Every status field starts at Integer.MIN_VALUE, outside all the codes above (0 to 3), so an
     * unassigned field can be told apart.
     */
    public int mSeatComityStatus            = Integer.MIN_VALUE;
    public int mRKEMemoryStatus             = Integer.MIN_VALUE;
    public int mAdjustAccordStatus          = Integer.MIN_VALUE;
    public int mMirrorAutoDownStatus        = Integer.MIN_VALUE;
    public int mMirrorFoldStatus            = Integer.MIN_VALUE;
    public int mAntiTheftStatus             = Integer.MIN_VALUE;
    public int mLookForCarStatus            = Integer.MIN_VALUE;
    public int mAutoLockStatus              = Integer.MIN_VALUE;
    public int mAutoUnlockStatus            = Integer.MIN_VALUE;
    public int mRemoteUnlockStatus          = Integer.MIN_VALUE;
    public int mFatigueDriveStatus          = Integer.MIN_VALUE;
    public int mAFSStatus                   = Integer.MIN_VALUE;
    
    
    /**
     * Used by CREATOR; all fields stay Integer.MIN_VALUE until overwritten.
     */
    public ComfortSettingStatus (){}
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSeatComityStatus);
        dest.writeInt(mRKEMemoryStatus);
        dest.writeInt(mAdjustAccordStatus);
        dest.writeInt(mMirrorAutoDownStatus);
        dest.writeInt(mMirrorFoldStatus);
        dest.writeInt(mAntiTheftStatus);
        dest.writeInt(mLookForCarStatus);
        dest.writeInt(mAutoLockStatus);
        dest.writeInt(mAutoUnlockStatus);
        dest.writeInt(mRemoteUnlockStatus);
        dest.writeInt(mFatigueDriveStatus);
        dest.writeInt(mAFSStatus);     
    }
    
    /**
     * Parcelable looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ComfortSettingStatus> CREATOR = new Creator<ComfortSettingStatus>() {
        @Override
        public ComfortSettingStatus[] newArray(int size) {
            return new ComfortSettingStatus[size];
        }

        @Override
        public ComfortSettingStatus createFromParcel(Parcel source) {
            ComfortSettingStatus comfort = new ComfortSettingStatus();
            comfort.mSeatComityStatus = source.readInt();;
            comfort.mRKEMemoryStatus = source.readInt();;
            comfort.mAdjustAccordStatus = source.readInt();
            comfort.mMirrorAutoDownStatus = source.readInt();;
            comfort.mMirrorFoldStatus = source.readInt();
            comfort.mAntiTheftStatus = source.readInt();
            comfort.mLookForCarStatus = source.readInt();
            comfort.mAutoLockStatus = source.readInt();
            comfort.mAutoUnlockStatus = source.readInt();
            comfort.mRemoteUnlockStatus = source.readInt();
            comfort.mFatigueDriveStatus = source.readInt();
            comfort.mAFSStatus = source.readInt();
            return comfort;
        }
    };
    
    /**
     * Prints a header line, then one line per field; an unassigned field shows -2147483648.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Comfort Setting :===============\n");
        sb.append("mSeatComityStatus: " + this.mSeatComityStatus + "\n");
        sb.append("mRKEMemoryStatus:" + this.mRKEMemoryStatus + "\n");
        sb.append("mAdjustAccordStatus: " + this.mAdjustAccordStatus + "\n");
        sb.append("mMirrorAutoDownStatus:" + this.mMirrorAutoDownStatus + "\n");
        sb.append("mMirrorFoldStatus:" + this.mMirrorFoldStatus + "\n");
        sb.append("mAntiTheftStatus: " + this.mAntiTheftStatus + "\n");
        sb.append("mLookForCarStatus:" + this.mLookForCarStatus + "\n");
        sb.append("mAutoLockStatus: " + this.mAutoLockStatus + "\n");
        sb.append("mAutoUnlockStatus:" + this.mAutoUnlockStatus + "\n");
        sb.append("mRemoteUnlockStatus:" + this.mRemoteUnlockStatus + "\n");
        sb.append("mFatigueDriveStatus:" + this.mFatigueDriveStatus + "\n");
        sb.append("mAFSStatus:" + this.mAFSStatus + "\n");
        return sb.toString();
    }
}
