/*
 * Wraps a character device that is opened by path through native calls, so callers can send it
 * commands tagged with a per-device magic number. A constructor fixes the path, taken either from
 * the PATHS table by flag or given directly, along with the magic number. open must succeed before
 * any control call, and close releases the descriptor. The descriptor is held in mFd, and only a
 * positive value counts as open.
 */
package jallatec.os;

import android.util.Log;

public class DeviceOperator {
	private int mFlag = -1;
	/**
	 * -1 means closed; because every check is mFd > 0, a descriptor of 0 is also treated as not
	 * open.
	 */
	private int mFd = -1;
	private String mPath = null;
	private int mMagic = -1;

	public final static int DEVICE_FLAG_POWER = 0;
	public final static int DEVICE_FLAG_CAN = 1;
	public final static int DEVICE_FLAG_PARK = 2;
	public final static int DEVICE_FLAG_HVAC = 3;
	public final static int DEVICE_FLAG_VEHI = 4;
	public final static int DEVICE_FLAG_SPEED = 5;
	public final static int DEVICE_FLAG_SYS = 6;
	public final static int DEVICE_FLAG_TIME = 7;
	public final static int DEVICE_FLAG_AUDIO = 8;
	public final static int DEVICE_FLAG_DISP = 9;
	public final static int DEVICE_FLAG_TBOX = 10;
	public final static int DEVICE_FLAG_DIAG = 11;
	public final static int DEVICE_FLAG_CHIME = 12;
	public final static int DEVICE_FLAG_AVN = 13;

	public final static int DEVICE_MAGIC_POWER = 0x70;//p
	public final static int DEVICE_MAGIC_CAN = 0x63;  //c
	public final static int DEVICE_MAGIC_PARK = 0x6b; //k
	public final static int DEVICE_MAGIC_HVAC = 0x68; //h
	public final static int DEVICE_MAGIC_VEHI = 0x76; //v
	public final static int DEVICE_MAGIC_SPEED = 0x65;//e
	public final static int DEVICE_MAGIC_SYS = 0x79;  //y
	public final static int DEVICE_MAGIC_TIME = 0x54; //T
	public final static int DEVICE_MAGIC_AUDIO = 0x61;	//a
	public final static int DEVICE_MAGIC_DISP = 0x69;	//i
	public final static int DEVICE_MAGIC_TBOX = 0x74;  //t
	public final static int DEVICE_MAGIC_DIAG = 0x64;  //d
	public final static int DEVICE_MAGIC_CHIME= 0x43;  //C
	public final static int DEVICE_MAGIC_AVN = 0x41;  //A

	/**
	 * Indexed by the DEVICE_FLAG_* values, e.g. DEVICE_FLAG_PARK (2) maps to "/dev/cis_park".
	 */
	private static String[] PATHS = {
		"/dev/cis_power",
		"/dev/cis_can",
		"/dev/cis_park",
		"/dev/cis_hvac",
		"/dev/cis_vehi",
		"/dev/cis_speed",
		"/dev/cis_sys",
		"/dev/cis_time",
		"/dev/cis_audio",
		"/dev/cis_disp",
		"/dev/cis_tbox",
		"/dev/cis_diag",
		"/dev/cis_chime",
		"/dev/cis_avn"
	};

	private static final String TAG = "DeviceOperator";

	public final static int SUCCESS = 0;

	public DeviceOperator(int flag,int magicNumber) {
		mFlag = flag;
		// An out-of-range flag leaves mPath null, so a later open fails and returns -1.
		if(mFlag < PATHS.length && mFlag >=0) {
			mPath = PATHS[flag];
		}
		mMagic = magicNumber;
	}

	public DeviceOperator(String path,int magicNumber) {
		mPath = path;
		mMagic = magicNumber;
	}

	public int open() {
		// Calling open again on an open instance does nothing and returns 0.
		if(mFd > 0) {
			Log.w(TAG, "has been open!!");
			return 0;
		}
		if(null != mPath) {
			mFd = device_open_by_path(mPath);
			if(mFd > 0) {
				return 0;
			}
			else {
				Log.e(TAG, "Open device failed !!" + mPath);			
			}	
		}
		Log.e(TAG, "Open device failed !!" + mPath + "flag:" + mFlag);			
		return -1;
	}

	public int close() {
		int ret = -1;

		if(mFd > 0) {
			ret = device_close(mFd);
			// Only a positive native result counts as closed; otherwise mFd is kept so close can
			// be retried, and -1 is returned.
			if(ret > 0) {
				mFd = -1;
				ret = 0;
			}
			else {
				Log.e(TAG, "Close device failed !! mFd : " +  mFd);
				ret = -1;
			}
		}
		else {
			// Closing an instance that was never opened, or is already closed, succeeds.
			ret = 0;
		}
		return ret;
	}

	public int control(int cmd, int[] args) {
		if (mFd > 0)
			return device_control(mFd, mMagic, cmd, args);

		Log.e(TAG, "device not open yet or has been closed!!");
		return -1;
	}	

	public int control(int cmd, byte[] args) {
		if (mFd > 0)
			return device_control_bytes(mFd, mMagic, cmd, args);

		Log.e(TAG, "device not open yet or has been closed!!");
		return -1;
	}	

	public String control(int cmd) {
		if (mFd > 0) {

			byte[] tmp = new byte[32];
			if (device_control_bytes(mFd, mMagic, cmd, tmp) < 0) {
				return null;
			}

			try {
				return new String(tmp, "UTF-8");
			} catch (Exception ex) {
				// If decoding throws, control falls through to the not-open log below and null is
				// returned.
				Log.e(TAG, "Exception :" + ex);
			}
		}
		Log.e(TAG, "device not open yet or has been closed!!");
		return null;
	}


	private static native int device_open_by_path(String path);
	private static native int device_close(int fd);
	
	private static native int device_control(int fd, int magic,int cmd, int[] args);
	private static native int device_control_bytes(int fd, int magic,int cmd, byte[] args);

	static {
		try {
			Log.i(TAG,"Trying to load libecarx_jni.so");
			System.loadLibrary("jallatec_jni");
		} catch (UnsatisfiedLinkError ule) {
			Log.e(TAG,"WARING:could not load libecarx_jni.so");
		}	
	}
}
