/*
 * Carries a battery voltage level and voltage value across binder calls as a Parcelable.
 * writeToParcel writes the level and then the value, and CREATOR reads them back in that same
 * order. A change to the fields must keep the two methods in step, or the values come back swapped
 * or misread.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;

public final class BatteryState implements Parcelable {

	public int mVoltageLevel;
	public int mVoltageValue;
	/**
	 * Equal to Integer.MIN_VALUE, since 0x80000000 is the lowest int.
	 */
	public static final int VOLTAGE_UNKNOWN = 0x80000000;

	public BatteryState(int level, int value) {
		setStatus(level, value);
	}

	/**
	 * Leaves both fields at 0, so createFromParcel can build an empty object and fill it
	 * afterwards.
	 */
	public BatteryState() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mVoltageLevel);
		dest.writeInt(this.mVoltageValue);
	}

	public static final Creator<BatteryState> CREATOR = new Creator<BatteryState>() {
		@Override
		public BatteryState[] newArray(int size) {
			return new BatteryState[size];
		}

		@Override
		public BatteryState createFromParcel(Parcel source) {
			BatteryState state = new BatteryState();
			state.mVoltageLevel = source.readInt();
			state.mVoltageValue = source.readInt();
			return state;
		}
	};

	public void setStatus(int level, int value) {
		this.mVoltageLevel = level;
		this.mVoltageValue = value;
	}

	@Override
	public String toString() {
		return "mVoltageLevel=" + mVoltageLevel + " mVoltageValue="
				+ mVoltageValue;
	}

}
