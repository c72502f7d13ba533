/*
 * Holds maintenance data and sends it through an Android Parcel: remaining time and mileage as
 * ints, and last and next maintenance dates and odometer readings as longs. writeToParcel and
 * CREATOR.createFromParcel share one field order, two ints then four longs, and that order must
 * match or readings shift between fields. The date getters turn the stored millisecond values into
 * Calendar objects. toString reports only the two remaining values.
 */
package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * encapsulates maintenance status
 */

public final class HealthStatus implements Parcelable {
    /**
     * name: mRemainTime
     * type: int
     * description: remaining maintain time.
     */
    public int mRemainTime;

    /**
     * name: mRemainOdo
     * type: int
     * description: remaining mileage.
     */
    public int mRemainOdo = Integer.MIN_VALUE;

    /**
     * name: mLastMaintainDate
     * type: long
     * description: last maintain date in milliseconds.
     */
    public long mLastMaintainDate;

    /**
     * name: mNextMaintainDate
     * type: long
     * description: next maintain date in milliseconds.
     */
    public long mNextMaintainDate;

    /**
     * name: mLastMaintainOdo
     * type: long
     * description: last maintain ODO.
     */
    public long mLastMaintainOdo;

    /**
     * name: mNextMaintainOdo
     * type: long
     * description: next maintain ODO.
     */
    public long mNextMaintainOdo;

    public HealthStatus() {
        // Every field starts at its type's MIN_VALUE, with mRemainOdo getting Integer.MIN_VALUE
        // from its declaration instead, so no field starts at zero.
        mRemainTime = Integer.MIN_VALUE;
        mLastMaintainDate = Long.MIN_VALUE;
        mLastMaintainOdo = Long.MIN_VALUE;
        mNextMaintainDate = Long.MIN_VALUE;
        mNextMaintainOdo = Long.MIN_VALUE;
    }

    public Calendar getLastMaintainDate() {
        // Builds a new Calendar on each call, so changing the returned object leaves
        // mLastMaintainDate untouched. With the default Long.MIN_VALUE, the Calendar is set to
        // that many milliseconds rather than to a real maintenance date.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mLastMaintainDate);
        return c;
    }

    public Calendar getNextMaintainDate() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mNextMaintainDate);
        return c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Odo is written before time here, the reverse of the declaration order. The ints come
        // first and the longs after, and createFromParcel mirrors this exactly.
        out.writeInt(mRemainOdo);
        out.writeInt(mRemainTime);
        out.writeLong(mLastMaintainOdo);
        out.writeLong(mNextMaintainOdo);
        out.writeLong(mLastMaintainDate);
        out.writeLong(mNextMaintainDate);
    }

    public static final Parcelable.Creator<HealthStatus> CREATOR =
            new Parcelable.Creator<HealthStatus>() {

                @Override
                public HealthStatus[] newArray(int size) {
                    return new HealthStatus[size];
                }

                @Override
                public HealthStatus createFromParcel(Parcel in) {
                    HealthStatus healthStatus = new HealthStatus();
                    healthStatus.mRemainOdo = in.readInt();
                    healthStatus.mRemainTime = in.readInt();
                    healthStatus.mLastMaintainOdo = in.readLong();
                    healthStatus.mNextMaintainOdo = in.readLong();
                    healthStatus.mLastMaintainDate = in.readLong();
                    healthStatus.mNextMaintainDate = in.readLong();
                    return healthStatus;
                }

            };

    public String toString() {
        return "RemainODO=" + mRemainOdo + ",RemainTime=" + mRemainTime;
    }
}
