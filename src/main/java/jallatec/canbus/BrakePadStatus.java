/*
 * Carries the front and rear brake-pad values as a Parcelable. writeToParcel writes the front
 * value and then the rear one as two ints, and CREATOR reads them back in that order into an
 * instance made by the empty constructor, so the two methods must keep the same field order.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;

public final class BrakePadStatus implements Parcelable {

	public int mFrontBrakePad;
	public int mRearBrakePad;

	public BrakePadStatus(int frontBrakePad, int rearBrakePad) {
		setStatus(frontBrakePad, rearBrakePad);
	}

	/**
	 * Leaves both fields 0; CREATOR fills them afterwards.
	 */
	public BrakePadStatus() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mFrontBrakePad);
		dest.writeInt(this.mRearBrakePad);
	}

	public static final Creator<BrakePadStatus> CREATOR = new Creator<BrakePadStatus>() {
		@Override
		public BrakePadStatus[] newArray(int size) {
			return new BrakePadStatus[size];
		}

		@Override
		public BrakePadStatus createFromParcel(Parcel source) {
			BrakePadStatus status = new BrakePadStatus();
			status.mFrontBrakePad = source.readInt();
			status.mRearBrakePad = source.readInt();
			return status;
		}
	};

	public void setStatus(int frontBrakePad, int rearBrakePad) {
		this.mFrontBrakePad = frontBrakePad;
		this.mRearBrakePad = rearBrakePad;
	}

	@Override
	public String toString() {
		return "mFrontBrakePad=" + mFrontBrakePad + " mRearBrakePad=" + mRearBrakePad;
	}
}
