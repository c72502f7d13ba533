/*
 * Decodes packed door and window status words and carries the results through a Parcel. roundTrip
 * is the shared helper that the other CAN data checks import statically.
 */
package jallatec.canbus;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CanWordDecodingTest {

	/**
	 * Writes the value, then rewinds to position 0 so that createFromParcel reads from the start
	 * rather than the end. The Parcel is recycled in finally, even when reading throws.
	 */
	static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
		Parcel parcel = Parcel.obtain();
		try {
			value.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			return creator.createFromParcel(parcel);
		} finally {
			parcel.recycle();
		}
	}

	@Test
	public void doorWordDecodesEveryDoorAndSurvivesAParcel() {
		// front left open, front right closed, rear left ajar, rear right full open,
		// bonnet open, load space closed, driver lock 1
		int word = 2 | 1 << 3 | 3 << 6 | 4 << 9 | 2 << 12 | 1 << 15 | 1 << 18;
		DoorStatus door = roundTrip(new DoorStatus(word), DoorStatus.CREATOR);
		assertEquals(DoorStatus.DOOR_STATUS_OPEN, door.fLDoor);
		assertEquals(DoorStatus.DOOR_STATUS_CLOSED, door.fRDoor);
		assertEquals(DoorStatus.DOOR_STATUS_AJAR, door.rLDoor);
		assertEquals(DoorStatus.DOOR_STATUS_FULL_OPEN, door.rRDoor);
		assertEquals(DoorStatus.BONNET_STATUS_OPEN, door.bonnetDoor);
		assertEquals(DoorStatus.LOADSPACE_STATUS_CLOSED, door.loadSpace);
		assertEquals(1, door.driverDoorLockStatus);
	}

	@Test
	public void windowWordDecodesTwoBitsPerWindowAndSurvivesAParcel() {
		// Each window takes two bits. The 1 sets the front-left pair (bits 0-1), 1 << 6 the
		// rear-right pair, and 1 << 8 the mSRWindow pair. The front-right and rear-left pairs stay
		// 0 and read as closed.
		WindowStatus windows = roundTrip(new WindowStatus(1 | 1 << 6 | 1 << 8), WindowStatus.CREATOR);
		assertEquals(WindowStatus.WINDOW_STATUS_OPENED, windows.mFLWindow);
		assertEquals(WindowStatus.WINDOW_STATUS_CLOSED, windows.mFRWindow);
		assertEquals(WindowStatus.WINDOW_STATUS_CLOSED, windows.mRLWindow);
		assertEquals(WindowStatus.WINDOW_STATUS_OPENED, windows.mRRWindow);
		assertEquals(WindowStatus.WINDOW_STATUS_OPENED, windows.mSRWindow);
	}
}
