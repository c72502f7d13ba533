package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;

public final class WheelCount implements Parcelable {

	public int mRearLeftWheelCount;
	public int mRearRightWheelCount;

	public WheelCount(int RearLeftWheelCount, int RearRightWheelCount) {
		setStatus(RearLeftWheelCount, RearRightWheelCount);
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

	public void setStatus(int RearLeftWheelCount, int RearRightWheelCount) {
		this.mRearLeftWheelCount = RearLeftWheelCount;
		this.mRearRightWheelCount = RearRightWheelCount;
	}

	@Override
	public String toString() {
		return "mRearLeftWheelCount=" + mRearLeftWheelCount + " mRearRightWheelCount=" + mRearRightWheelCount;
	}
}
