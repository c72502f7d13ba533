package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;

public final class GearStatus implements Parcelable {
	public static final int GEAR_UNKNOWN = Integer.MIN_VALUE;
	public static final int GEAR_NULL = 0;
	public static final int GEAR_SHIFT_IN_PROGRESS = 1;
	public static final int GEAR_DRIVE = 2;
	public static final int GEAR_NEUTRAL = 3;
	public static final int GEAR_REVERSE = 4;
	public static final int GEAR_PARK = 5;
	public static final int GEAR_LOW = 6;
	public static final int GEAR_SWITCHING = 7;
	public static final int GEAR_SELECTOR_UNKNOWN = Integer.MIN_VALUE;
	public static final int GEAR_SELECTOR_ECONOMY = 0;
	public static final int GEAR_SELECTOR_MANUAL = 1;
	public static final int GEAR_SELECTOR_SPORTS = 2;
	public static final int GEAR_SELECTOR_WINTER = 3;
	public static final int GEAR_SELECTOR_AUTOMATIC = 4;
	public static final int GEAR_SELECTOR_ERROR = 5;

	public GearStatus() {
	}

	public GearStatus(int[] gear) {
		setState(gear);
	}

	public void setState(int[] state) {
		this.gearPosition = state[0];
		this.gearSelectorMode = state[1];
	}

	public int gearPosition = -2147483648;
	public int gearSelectorMode = -2147483648;

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.gearPosition);
		dest.writeInt(this.gearSelectorMode);
	}

	public static final Parcelable.Creator<GearStatus> CREATOR = new Parcelable.Creator<GearStatus>() {
		public GearStatus[] newArray(int size) {
			return new GearStatus[size];
		}

		public GearStatus createFromParcel(Parcel source) {
			GearStatus GearStatusValue = new GearStatus();
			GearStatusValue.gearPosition = source.readInt();
			GearStatusValue.gearSelectorMode = source.readInt();
			return GearStatusValue;
		}
	};

	public String toString() {
		return "gearPosition= " + toStrGearPosition(this.gearPosition) + " gearSelectorMode=" + toStrGearSelectorMode(this.gearSelectorMode);
	}

	public static String toStrGearPosition(int position) {
		String str = "toStrGearPosition : ";
		switch (position) {
		case Integer.MIN_VALUE:
			str = String.valueOf(position) + " - GEAR_UNKNOWN";
			break;
		case 0:
			str = String.valueOf(position) + " - GEAR_NULL";
			break;
		case 1:
			str = String.valueOf(position) + " - GEAR_SHIFT_IN_PROGRESS";
			break;
		case 2:
			str = String.valueOf(position) + " - GEAR_DRIVE";
			break;
		case 3:
			str = String.valueOf(position) + " - GEAR_NEUTRAL";
			break;
		case 4:
			str = String.valueOf(position) + " - GEAR_REVERSE";
			break;
		case 5:
			str = String.valueOf(position) + " - GEAR_PARK";
			break;
		case 6:
			str = String.valueOf(position) + " - GEAR_LOW";
			break;
		case 7:
			str = String.valueOf(position) + " - GEAR_SWITCHING";
			break;
		default:
			str = str + String.valueOf(position);
		}

		return str;
	}

	public static String toStrGearSelectorMode(int mode) {
		String str = "toStrGearSelectorMode : ";
		switch (mode) {
		case Integer.MIN_VALUE:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_UNKNOWN";
			break;
		case 0:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_ECONOMY";
			break;
		case 1:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_MANUAL";
			break;
		case 2:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_SPORTS";
			break;
		case 3:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_WINTER";
			break;
		case 4:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_AUTOMATIC";
			break;
		case 5:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_ERROR";
			break;
		default:
			str = str + String.valueOf(mode);
		}

		return str;
	}
}
