/*
 * Carries one GPS record across Binder as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the same five fields in the same order and with the same types.
 */
package jallatec.tbox;

import android.os.Parcel;
import android.os.Parcelable;

public class GPSInfoParcel implements Parcelable
{
	private static final String tag = "TB_GPSInfoParcel";
    public long   time;
    public double longitude;
    public double latitude;
    public double direction;
    public long speed;
    
    public GPSInfoParcel() {
	}
    
    public int describeContents() {
        return 0;
    }

    // write your object's data to the passed-in Parcel
    public void writeToParcel(Parcel dest, int flags) {
    	// The order is long, three doubles, then long. Reading in any other order shifts every
    	// later field.
    	dest.writeLong(time);
    	dest.writeDouble(longitude);
    	dest.writeDouble(latitude);
    	dest.writeDouble(direction);
    	dest.writeLong(speed);
    }

    public static final Parcelable.Creator<GPSInfoParcel> CREATOR = new Parcelable.Creator<GPSInfoParcel>() {
        public GPSInfoParcel createFromParcel(Parcel source) {
        	// Starts from the no-argument constructor, whose fields default to zero, then fills
        	// each field from the Parcel.
        	GPSInfoParcel mGpsInfo = new GPSInfoParcel();
            mGpsInfo.time = source.readLong();
            mGpsInfo.longitude = source.readDouble();
            mGpsInfo.latitude = source.readDouble();
            mGpsInfo.direction = source.readDouble();
            mGpsInfo.speed = source.readLong();
            return mGpsInfo;
        }

        public GPSInfoParcel[] newArray(int size) {
            // Returns an array of nulls that the framework fills as it unparcels each element.
            return new GPSInfoParcel[size];
        }
    };
}
