/*
 * Carries head-lamp and side-light status ints as a Parcelable. writeToParcel writes the head-lamp
 * value first and the side-light value second, and CREATOR reads them in that same order into an
 * instance from the empty constructor, so a new field has to go in at the same position in both.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;

public final class LightStatus implements Parcelable {

	public int mHeadLampStatus;
	public int mSideLightStatus;

	public LightStatus(int headLampStatus, int sideLightStatus) {
		setStatus(headLampStatus, sideLightStatus);
	}

	public LightStatus() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mHeadLampStatus);
		dest.writeInt(this.mSideLightStatus);
	}

	public static final Creator<LightStatus> CREATOR = new Creator<LightStatus>() {
		@Override
		public LightStatus[] newArray(int size) {
			return new LightStatus[size];
		}

		@Override
		public LightStatus createFromParcel(Parcel source) {
			LightStatus status = new LightStatus();
			status.mHeadLampStatus = source.readInt();
			status.mSideLightStatus = source.readInt();
			return status;
		}
	};

	/**
	 * Stores both values as given, with no range check.
	 */
	public void setStatus(int headLampStatus, int sideLightStatus) {
		this.mHeadLampStatus = headLampStatus;
		this.mSideLightStatus = sideLightStatus;
	}

	@Override
	public String toString() {
		return "mHeadLampStatus=" + mHeadLampStatus + " mSideLightStatus=" + mSideLightStatus;
	}
}
