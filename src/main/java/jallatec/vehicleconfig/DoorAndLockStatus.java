/*
 * Holds four door and lock setting values and four matching feedback status values, and carries
 * all eight as ints through an Android Parcel. writeToParcel writes the settings first and the
 * statuses after them. CREATOR.createFromParcel reads them back in that same order into a newly
 * built instance, so the two field lists must change together. toString prints the same eight
 * fields for logging.
 */
package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * encapsulates door and lock settings
 */
public final class DoorAndLockStatus implements Parcelable {
    /** name: mRKELock, mK15OffAutoLock, mAutoCloseWin, mAutoClosePosLamp
    * type: int
    * description: contains some values that describe door and lock settings
    * values:
    */
    public static final int STATUS_AVAILABLE = 0x00;
    public static final int STATUS_NOT_AVAILABLE = 0x01;

    /**
     * These are the setting values. The constructor starts each at 0, which equals
     * STATUS_AVAILABLE and the MIN value given for commands 301 to 304.
     */
    public int mRKELock;
    public int mK15OffAutoLock ;
    public int mAutoCloseWin ;
    public int mAutoClosePosLamp ;

    /**
     * Status of Hardware system
     */
    public static final int FEEDBACK_STATUS_UNAVAILABLE = 0x00;
    public static final int FEEDBACK_STATUS_AVAILABLE = 0x01;

    /**
     * These are the status values, one per setting above and in the same order. The
     * FEEDBACK_STATUS constants give 0x00 and 0x01 for them.
     */
    public int mRKELockStatus;
    public int mK15OffAutoLockStatus;
    public int mAutoCloseWinStatus;
    public int mAutoClosePosLampStatus;

    public static final int HORN_CLOSE 	  = 0x00;
    public static final int HORN_OPEN 	  = 0x01;

    public static final int STATUS_INACTIVE = 0x00;
    public static final int STATUS_ACTIVE = 0x01;

    public DoorAndLockStatus() {
        mRKELock = 0;
        // Statuses start at Integer.MIN_VALUE, which lies outside both 0x00 and 0x01, so a status
        // that was never filled in cannot be read as either one.
        mRKELockStatus = Integer.MIN_VALUE;
        mK15OffAutoLock = 0;
        mK15OffAutoLockStatus = Integer.MIN_VALUE;
        mAutoCloseWin = 0;
        mAutoCloseWinStatus = Integer.MIN_VALUE;
        mAutoClosePosLamp = 0;
        mAutoClosePosLampStatus = Integer.MIN_VALUE;
    }
    public static final int CMD_ID_RKELOCK             = 301;/*
                                                     * RKELock type: int param1: MIN value: 0 MAX value: 1
                                                     */
    public static final int CMD_ID_K15OFF_AUTOLOCK     = 302;/*
                                                     * K15OffAutoLock type: int param1: MIN value: 0 MAX value: 1
                                                     */
    public static final int CMD_ID_AUTOCLOSEWINDOW     = 303;/*
                                                     *AutoCloseWin type: int param1: MIN value: 0 MAX value: 1
                                                     */
    public static final int CMD_ID_AUTOCLOSEPOSLAMP    = 304;/*
                                                     *AutoClosePosLamp type: int param1: MIN value: 0 MAX value: 1
                                                     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This field order is the parcel layout: four settings, then four statuses, one int each.
        // createFromParcel must read in exactly this order, or values land in the wrong fields.
        out.writeInt(mRKELock);
        out.writeInt(mK15OffAutoLock);
        out.writeInt(mAutoCloseWin);
        out.writeInt(mAutoClosePosLamp);
        out.writeInt(mRKELockStatus);
        out.writeInt(mK15OffAutoLockStatus);
        out.writeInt(mAutoCloseWinStatus);
        out.writeInt(mAutoClosePosLampStatus);
    }

    public static final Parcelable.Creator<DoorAndLockStatus> CREATOR =
            new Parcelable.Creator<DoorAndLockStatus>() {

                @Override
                public DoorAndLockStatus[] newArray(int size) {
                    return new DoorAndLockStatus[size];
                }

                @Override
                public DoorAndLockStatus createFromParcel(Parcel in) {

                    // The default constructor runs first, but the reads below overwrite all eight
                    // of its defaults, so an unparceled object keeps none of them.
                    DoorAndLockStatus doorLockStatus = new DoorAndLockStatus();
                    doorLockStatus.mRKELock = in.readInt();
                    doorLockStatus.mK15OffAutoLock = in.readInt();
                    doorLockStatus.mAutoCloseWin = in.readInt();
                    doorLockStatus.mAutoClosePosLamp = in.readInt();
                    doorLockStatus.mRKELockStatus = in.readInt();
                    doorLockStatus.mK15OffAutoLockStatus = in.readInt();
                    doorLockStatus.mAutoCloseWinStatus = in.readInt();
                    doorLockStatus.mAutoClosePosLampStatus = in.readInt();

                    return doorLockStatus;
                }
            };


    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Door Lock Setting :===============\n");
        sb.append("mRKELock: " + mRKELock + "\n");
        sb.append("mK15OffAutoLock:" + mK15OffAutoLock + "\n");
        sb.append("mAutoCloseWin: " + mAutoCloseWin + "\n");
        sb.append("mAutoClosePosLamp:" + mAutoClosePosLamp + "\n");
        sb.append("mRKELockStatus: " + mRKELockStatus + "\n");
        sb.append("mK15OffAutoLockStatus:" + mK15OffAutoLockStatus + "\n");
        sb.append("mAutoCloseWinStatus: " + mAutoCloseWinStatus + "\n");
        sb.append("mAutoClosePosLampStatus:" + mAutoClosePosLampStatus + "\n");
        return sb.toString();
    }
}
