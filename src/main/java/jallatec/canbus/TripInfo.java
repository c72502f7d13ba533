/*
 * Turns raw trip readings into three integer trip values and carries them between processes as a
 * Parcelable. The array constructor delegates to setStatus, and writeToParcel and CREATOR copy the
 * fields in one shared order.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class TripInfo implements Parcelable {
	private final static String tag = "TripInfo";
	public int mAvergeSpeed;
	public int mCurrentODO;
	public int mAverageFuelCons;

	public TripInfo() {
	}

	public TripInfo(int[] trip) {
		setStatus(trip);
	}

	public void setStatus(int[] trip) {
		LOGD("setStatus " + trip);
        // Each value is one entry divided by the next, with integer division. So trip needs at
        // least six entries; {120, 2, 50, 1, 90, 3} gives 60, 50 and 30, and a zero divisor throws
        // ArithmeticException.
        mAvergeSpeed = trip[0] / trip[1];
        mCurrentODO = trip[2] / trip[3];
        mAverageFuelCons = trip[4] / trip[5];
		LOGD("setStatus int " + toString());
	}

	private static void LOGD(String msg) {
		Log.d(tag, msg);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mAvergeSpeed);
		dest.writeInt(mCurrentODO);
		dest.writeInt(mAverageFuelCons);
	}

	public final static Parcelable.Creator<TripInfo> CREATOR = new Parcelable.Creator<TripInfo>() {
		public TripInfo[] newArray(int size) {
			return new TripInfo[size];
		}

		public TripInfo createFromParcel(Parcel source) {
			TripInfo trip = new TripInfo();
			trip.mAvergeSpeed = source
					.readInt();
			trip.mCurrentODO = source
					.readInt();
			trip.mAverageFuelCons = source
					.readInt();
			return trip;
		}
	};

	public String toString() {
		return "mAvergeSpeed=" + mAvergeSpeed
				+ ",mCurrentODO=" + mCurrentODO
				+ ",mAverageFuelCons=" + mAverageFuelCons;
	}
}
