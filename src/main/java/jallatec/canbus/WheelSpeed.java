/*
 * Carries left and right wheel speeds as a Parcelable for passing in a Parcel. writeToParcel
 * writes the left speed and then the right one as ints, and CREATOR reads them back in that order
 * into an instance from the empty constructor, so the write and read orders have to stay matched.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;

public final class WheelSpeed implements Parcelable {

	public int mLeftWheelSpeed;
	public int mRightWheelSpeed;

	public WheelSpeed(int leftWheelSpeed, int rightWheelSpeed) {
		setStatus(leftWheelSpeed, rightWheelSpeed);
	}

	public WheelSpeed() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mLeftWheelSpeed);
		dest.writeInt(this.mRightWheelSpeed);
	}

	public static final Creator<WheelSpeed> CREATOR = new Creator<WheelSpeed>() {
		@Override
		public WheelSpeed[] newArray(int size) {
			return new WheelSpeed[size];
		}

		@Override
		public WheelSpeed createFromParcel(Parcel source) {
			WheelSpeed status = new WheelSpeed();
			status.mLeftWheelSpeed = source.readInt();
			status.mRightWheelSpeed = source.readInt();
			return status;
		}
	};

	public void setStatus(int leftWheelSpeed, int rightWheelSpeed) {
		this.mLeftWheelSpeed = leftWheelSpeed;
		this.mRightWheelSpeed = rightWheelSpeed;
	}

	/**
	 * Prints both raw ints as stored, with no units.
	 */
	@Override
	public String toString() {
		return "mLeftWheelSpeed=" + mLeftWheelSpeed + " mRightWheelSpeed=" + mRightWheelSpeed;
	}
}
