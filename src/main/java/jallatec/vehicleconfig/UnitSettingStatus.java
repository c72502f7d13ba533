/*
 * Holds the chosen display unit for temperature, fuel consumption and pressure, and moves these
 * three codes across a Parcel in a fixed order.
 */
package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Save the current car unit set status.
 * 
 */
public final class UnitSettingStatus implements Parcelable {
	// temp
	public static final int TEMP_C = 0;
	public static final int TEMP_F = 1;
	// fuel consumption
	public static final int FuelCons_LP100KM = 0;
	public static final int FuelCons_KMPL = 1;
	public static final int FuelCons_MPG_UK = 2;
	public static final int FuelCons_MPG_USA = 3;

	// pressure
	public static final int PRESS_KPA = 0;
	public static final int PRESS_BAR= 1;
	public static final int PRESS_PSI = 2;
	/**
	 * Command ids 251 to 253 sit just above CMD_ID_UNITSETTING_BASE (250) in VehicleConfigManager,
	 * one for each unit kind.
	 */
	public static final int CMD_ID_TEMPUNIT = 251;
	public static final int CMD_ID_FUELCONS = 252;
	public static final int CMD_ID_PRESS = 253;

	/**
	 * Each field holds one code of its own kind. The code sets overlap, so 0 means Celsius, L/100
	 * km or kPa depending on the field. Integer.MIN_VALUE, which equals
	 * VehicleConfigManager.UNKNOWN_VALUE_INT, means the value is not yet set.
	 */
	public int mTempUnitStatus = Integer.MIN_VALUE;
	public int mFuelConsUnitStatus = Integer.MIN_VALUE;
	public int mPressUnitStatus = Integer.MIN_VALUE;

	public int describeContents() {
		return 0;
	}

	/**
	 * The order temp, fuel, pressure must match the reads in createFromParcel.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		// seq the same as createFromParcel.
		dest.writeInt(mTempUnitStatus);
		dest.writeInt(mFuelConsUnitStatus);
		dest.writeInt(mPressUnitStatus);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("Unit Setting :===============\n");
		sb.append("mTempUnitStatus: " + mTempUnitStatus + "\n");
		sb.append("mFuelConsUnitStatus:" + mFuelConsUnitStatus + "\n");
		sb.append("mPressUnitStatus: " + mPressUnitStatus + "\n");
		return sb.toString();
	}

	public static final Parcelable.Creator<UnitSettingStatus> CREATOR = new Parcelable.Creator<UnitSettingStatus>() {
		public UnitSettingStatus[] newArray(int size) {
			return new UnitSettingStatus[size];
		}

		public UnitSettingStatus createFromParcel(Parcel source) {
			UnitSettingStatus unit = new UnitSettingStatus();
			unit.mTempUnitStatus = source.readInt();
			unit.mFuelConsUnitStatus = source.readInt();
			unit.mPressUnitStatus = source.readInt();
			return unit;
		}
	};

}
