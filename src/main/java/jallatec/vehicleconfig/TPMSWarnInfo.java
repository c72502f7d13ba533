/*
 * Holds only integer constants: warning ids for tire-pressure alerts and the four tire position
 * codes.
 */
package jallatec.vehicleconfig;

public final class TPMSWarnInfo {
	public static final int TPMS_W_ID_START = 256;

	// warning ids per tire
	public static final int TPMS_W_ID_SENSORVOL_LOW_FL = 257;
	public static final int TPMS_W_ID_SENSORVOL_LOW_FR = 258;
	public static final int TPMS_W_ID_SENSORVOL_LOW_RL = 259;
	public static final int TPMS_W_ID_SENSORVOL_LOW_RR = 260;
	public static final int TPMS_W_ID_QUICKLEAK_FL = 261;
	public static final int TPMS_W_ID_QUICKLEAK_FR = 262;
	public static final int TPMS_W_ID_QUICKLEAK_RL = 263;
	public static final int TPMS_W_ID_QUICKLEAK_RR = 264;
	public static final int TPMS_W_ID_TEMP_FL = 265;
	public static final int TPMS_W_ID_TEMP_FR = 266;
	public static final int TPMS_W_ID_TEMP_RL = 267;
	public static final int TPMS_W_ID_TEMP_RR = 268;
	public static final int TPMS_W_ID_PRESS_HIGH_FL = 269;
	public static final int TPMS_W_ID_PRESS_HIGH_FR = 270;
	public static final int TPMS_W_ID_PRESS_HIGH_RL = 271;
	public static final int TPMS_W_ID_PRESS_HIGH_RR = 272;
	public static final int TPMS_W_ID_PRESS_LOW_FL = 273;
	public static final int TPMS_W_ID_PRESS_LOW_FR = 274;
	public static final int TPMS_W_ID_PRESS_LOW_RL = 275;
	public static final int TPMS_W_ID_PRESS_LOW_RR = 276;
	public static final int TPMS_W_ID_LFANTENNA_FL = 277;
	public static final int TPMS_W_ID_LFANTENNA_FR = 278;
	public static final int TPMS_W_ID_LFANTENNA_RL = 279;
	public static final int TPMS_W_ID_LFANTENNA_RR = 280;

	/**
	 * Position codes 0 to 3 follow the same FL, FR, RL, RR order as the offsets within each group
	 * of warning ids.
	 */
	public static final int TPMS_CATEGORY_FL = 0;
	public static final int TPMS_CATEGORY_FR = 1;
	public static final int TPMS_CATEGORY_RL = 2;
	public static final int TPMS_CATEGORY_RR = 3;
}
