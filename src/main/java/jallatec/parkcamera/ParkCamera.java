/*
 * Builds eight-byte command arrays for a park camera and sends them through the native sendCmdEx,
 * loaded from the parkcamera_jni library when the class initializes. Each Java method takes an int
 * handle of the type getControlHandle returns, fills bytes 1 to 4 with values and flags, and
 * returns the native result. The exception is enterCalibrateMode, which reads a mode back out of
 * the same array after the call. Coordinates share one packing: a 0x20 sign flag and the low two
 * bits of the magnitude go in one byte, and the remaining bits go in the next.
 */
package jallatec.parkcamera;

import android.util.Log;

public class ParkCamera {
	/* **********************************
	* Mandatory Field
	**********************************/
	public static final int MOVE_DIR_UP    = 0;
	public static final int MOVE_DIR_DOWN  = 1;
	public static final int MOVE_DIR_LEFT  = 3;
	public static final int MOVE_DIR_RIGHT = 4;
	public static final int PARK_MODE_PARK 		= 0;
	public static final int PARK_MODE_PARALEL 	= 1;
	public static final int PARK_MODE_VERTICAL 	= 2;
	public static final int PARK_MODE_CAL 		= 3;
	
	/* **********************************
	* Command Types
	**********************************/
	public static final int PARK_CAMERA1_CMD 		= 0x61;
	public static final int PARK_AUDIO6_CMD 		= 0x62; 

	/**
	 * The defaults are half the maxima, the center of a 640 by 480 area.
	 */
	public static final int CAL_MAX_X 		= 640;
	public static final int CAL_MAX_Y 		= 480;
	public static final int CAL_STEP 		= 1; 
	public static final int CAL_DEFAULT_X 	= 320;
	public static final int CAL_DEFAULT_Y 	= 240;
		
	/* **********************************
	* Return Value Definition
	**********************************/
	public static final int SUCCESS    = 0;
	public static final int FAILED     = -1;

	/* **********************************
	* Impletetation
	**********************************/
	private static final String TAG = ParkCamera.class.getSimpleName();
    static {
        // A failed load is only logged, so the class still initializes and each later native call
        // throws UnsatisfiedLinkError.
        try {
        	Log.i("JNI","Trying to load libparkcamera_jni.so*******************************************");
            System.loadLibrary("parkcamera_jni");
        } catch (UnsatisfiedLinkError ule) {
            Log.e("JNI", "WARING:could not load libparkcamera_jni.so");
        }
    }
	
	 /**
	  * Returns SUCCESS only when the mode field of the reply is 0x0F, and FAILED otherwise or when
	  * sendCmdEx fails.
	  */
	 public static int enterCalibrateMode(int handle)
	 {
		byte[] cmds = {0,0,0,0,0,0,0,0};

		int ret = sendCmdEx(handle, PARK_CAMERA1_CMD, cmds);
		if (ret < 0)
		{
			return FAILED;
		}

		// Mode is bits 2 to 5 of cmds[1], read after the call. For example, 0x3C gives 0x0F. An
		// untouched all-zero array gives 0 and so FAILED.
		int cameraMode = (cmds[1] & 0x3c) >> 2;
		if (cameraMode == 0x0F)
		{
			return SUCCESS;
		}
		else
		{
			return FAILED;
		}		
	}

	public static int exitCalibrateModeWithoutSave(int handle)
	{
		byte[] cmds = {0,0,0,0,0,0,0,0};
		// Offsets in bytes 1 to 4 stay zero; only the 0x10 flag in byte 3 is set.
		cmds[3] = 0x10;
		
		return sendCmdEx(handle, PARK_AUDIO6_CMD, cmds);
	}

	/**
	 * X goes in bytes 1 and 2, and Y in bytes 3 and 4. 0x20 is the sign flag. For example, x=321
	 * gives cmds[1]=0x40 (its low two bits) and cmds[2]=0x50.
	 */
	public static int exitCalibrateModeWithSave(int handle, int x, int y)
	{
		byte[] cmds = {0,0,0,0,0,0,0,0};
		if (x<0)
		{
			cmds[1] = 0x20;
			x = 0-x;			
		}
		cmds[1] |= ((x & 0x03) << 6);
		// Magnitudes up to 1023 fit in the two low bits plus this byte; the byte cast drops higher
		// bits.
		cmds[2] = (byte)(x>>2);

		// Byte 3 carries the 0x08 flag and the Y sign together; for y=-6 it becomes 0x08|0x20|0x80
		// = 0xA8, and byte 4 becomes 1.
		cmds[3] = 0x08;
		if (y<0)
		{
			cmds[3] |= 0x20;
			y = 0-y;			
		}
		cmds[3] |= ((y & 0x03) << 6);
		cmds[4] = (byte)(y>>2);

		return sendCmdEx(handle, PARK_AUDIO6_CMD, cmds);
	}

	public static int exitCalibrateModeWithSave(int handle)
	{
		byte[] cmds = {0,0,0,0,0,0,0,0};
		// Sends the same bytes as the three-argument form with x and y both 0.
		cmds[3] = 0x08;
		
		return sendCmdEx(handle, PARK_AUDIO6_CMD, cmds);
	}	

	public static int adjustCalibrateCoordinate(int handle, int dir, int step)
	{
		byte[] cmds = {0,0,0,0,0,0,0,0};
		// DOWN sets the sign flag on Y and RIGHT sets it on X; for DOWN with step 5, byte 3 is
		// 0x60 and byte 4 is 1. Any other dir leaves the array all zero and still sends it.
		if ( (dir == MOVE_DIR_UP) || (dir == MOVE_DIR_DOWN) )
		{
			if (dir == MOVE_DIR_DOWN)
			{
				cmds[3] = 0x20;
			}
			cmds[3] |= ((step & 0x03) << 6);
			cmds[4] = (byte)(step>>2);
		}
		else if ( (dir == MOVE_DIR_LEFT) || (dir == MOVE_DIR_RIGHT) )
		{
			if (dir == MOVE_DIR_RIGHT)
			{
				cmds[1] = 0x20;
			}
			cmds[1] |= ((step & 0x03) << 6);
			cmds[2] = (byte)(step>>2);
		}
		
		return sendCmdEx(handle, PARK_AUDIO6_CMD, cmds);
	}

	public static int setCalibrateXY(int handle, int x, int y)
	{
		byte[] cmds = {0,0,0,0,0,0,0,0};
		if (x < 0)
		{
			cmds[1] = 0x20;
			x =0-x;
		}
		cmds[1] |= ((x & 0x03) << 6);
		cmds[2] = (byte)(x>>2);

		// Unlike exitCalibrateModeWithSave, byte 3 gets no 0x08 flag, only the sign and the low
		// bits.
		if (y < 0)
		{
			cmds[3] = 0x20;
			y =0-y;
		}
		cmds[3] |= ((y & 0x03) << 6);
		cmds[4] = (byte)(y>>2);
		return sendCmdEx(handle, PARK_AUDIO6_CMD, cmds);
	}
	
	/* **********************************
	* Native methods
	**********************************/
    public native static int getControlHandle();
    public native static int releaseControlHandle(int handle);
    public native static int sendCmd(int handle, int cmdtype, int[] cmds);
    public native static int sendCmdEx(int handle, int cmdtype, byte[] cmds);
}
