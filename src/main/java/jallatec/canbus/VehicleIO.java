/*
 * Carries three vehicle IO ints as a Parcelable. writeToParcel writes mVehicleIO1, mVehicleIO2 and
 * mVehicleIO3 in that order, and CREATOR reads them back in the same order, so swapping any two
 * lines on one side would put each value in the wrong field on the other.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;

public final class VehicleIO implements Parcelable {

	public int mVehicleIO1;
	public int mVehicleIO2;
	public int mVehicleIO3;

	public VehicleIO(int vehicleIO1, int vehicleIO2, int vehicleIO3) {
		setStatus(vehicleIO1, vehicleIO2, vehicleIO3);
	}

	/**
	 * Leaves all three fields 0 until CREATOR or setStatus fills them.
	 */
	public VehicleIO() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mVehicleIO1);
		dest.writeInt(this.mVehicleIO2);
		dest.writeInt(this.mVehicleIO3);
	}

	public static final Creator<VehicleIO> CREATOR = new Creator<VehicleIO>() {
		@Override
		public VehicleIO[] newArray(int size) {
			return new VehicleIO[size];
		}

		@Override
		public VehicleIO createFromParcel(Parcel source) {
			VehicleIO status = new VehicleIO();
			status.mVehicleIO1 = source.readInt();
			status.mVehicleIO2 = source.readInt();
			status.mVehicleIO3 = source.readInt();
			return status;
		}
	};

	public void setStatus(int vehicleIO1, int vehicleIO2, int vehicleIO3) {
		this.mVehicleIO1 = vehicleIO1;
		this.mVehicleIO2 = vehicleIO2;
		this.mVehicleIO3 = vehicleIO3;
	}

	@Override
	public String toString() {
		return "mVehicleIO1=" + mVehicleIO1 + " mVehicleIO2=" + mVehicleIO2 + " mVehicleIO3=" + mVehicleIO3;
	}
}
