/*
 * Carries a fuel level value and a fuel capacity as a Parcelable: writeToParcel writes the level
 * and then the capacity as ints, and CREATOR reads them back in that order into a blank instance,
 * so both sides must change together. The fields are public, and setStatus assigns both without
 * checking them.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;

public final class FuelLevel implements Parcelable {

	public int mFuelLevelValue;
	public int mFuelCapacity;

	public FuelLevel(int fuelLevelValue, int fuelCapacity) {
		setStatus(fuelLevelValue, fuelCapacity);
	}

	public FuelLevel() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mFuelLevelValue);
		dest.writeInt(this.mFuelCapacity);
	}

	public static final Creator<FuelLevel> CREATOR = new Creator<FuelLevel>() {
		@Override
		public FuelLevel[] newArray(int size) {
			return new FuelLevel[size];
		}

		@Override
		public FuelLevel createFromParcel(Parcel source) {
			FuelLevel status = new FuelLevel();
			status.mFuelLevelValue = source.readInt();
			status.mFuelCapacity = source.readInt();
			return status;
		}
	};

	public void setStatus(int fuelLevelValue, int fuelCapacity) {
		this.mFuelLevelValue = fuelLevelValue;
		this.mFuelCapacity = fuelCapacity;
	}

	@Override
	public String toString() {
		return "mFuelLevelValue=" + mFuelLevelValue + " mFuelCapacity=" + mFuelCapacity;
	}
}
