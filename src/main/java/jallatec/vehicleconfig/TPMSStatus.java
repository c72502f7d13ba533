/*
 * Holds one snapshot of temperature and pressure for the four tires and moves it across a Parcel.
 * Only the four Celsius temperatures and four kPa pressures are written. createFromParcel reads
 * them back in the same order and then works out the Fahrenheit, bar and psi fields, so those
 * fields are filled only on objects built through CREATOR. VehicleConfigManager.getTPMSStatus
 * returns this type, and VehicleConfigObserver.TPMSStatusChanged receives it.
 */
package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The current tire pressure and temperature status save here.
 * 
 *
 */
public final class TPMSStatus implements Parcelable {

	/** Invalid value is Integer.MIN_VALUE */
	public int mTempFL = Integer.MIN_VALUE;
	/** Temperature in Fahrenheit, invalid value is UNKNOWN_VALUE_FLOAT */
	public float mTempFLFah = Float.MIN_VALUE;
	/**
	 * The other tires use the same unset markers as front-left: Integer.MIN_VALUE for Celsius and
	 * Float.MIN_VALUE for every float.
	 */
	public int mTempFR = Integer.MIN_VALUE;
	public float mTempFRFah = Float.MIN_VALUE;
	public int mTempRL = Integer.MIN_VALUE;
	public float mTempRLFah = Float.MIN_VALUE;
	public int mTempRR = Integer.MIN_VALUE;
	public float mTempRRFah = Float.MIN_VALUE;
	/** Pressure in kpa */
	public float mPressFL = Float.MIN_VALUE;
	/** Pressure in bar */
	public float mPressFLBar = Float.MIN_VALUE;
	/** Pressure in psi */
	public float mPressFLPSI = Float.MIN_VALUE;
	public float mPressFR = Float.MIN_VALUE;
	public float mPressFRBar = Float.MIN_VALUE;
	public float mPressFRPSI = Float.MIN_VALUE;
	public float mPressRL = Float.MIN_VALUE;
	public float mPressRLBar = Float.MIN_VALUE;
	public float mPressRLPSI = Float.MIN_VALUE;
	public float mPressRR = Float.MIN_VALUE;
	public float mPressRRBar = Float.MIN_VALUE;
	public float mPressRRPSI = Float.MIN_VALUE;

	public static final int TEMP_ERR_VALUE = 195;
	public static final float PRESSURE_ERR_VALUE = 701.25F;

	/**
	 * Returns 0 because the parcel holds only primitives and no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes exactly eight values, four ints and then four floats, and createFromParcel must read
	 * them in the same order. Parcel values carry no names, so a mismatch shifts every later read.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		// seq the same as createFromParcel.
		dest.writeInt(mTempFL);
		dest.writeInt(mTempFR);
		dest.writeInt(mTempRL);
		dest.writeInt(mTempRR);
		dest.writeFloat(mPressFL);

		dest.writeFloat(mPressFR);

		dest.writeFloat(mPressRL);

		dest.writeFloat(mPressRR);

	}

	/**
	 * Prints only the Celsius and kPa fields, not the derived units.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("TPMS Status:===============\n");
		sb.append("TempFL: " + mTempFL + "\n");
		sb.append("TempFR:" + mTempFR + "\n");
		sb.append("TempRL: " + mTempRL + "\n");
		sb.append("TempRR:" + mTempRR + "\n");
		sb.append("PressFL:" + mPressFL + "\n");
		sb.append("PressFR:" + mPressFR + "\n");
		sb.append("PressRL:" + mPressRL + "\n");
		sb.append("PressRR:" + mPressRR + "\n");
		return sb.toString();
	}

	public static final Parcelable.Creator<TPMSStatus> CREATOR = new Parcelable.Creator<TPMSStatus>() {
		public TPMSStatus[] newArray(int size) {
			return new TPMSStatus[size];
		}

		public TPMSStatus createFromParcel(Parcel source) {
			TPMSStatus tpms = new TPMSStatus();
			tpms.mTempFL = source.readInt();

			tpms.mTempFR = source.readInt();

			tpms.mTempRL = source.readInt();

			tpms.mTempRR = source.readInt();

			tpms.mPressFL = source.readFloat();

			tpms.mPressFR = source.readFloat();

			tpms.mPressRL = source.readFloat();

			tpms.mPressRR = source.readFloat();

			// calculate fahrenheit value
			tpms.mTempFLFah = tpms.mTempFL * 1.8f + 32;
			// Each Fahrenheit value is Celsius × 1.8 + 32, so 25 °C gives 77.0 °F.
			tpms.mTempFRFah = tpms.mTempFR * 1.8f + 32;
			tpms.mTempRLFah = tpms.mTempRL * 1.8f + 32;
			tpms.mTempRRFah = tpms.mTempRR * 1.8f + 32;

			// calculate bar and psi values
			tpms.mPressFLBar = tpms.mPressFL * 0.01f;
			// Bar is kPa × 0.01 and psi is kPa / 6.895, so 250 kPa gives 2.5 bar and about 36.26
			// psi.
			tpms.mPressFLPSI = tpms.mPressFL / 6.895f;
			tpms.mPressFRBar = tpms.mPressFR * 0.01f;
			tpms.mPressFRPSI = tpms.mPressFR / 6.895f;
			tpms.mPressRLBar = tpms.mPressRL * 0.01f;
			tpms.mPressRLPSI = tpms.mPressRL / 6.895f;
			tpms.mPressRRBar = tpms.mPressRR * 0.01f;
			tpms.mPressRRPSI = tpms.mPressRR / 6.895f;

			return tpms;
		}
	};

}
