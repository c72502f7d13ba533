/*
 * Holds the gear position and the gear selector mode as two ints, fills them from a two-element
 * array or a Parcel, and turns them into readable text for logging. Both fields start at
 * Integer.MIN_VALUE, which is the shared value of the two UNKNOWN constants. They keep that value
 * until setState or createFromParcel overwrites them. writeToParcel and createFromParcel use the
 * same two-int order.
 */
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

	/**
	 * Index 0 is the position and index 1 the selector mode; any further elements are ignored. An
	 * array shorter than two throws ArrayIndexOutOfBoundsException, and null throws
	 * NullPointerException.
	 */
	public void setState(int[] state) {
		this.gearPosition = state[0];
		this.gearSelectorMode = state[1];
	}

	public int gearPosition = GEAR_UNKNOWN;
	public int gearSelectorMode = GEAR_SELECTOR_UNKNOWN;

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.gearPosition);
		dest.writeInt(this.gearSelectorMode);
	}

	/**
	 * Starts from a new instance with UNKNOWN defaults, then overwrites both fields with the two
	 * ints in the order writeToParcel wrote them.
	 */
	public static final Parcelable.Creator<GearStatus> CREATOR = new Parcelable.Creator<GearStatus>() {
		public GearStatus[] newArray(int size) {
			return new GearStatus[size];
		}

		public GearStatus createFromParcel(Parcel source) {
			GearStatus gearStatus = new GearStatus();
			gearStatus.gearPosition = source.readInt();
			gearStatus.gearSelectorMode = source.readInt();
			return gearStatus;
		}
	};

	public String toString() {
		return "gearPosition= " + toStrGearPosition(this.gearPosition) + " gearSelectorMode=" + toStrGearSelectorMode(this.gearSelectorMode);
	}

	/**
	 * A known code gives the value followed by its constant name, so 2 gives "2 - GEAR_DRIVE". Any
	 * other code keeps the prefix, so 9 gives "toStrGearPosition : 9". Integer.MIN_VALUE matches
	 * the GEAR_UNKNOWN case.
	 */
	public static String toStrGearPosition(int position) {
		String str = "toStrGearPosition : ";
		switch (position) {
		case GEAR_UNKNOWN:
			str = String.valueOf(position) + " - GEAR_UNKNOWN";
			break;
		case GEAR_NULL:
			str = String.valueOf(position) + " - GEAR_NULL";
			break;
		case GEAR_SHIFT_IN_PROGRESS:
			str = String.valueOf(position) + " - GEAR_SHIFT_IN_PROGRESS";
			break;
		case GEAR_DRIVE:
			str = String.valueOf(position) + " - GEAR_DRIVE";
			break;
		case GEAR_NEUTRAL:
			str = String.valueOf(position) + " - GEAR_NEUTRAL";
			break;
		case GEAR_REVERSE:
			str = String.valueOf(position) + " - GEAR_REVERSE";
			break;
		case GEAR_PARK:
			str = String.valueOf(position) + " - GEAR_PARK";
			break;
		case GEAR_LOW:
			str = String.valueOf(position) + " - GEAR_LOW";
			break;
		case GEAR_SWITCHING:
			str = String.valueOf(position) + " - GEAR_SWITCHING";
			break;
		default:
			str = str + String.valueOf(position);
		}

		return str;
	}

	/**
	 * Works like toStrGearPosition but over the selector codes: 1 gives "1 -
	 * GEAR_SELECTOR_MANUAL", while -1 has no case and gives "toStrGearSelectorMode : -1".
	 */
	public static String toStrGearSelectorMode(int mode) {
		String str = "toStrGearSelectorMode : ";
		switch (mode) {
		case GEAR_SELECTOR_UNKNOWN:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_UNKNOWN";
			break;
		case GEAR_SELECTOR_ECONOMY:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_ECONOMY";
			break;
		case GEAR_SELECTOR_MANUAL:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_MANUAL";
			break;
		case GEAR_SELECTOR_SPORTS:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_SPORTS";
			break;
		case GEAR_SELECTOR_WINTER:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_WINTER";
			break;
		case GEAR_SELECTOR_AUTOMATIC:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_AUTOMATIC";
			break;
		case GEAR_SELECTOR_ERROR:
			str = String.valueOf(mode) + " - GEAR_SELECTOR_ERROR";
			break;
		default:
			str = str + String.valueOf(mode);
		}

		return str;
	}
}
