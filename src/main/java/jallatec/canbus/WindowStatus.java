/*
 * Unpacks one packed window-state integer into five separate two-bit window fields and carries
 * them between processes as a Parcelable. The int constructor delegates to setStatus, while
 * writeToParcel and CREATOR must keep the same five-field order for a round trip to restore each
 * field.
 */
package jallatec.canbus;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class WindowStatus implements Parcelable {
	private final static String tag = "WindowStatus";
	public final static int WINDOW_STATUS_CLOSED = 0;
	public final static int WINDOW_STATUS_OPENED = 1;
	public int mFLWindow;
	public int mFRWindow;
	public int mRLWindow;
	public int mRRWindow;
	public int mSRWindow;

	public WindowStatus() {
	}

	public WindowStatus(int winstatus) {
		setStatus(winstatus);
	}

	public void setStatus(int winstatus) {
		LOGD("setStatus " + winstatus);
		// Each window takes two bits, starting from the lowest pair, so each field ranges 0..3 and
		// bits above bit 9 are ignored; 0x105 gives FL=1, FR=1, RL=0, RR=0, SR=1.
		mFLWindow = winstatus & 0x03;
		mFRWindow = (winstatus >> 2) & 0x03;
		mRLWindow = (winstatus >> 4) & 0x03;
		mRRWindow = (winstatus >> 6) & 0x03;
		mSRWindow = (winstatus >> 8) & 0x03;
		LOGD("setStatus int " + toString());
	}

	private static void LOGD(String msg) {
		Log.d(tag, msg);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mFLWindow);
		dest.writeInt(mFRWindow);
		dest.writeInt(mRLWindow);
		dest.writeInt(mRRWindow);
		dest.writeInt(mSRWindow);
	}

	public final static Parcelable.Creator<WindowStatus> CREATOR = new Parcelable.Creator<WindowStatus>() {
		public WindowStatus[] newArray(int size) {
			return new WindowStatus[size];
		}

		public WindowStatus createFromParcel(Parcel source) {
			// Reads fields in the order writeToParcel wrote them; reordering either side swaps
			// windows.
			WindowStatus winStatus = new WindowStatus();
			winStatus.mFLWindow = source
					.readInt();
			winStatus.mFRWindow = source
					.readInt();
			winStatus.mRLWindow = source
					.readInt();
			winStatus.mRRWindow = source
					.readInt();
			winStatus.mSRWindow = source
					.readInt();
			return winStatus;
		}
	};

	public String toString() {
		return "mFLWindow=" + mFLWindow
				+ ",mFRWindow=" + mFRWindow
				+ ",mRLWindow=" + mRLWindow
				+ ",mRRWindow=" + mRRWindow
				+ ",mSRWindow=" + mSRWindow;
	}
}
