/*
 * Unpacks a packed door-state integer into one 3-bit field per door, plus the bonnet, the load
 * space and the driver door lock, and carries those fields across Binder as a Parcelable. Callers
 * fill an instance in one of two ways: they pass the packed value to the int constructor or
 * setStatus, or they read an instance back through CREATOR. Both paths set the same public fields,
 * which the getters and toString then expose. loodSpace is never written to a Parcel; it is
 * restored as a copy of loadSpace.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class DoorStatus implements Parcelable {
	public static final int DOOR_STATUS_UNKNOWN = 0;
	public static final int DOOR_STATUS_CLOSED = 1;
	public static final int DOOR_STATUS_OPEN = 2;
	public static final int DOOR_STATUS_AJAR = 3;
	public static final int DOOR_STATUS_FULL_OPEN = 4;
	
	public static final int BONNET_STATUS_UNKNOWN = 0;
	public static final int BONNET_STATUS_CLOSED = 1;
	public static final int BONNET_STATUS_OPEN = 2;
	public static final int BONNET_SWITCH_DISCONNECT = 3;
	
	public static final int LOADSPACE_STATUS_UNKNOWN = 0;
	public static final int LOADSPACE_STATUS_CLOSED = 1;
	public static final int LOADSPACE_STATUS_OPEN = 2;
	
	/**
	 * These hold the same values as DOOR_STATUS_OPEN and DOOR_STATUS_CLOSED.
	 */
	public static final int OPEN = 0x02;
	public static final int CLOSED = 0x01;
	private static final String tag = "DoorStatus";
	
	/**
	 * Leaves every field at 0, which matches each *_UNKNOWN constant; createFromParcel starts from
	 * this constructor and then overwrites the fields.
	 */
	public DoorStatus() {
		
	}
	
	public DoorStatus(int doorstatus) {
		 setStatus(doorstatus);		 
		}

	/**
	 * Each field takes three bits, lowest first: front left 0–2, front right 3–5, rear left 6–8,
	 * rear right 9–11, bonnet 12–14, load space 15–17, driver lock 18–20. Higher bits are dropped,
	 * and the mask keeps every result in 0–7 even for negative input. Example: 0x0A gives fLDoor 2
	 * and fRDoor 1.
	 */
	public void setStatus(int doorstatus) {
		
		LOGD("setStatus "+doorstatus);
		fLDoor = doorstatus & 0x07;
		fRDoor = (doorstatus >> 3) & 0x07;
		rLDoor = (doorstatus >> 6) & 0x07;
		rRDoor = (doorstatus >> 9) & 0x07;
		bonnetDoor = (doorstatus >> 12) & 0x07;
		loadSpace = (doorstatus >> 15) & 0x07;
		// Keeps the deprecated field equal to loadSpace, so getloodSpace returns the same value.
		loodSpace = loadSpace;
		driverDoorLockStatus = (doorstatus >> 18) & 0x07;
		LOGD("setStatus int "+toString());
	}
	private static void LOGD(String message) {
		Log.d(tag, message);
	}

	public int bonnetDoor;
	public int fLDoor;
	public int fRDoor;
	@Deprecated
	public int loodSpace;
	public int loadSpace;
	public int rLDoor;
	public int rRDoor;
	public int driverDoorLockStatus;

	public int getbonnetDoor() {
		return bonnetDoor;
	}
	
	public int getfLDoor() {
		return fLDoor;
	}
	
	public int getfRDoor() {
		return fRDoor;
	}
	
	@Deprecated
	public int getloodSpace() {
		return loodSpace;
	}
	
	public int getrLDoor() {
		return rLDoor;
	}
	
	public int getrRDoor() {
		return rRDoor;
	}
	public void setbonnetDoor(int bonnetdoor) {
		this.bonnetDoor = bonnetdoor;
	}
	
	public void getfLDoor(int fldoor) {
		this.fLDoor = fldoor;
	}
	
	public void getfRDoor(int frdoor) {
		this.fRDoor = frdoor;
	}
	
	@Deprecated
	public void getloodSpace(int loodspace) {
		this.loodSpace = loodspace;
	}
	
	public void getrLDoor(int rldoor) {
		this.rLDoor = rldoor;
	}
	
	public void getrRDoor(int rrdoor) {
		this.rRDoor = rrdoor;
	}
	
	public int getDriverDoorLockStatus()
	{
		return this.driverDoorLockStatus;
	}

	public int describeContents() {
		

		return 0;
	}

	/**
	 * Writes seven ints in exactly the order createFromParcel reads them. loodSpace is left out
	 * because the reader rebuilds it from loadSpace.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeInt(this.bonnetDoor);		
		dest.writeInt(this.fLDoor);
		dest.writeInt(this.fRDoor);
		dest.writeInt(this.loadSpace);
		dest.writeInt(this.rLDoor);	  
		dest.writeInt(this.rRDoor);
		dest.writeInt(this.driverDoorLockStatus);

	}
	 public static final Creator<DoorStatus> CREATOR =  new Creator<DoorStatus>(){


		@Override
		public DoorStatus[] newArray(int size) {
			return  new DoorStatus[size];
		}

		@Override
		public DoorStatus createFromParcel(Parcel source) {
			DoorStatus doorStatusValue = new DoorStatus();
			doorStatusValue.bonnetDoor = source.readInt();
			doorStatusValue.fLDoor = source.readInt();
			doorStatusValue.fRDoor = source.readInt();
			doorStatusValue.loadSpace = source.readInt();
			doorStatusValue.loodSpace = doorStatusValue.loadSpace;
			doorStatusValue.rLDoor = source.readInt();
			doorStatusValue.rRDoor = source.readInt();
			doorStatusValue.driverDoorLockStatus = source.readInt();
			
			return doorStatusValue;
		}
	};
	
	public String toString() {
		return "bonnetdoor="+this.bonnetDoor+",fldoor="+this.fLDoor+",frdoor="+this.fRDoor+",loadSpace="+this.loadSpace+",rLDoor="+this.rLDoor+",rRDoor="+this.rRDoor+",driverDoorLockStatus="+this.driverDoorLockStatus;
	}
}
