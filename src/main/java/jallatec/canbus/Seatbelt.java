/*
 * Decodes a packed seatbelt word into one boolean per seat and carries those booleans across
 * Binder as a Parcelable. setState, reached from the int constructor, sets all five flags at once.
 * createFromParcel restores them in the order writeToParcel wrote them.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;

public final class Seatbelt implements Parcelable {
	private static final int STATE_NO_ATTACHED = 0x01;
	private static final int STATE_ATTACHED = 0x02;

	public Seatbelt() {
	}

	public Seatbelt(int seatBelt) {
		setState(seatBelt);
	}

	/**
	 * Each seat uses two bits: driver 0–1, front passenger 2–3, rear left 10–11, rear middle 12–13
	 * and rear right 14–15; bits 4–9 are ignored. The shift binds tighter than the mask, and only
	 * the value 2 counts as fastened. Example: 6 gives driver bits 2, which is true, and front
	 * bits 1, which is false.
	 */
	public void setState(int state) {
		this.driverSeatbeltOn = (STATE_ATTACHED == (state & 0x03));
		this.frontPassengerSeatbeltOn = (STATE_ATTACHED == (state >> 2 & 0x03));
		this.rearLeftPassengerSeatbeltOn = (STATE_ATTACHED == (state >> 10 & 0x03));
		this.rearMiddlePassengerSeatbeltOn = (STATE_ATTACHED == (state >> 12 & 0x03));
		this.rearRightPassengerSeatbeltOn = (STATE_ATTACHED == (state >> 14 & 0x03));
	}

	public boolean driverSeatbeltOn;
	public boolean frontPassengerSeatbeltOn;
	public boolean rearLeftPassengerSeatbeltOn;
	public boolean rearRightPassengerSeatbeltOn;
	public boolean rearMiddlePassengerSeatbeltOn;

	public int describeContents() {
		return 0;
	}

	/**
	 * Booleans travel as the ints 1 and 0, and the reader treats only 1 as true.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.driverSeatbeltOn ? 1 : 0);
		dest.writeInt(this.frontPassengerSeatbeltOn ? 1 : 0);
		dest.writeInt(this.rearLeftPassengerSeatbeltOn ? 1 : 0);
		dest.writeInt(this.rearMiddlePassengerSeatbeltOn ? 1 : 0);
		dest.writeInt(this.rearRightPassengerSeatbeltOn ? 1 : 0);
	}

	public static final Parcelable.Creator<Seatbelt> CREATOR = new Parcelable.Creator<Seatbelt>() {
		public Seatbelt[] newArray(int size) {
			return new Seatbelt[size];
		}

		public Seatbelt createFromParcel(Parcel source) {
			Seatbelt seatbelt = new Seatbelt();
			seatbelt.driverSeatbeltOn = (source.readInt() == 1);
			seatbelt.frontPassengerSeatbeltOn = (source.readInt() == 1);
			seatbelt.rearLeftPassengerSeatbeltOn = (source.readInt() == 1);
			seatbelt.rearMiddlePassengerSeatbeltOn = (source.readInt() == 1);
			seatbelt.rearRightPassengerSeatbeltOn = (source.readInt() == 1);
			return seatbelt;
		}
	};

	public String toString() {
		return "driverSeatbeltOn=" + this.driverSeatbeltOn + " frontPassengerSeatbeltOn=" + this.frontPassengerSeatbeltOn + " rearLeftPassengerSeatbeltOn=" + this.rearLeftPassengerSeatbeltOn + " rearMiddlePassengerSeatbeltOn=" + this.rearMiddlePassengerSeatbeltOn + " rearRightPassengerSeatbeltOn=" + this.rearRightPassengerSeatbeltOn;
	}
}
