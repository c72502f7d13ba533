/*
 * Carries the rear-left and rear-right wheel counts as a Parcelable. writeToParcel writes the left
 * count and then the right one as ints, and CREATOR reads them back in that order into a blank
 * instance, so the order in both places has to match.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;

public final class WheelCount implements Parcelable {

	public int mRearLeftWheelCount;
	public int mRearRightWheelCount;

	public WheelCount(int rearLeftWheelCount, int rearRightWheelCount) {
		setStatus(rearLeftWheelCount, rearRightWheelCount);
	}

	public WheelCount() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mRearLeftWheelCount);
		dest.writeInt(this.mRearRightWheelCount);
	}

	public static final Creator<WheelCount> CREATOR = new Creator<WheelCount>() {
		@Override
		public WheelCount[] newArray(int size) {
			return new WheelCount[size];
		}

		@Override
		public WheelCount createFromParcel(Parcel source) {
			WheelCount status = new WheelCount();
			status.mRearLeftWheelCount = source.readInt();
			status.mRearRightWheelCount = source.readInt();
			return status;
		}
	};

	/**
	 * Sets both counts at once; the constructor with arguments goes through here, so both ways of
	 * building an instance fill the fields alike.
	 */
	public void setStatus(int rearLeftWheelCount, int rearRightWheelCount) {
		this.mRearLeftWheelCount = rearLeftWheelCount;
		this.mRearRightWheelCount = rearRightWheelCount;
	}

	@Override
	public String toString() {
		return "mRearLeftWheelCount=" + mRearLeftWheelCount + " mRearRightWheelCount=" + mRearRightWheelCount;
	}
}
