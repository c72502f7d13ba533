package jallatec.os;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import jallatec.app.TBoxManager;

/**
 * This class provides a way to set and get system properties.
 * 
 */

public class SystemProperties {

	private static final String TAG = "JallaTecSystemProperties";


	public static final int WIFIAD = 0x3;
	public static final int BTAD = 0x4;
	
	
	public static final int VCONFIG = 0x19;
	
	public static final int HARDWARD_TYPE_UNKNOWN = 0x0;
	public static final int HARDWARD_TYPE_OVERALL = 0x1;
	
	public static final int VEHICLE_TYPE_UNKNOWN = 0x0;
	public static final int VEHICLE_TYPE_GEELY_NL3A = 0x1;
	

	public static final String KEY_VEHICLE_TYPE = "ro.vehi.type";
	
	
	public final static int DEVICE_SYS_NODE = 0x7;

	// CU main board hardware version
	private final static int MAIN_BOARD_HARDWARE = 0x1;
	// tbox hardware version
	private final static int TBOX_HARDWARE = 0x2; // TBOX_HARDWARE_VERSION
	// core board hardware version
	private final static int CORE_HARDWARE = 0x3; // CORE_HARDWARE_VERSION
	// TFT PCB hardware version
	private final static int TFT_HARDWARE = 0x4; // TFT_PCB_HARDWARE_VERSION
	// MCU software version
	private final static int MCU_SOFTWARE = 0x5; // MCU_SOFTWARE_VERSION
	// tbox software version
	private final static int TBOX_SOFTWARE = 0x6; // TBOX_SOFTWARE_VERSION
	// core board software version
	private final static int CORE_SOFTWARE = 0x7; // CORE_SOFTWARE_VERSION
	// TFT software version
	private final static int TFT_SOFTWARE = 0x8; // TFT_SOFTWARE_VERSION
	// MCU software date
	private final static int MCU_SOFTWARE_DATE = 0x9; // MCU_SOFTWARE_DATE
	// tbox software date
	private final static int TBOX_SOFTWARE_DATE = 0xa; // TBOX_SOFTWARE_DATE
	// core board software date
	private final static int CORE_SOFTWARE_DATE = 0xb; // CORE_SOFTWARE_DATE
	// TFT software date
	private final static int TFT_SOFTWARE_DATE = 0xc; // TFT_SOFTWARE_DATE

	private final static int IHUID_DATA = 0xd;
	private final static int WIFI_MAC_DATA = 0xe;
	private final static int XDSN_DATA = 0xf;
	private final static int VEHICLE_TYPE_DATA = 0x10;
	// ----------------------- sys prop key----------------
	public final static String SYS_PROP_IHU_HW_VERSION = "sys.ihu.hardware";
	public final static String SYS_PROP_MCU_SW_VERSION = "sys.mcu.software";
	public final static String SYS_PROP_MCU_VEHICLE_TYPE = "sys.mcu.vehicle.type";
	public final static String SYS_PROP_TBOX_MPU_VERSION = "sys.tbox.software.mpu";
	public final static String SYS_PROP_TBOX_MCU_VERSION = "sys.tbox.software.mcu";
	public final static String SYS_PROP_TBOX_HW_VERSION = "sys.tbox.hardware";
	public final static String SYS_PROP_TBOX_IMSI = "sys.tbox.imsi";
	public final static String SYS_PROP_TBOX_IMEI = "sys.tbox.imei";
	public final static String SYS_PROP_TBOX_ICCID = "sys.tbox.iccid";
	public final static String SYS_PROP_TBOX_SIM = "sys.tbox.sim";
	public final static String SYS_PROP_TBOX_ID = "sys.tbox.id";
	public final static String SYS_PROP_TBOX_SUPPLIERID = "sys.tbox.supplierID";
	public final static String SYS_PROP_XDSN = "persist.sys.xdsn";
	public final static String SYS_PROP_VIN = "persist.sys.vin";
	public final static String SYS_PROP_IHUID = "persist.sys.ihuid";
	public final static String SYS_PROP_UUID = "persist.sys.uuid";

	static {
		// If the native library fails to load, the failure is only logged. The class still
		// initialises, and the first call to any native method below will then throw
		// UnsatisfiedLinkError.
		try {
			Log.i("JNI", "Trying to load libecarx_jni.so");
			System.loadLibrary("jallatec_jni");
		} catch (UnsatisfiedLinkError ule) {
			Log.e("JNI", "WARING:could not load libecarx_jni.so");
		}
	}

	// ----------------------- TBOX CMD ----------------------//
	public static final int CIS_VEHI_CMD_ID_GET_CONFIG = 0x5;
	public static final int CIS_VEHI_CMD_ID_SET_CONFIG = 0x6;
	public static final int CIS_VEHI_CMD_ID_GET_VIN = 0x7;
	public static final int CIS_VEHI_CMD_ID_SET_VIN = 0x8;

	/**
	 * When "sys.property.read.sip" is 1, the cached getters skip their property and go to the
	 * device on every call. Any other value, or an unset key, means the cached property is tried
	 * first.
	 */
	private static boolean readFromSip() {
		int ret = SystemProperties.getInt("sys.property.read.sip", 0);
		return ret == 1;
	}

	/**
	 * Every setter in this class returns false without touching hardware unless
	 * "sys.property.config.mode" is exactly 1.
	 */
	public static boolean inConfigWriteMode() {
		int ret = SystemProperties.getInt("sys.property.config.mode", 0);
		return ret == 1;
	}

	/**
	 * Maps null and "" to null, so getters report a missing value as null. A whitespace-only
	 * string passes the check and comes back as "".
	 */
	private static String getStrTrim(String str) {
		if (TextUtils.isEmpty(str))
			return null;
		return str.trim();
	}

	/**
	 * getVIN
	 * 
	 * @return VIN of the vehicle
	 */
	public static String getVIN() {
		String vin = null;
		vin = readFromSip() ? null : SystemProperties.get(SYS_PROP_VIN);
		if (TextUtils.isEmpty(vin)) {
			DeviceOperator dp = null;
			try {
				dp = new DeviceOperator(DeviceOperator.DEVICE_FLAG_VEHI, DeviceOperator.DEVICE_MAGIC_VEHI);
				dp.open();
				vin = dp.control(CIS_VEHI_CMD_ID_GET_VIN);

				Log.d(TAG, "getVIN vin : " + vin);
				SystemProperties.set(SYS_PROP_VIN, getStrTrim(vin));
			} catch (Exception e) {
				Log.d(TAG, "getVIN error : " + e.getMessage());
			} finally {
				if (dp != null) {
					dp.close();
				}
			}
		}

		return getStrTrim(vin);
	}

	/**
	 * Accepts only a value of exactly 17 characters, and only in config write mode. The length is
	 * checked before trimming, so surrounding spaces count toward the 17 but are not sent.
	 */
	public static boolean setVINCode(String vinCode) {
		if (!inConfigWriteMode())
			return false;

		if (TextUtils.isEmpty(vinCode) || vinCode.length() != 17)
			return false;

		DeviceOperator dp = null;
		try {
			dp = new DeviceOperator(DeviceOperator.DEVICE_FLAG_VEHI, DeviceOperator.DEVICE_MAGIC_VEHI);
			dp.open();
			int ret = dp.control(CIS_VEHI_CMD_ID_SET_VIN, vinCode.trim().getBytes());
			Log.d(TAG, "set vin : " + vinCode + " return ret = " + ret);
			// Only a zero status counts as success. A thrown exception falls through to the final
			// false.
			return (ret == 0);
		} catch (Exception e) {
			Log.d(TAG, "setVINCode error : " + e.getMessage());
		} finally {
			if (dp != null) {
				dp.close();
			}
		}

		return false;
	}

	/**
	 * Uses the same cache-then-device pattern as getVIN. The device fills a 32-byte buffer, but
	 * only the first 8 bytes are used.
	 */
	public static String getVConfig() {
		String config = null;
		config = readFromSip() ? null : SystemProperties.get(VehicleConfig.PROP_VEHICLE_TYPE_STR);

		if (TextUtils.isEmpty(config)) {
			DeviceOperator dp = null;
			try {
				dp = new DeviceOperator(DeviceOperator.DEVICE_FLAG_VEHI, DeviceOperator.DEVICE_MAGIC_VEHI);
				dp.open();

				byte[] con = new byte[32];
				int ret = dp.control(CIS_VEHI_CMD_ID_GET_CONFIG, con);

				// A negative status returns the untouched property value (null or empty) without
				// caching it. The finally block still closes the device.
				if (ret < 0)
					return config;

				// Each byte becomes "0X" plus its upper-case hex digits with no zero padding,
				// followed by '|', the form setVConfig reads back. Example: bytes 01 2A 00 05 00
				// 00 00 00 give "0X1|0X2A|0X0|0X5|0X0|0X0|0X0|0X0|".
				String configs = "";
				for (int i = 0; i < 8; i++) {
					int v = con[i] & 0xff;
					String hv = Integer.toHexString(v).toUpperCase();
					configs += "0X" + hv + "|";
				}

				config = configs;
				SystemProperties.set(VehicleConfig.PROP_VEHICLE_TYPE_STR, getStrTrim(config));
			} catch (Exception e) {
				Log.d(TAG, "getVConfig error : " + e.getMessage());
			} finally {
				if (dp != null) {
					dp.close();
				}
			}
		}

		return getStrTrim(config);
	}

	/**
	 * Expects eight '|'-separated fields in the form hexToInt accepts. String.split drops trailing
	 * empty fields, so a trailing '|' like the one getVConfig writes is allowed. One bad field
	 * rejects the whole value before the device is opened.
	 */
	public static boolean setVConfig(String config) {
		if (!inConfigWriteMode())
			return false;

		if (TextUtils.isEmpty(config))
			return false;

		String[] valueArray = config.split("\\|");

		if (valueArray.length != 8)
			return false;

		byte[] configs = new byte[8];

		for (int i = 0; i < 8; i++) {
			int val = hexToInt(valueArray[i]);
			if (val == -1)
				return false;
			val = val & 0xff;
			configs[i] = (byte) val;
		}

		DeviceOperator dp = null;
		try {
			dp = new DeviceOperator(DeviceOperator.DEVICE_FLAG_VEHI, DeviceOperator.DEVICE_MAGIC_VEHI);
			dp.open();
			int ret = dp.control(CIS_VEHI_CMD_ID_SET_CONFIG, configs);
			Log.d(TAG, "set config : " + config + " return ret = " + ret);
			return (ret == 0);
		} catch (Exception e) {
			Log.d(TAG, "setConfig error : " + e.getMessage());
		} finally {
			if (dp != null) {
				dp.close();
			}
		}
		return false;
	}

	// Parses "0X" followed by one or two upper-case hex digits; returns -1 on bad input
	private static int hexToInt(String array) {
		char[] num = array.toCharArray();
		int val = 0;

		// Allowing only lengths 3 or 4 means one or two digits, so the result is at most 0xFF
		// (255) and -1 can never be a valid value. Example: "0X1F" gives 1*16 + 15 = 31.
		if (num.length > 4 || num.length < 3) {
			Log.d(TAG, "setConfig error : num length is not correct:" + num.length);
			return -1;
		}

		if (!(num[0] == '0' && num[1] == 'X')) {
			Log.d(TAG, "setConfig error : is not correct num");
			return -1;
		}

		for (int i = 2; i < num.length; i++) {
			if (num[i] >= '0' && num[i] <= '9') {
				val *= 16;
				val += num[i] - '0';
				continue;
			}
			if (num[i] >= 'A' && num[i] <= 'F') {
				val *= 16;
				val += num[i] - 'A' + 10;
				continue;
			}
			return -1;
		}
		return val;
	}

	/**
	 * Uses the same cache-then-device pattern, but reads the sys node through the native call.
	 * There is no exception handling here.
	 */
	public static String getIHUID() {
		String ihuID = null;
		ihuID = readFromSip() ? null : SystemProperties.get(SYS_PROP_IHUID);

		if (TextUtils.isEmpty(ihuID)) {
			ihuID = ioctl_return_string(DEVICE_SYS_NODE, IHUID_DATA, 0);
			SystemProperties.set(SYS_PROP_IHUID, getStrTrim(ihuID));
		}

		return getStrTrim(ihuID);
	}

	/**
	 * @param ihuid
	 *            :string (24byte)
	 * @return true if the value was written
	 */
	public static boolean setIHUID(final String ihuid) {
		if (!inConfigWriteMode())
			return false;

		// Exactly 24 characters are required. As with the VIN, the length is checked before
		// trimming.
		if (TextUtils.isEmpty(ihuid) || ihuid.length() != 24)
			return false;

		try {
			int ret = ioctl_setArray(DEVICE_SYS_NODE, IHUID_DATA, ihuid.trim().getBytes());
			Log.d(TAG, "set ihuid  : " + ihuid + " return ret = " + ret);
			return (ret == 0);
		} catch (Exception e) {
			Log.d(TAG, "setIHUID error : " + e.getMessage());
		}
		return false;
	}

	/**
	 * This value is not cached, so every call goes to the sys node.
	 */
	public static String getWifiMac() {
		return ioctl_return_string(DEVICE_SYS_NODE, WIFI_MAC_DATA, 0);
	}

	public static String getXDSN() {
		String version = null;
		version = readFromSip() ? null : SystemProperties.get(SYS_PROP_XDSN);

		if (TextUtils.isEmpty(version)) {
			version = ioctl_return_string(DEVICE_SYS_NODE, XDSN_DATA, 0);
			SystemProperties.set(SYS_PROP_XDSN, getStrTrim(version));
		}

		return getStrTrim(version);
	}

	public static boolean setXDSN(final String xdsn) {
		if (!inConfigWriteMode())
			return false;

		if (TextUtils.isEmpty(xdsn) || xdsn.length() != 24)
			return false;

		try {
			int ret = ioctl_setArray(DEVICE_SYS_NODE, XDSN_DATA, xdsn.trim().getBytes());
			Log.d(TAG, "set xdsn  : " + xdsn + " return ret = " + ret);
			return (ret == 0);
		} catch (Exception e) {
			Log.d(TAG, "setXDSN error : " + e.getMessage());
		}
		return false;
	}

	/**
	 * get hardware version
	 * 
	 * @return string of version.
	 * 
	 */
	public static String getIHUHardwareVersion() {
		String version = null;

		version = readFromSip() ? null : SystemProperties.get(SYS_PROP_IHU_HW_VERSION);

		if (TextUtils.isEmpty(version)) {
			version = ioctl_return_string(DEVICE_SYS_NODE, MAIN_BOARD_HARDWARE, 0);

			version = getStrTrim(version);
			// A board reporting "V3.0", in any letter case, is returned and cached as "V2.0".
			if (version != null && version.equalsIgnoreCase("V3.0"))
				version = "V2.0";

			SystemProperties.set(SYS_PROP_IHU_HW_VERSION, getStrTrim(version));
		}

		return getStrTrim(version);
	}

	/**
	 * get Tbox hardware version
	 * 
	 * @return string of version.
	 * 
	 */
	public static String getTboxHardwareVersion() {
		String version = null;

		version = readFromSip() ? null : SystemProperties.get(SYS_PROP_TBOX_HW_VERSION);

		if (TextUtils.isEmpty(version)) {
			version = ioctl_return_string(DEVICE_SYS_NODE, TBOX_HARDWARE, 0);
			SystemProperties.set(SYS_PROP_TBOX_HW_VERSION, getStrTrim(version));
		}

		return getStrTrim(version);
	}

	/**
	 * get MCU software version
	 * 
	 * @return string of version.
	 * 
	 */
	public static String getMCUSoftwareVersion() {
		// The order is reversed here: the device is asked first and the property is only a
		// fallback. The property is refreshed on every successful read, and readFromSip is not
		// consulted.
		String version = ioctl_return_string(DEVICE_SYS_NODE, MCU_SOFTWARE, 0);

		if (TextUtils.isEmpty(version)) {
			version = SystemProperties.get(SYS_PROP_MCU_SW_VERSION);
		} else {
			SystemProperties.set(SYS_PROP_MCU_SW_VERSION, getStrTrim(version));
		}

		return getStrTrim(version);
	}

	/**
	 * get Tbox MCU version
	 * 
	 * @return string of version.
	 * 
	 */
	public static String getTboxMCUVersion(Context context) {
		// Reads the property first and TBoxManager second; readFromSip is ignored. Without a
		// TBoxManager this returns "" rather than null. The other Context-taking getters below
		// behave the same way.
		String version = SystemProperties.get(SYS_PROP_TBOX_MCU_VERSION);
		if (TextUtils.isEmpty(version)) {

			TBoxManager tm = TBoxManager.get(context);
			if (tm == null) {
				return "";
			}

			version = tm.getTBoxMCUVersion();
			SystemProperties.set(SYS_PROP_TBOX_MCU_VERSION, getStrTrim(version));
		}

		return getStrTrim(version);
	}

	/**
	 * get Tbox software version
	 * 
	 * @return string of version.
	 * 
	 */
	public static String getTboxSoftwareVersion(Context context) {
		String version = SystemProperties.get(SYS_PROP_TBOX_MPU_VERSION);
		if (TextUtils.isEmpty(version)) {

			TBoxManager tm = TBoxManager.get(context);
			if (tm == null)
				return "";

			version = tm.getTBoxMPUVersion();
			SystemProperties.set(SYS_PROP_TBOX_MPU_VERSION, getStrTrim(version));
		}

		return getStrTrim(version);
	}

	/**
	 * get Tbox IMEI
	 * 
	 * @return string of IMEI.
	 * 
	 */
	public static String getIMEI(Context context) {
		String imei = SystemProperties.get(SYS_PROP_TBOX_IMEI);
		if (TextUtils.isEmpty(imei)) {

			TBoxManager tm = TBoxManager.get(context);
			if (tm == null)
				return "";

			imei = tm.getTBoxIMEI();
			SystemProperties.set(SYS_PROP_TBOX_IMEI, getStrTrim(imei));
		}

		return getStrTrim(imei);
	}

	/**
	 * get Tbox IMSI
	 * 
	 * @return string of IMSI.
	 * 
	 */
	public static String getIMSI(Context context) {
		String imsi = SystemProperties.get(SYS_PROP_TBOX_IMSI);
		if (TextUtils.isEmpty(imsi)) {

			TBoxManager tm = TBoxManager.get(context);
			if (tm == null)
				return "";

			imsi = tm.getTBoxIMSI();
			SystemProperties.set(SYS_PROP_TBOX_IMSI, getStrTrim(imsi));
		}

		return getStrTrim(imsi);
	}

	/**
	 * get Tbox ICCID
	 * 
	 * @return string of ICCID.
	 * 
	 */
	public static String getICCID(Context context) {
		String iccid = SystemProperties.get(SYS_PROP_TBOX_ICCID);
		if (TextUtils.isEmpty(iccid)) {

			TBoxManager tm = TBoxManager.get(context);
			if (tm == null)
				return "";

			iccid = tm.getCCID();
			SystemProperties.set(SYS_PROP_TBOX_ICCID, getStrTrim(iccid));
		}

		return getStrTrim(iccid);
	}

	/**
	 * get Tbox MSISDN
	 * 
	 * @return string of MSISDN.
	 * 
	 */
	public static String getMSISDN(Context context) {
		String msisdn = SystemProperties.get(SYS_PROP_TBOX_SIM);
		if (TextUtils.isEmpty(msisdn)) {

			TBoxManager tm = TBoxManager.get(context);
			if (tm == null)
				return "";

			msisdn = tm.getTBoxMSISDN();
			SystemProperties.set(SYS_PROP_TBOX_SIM, getStrTrim(msisdn));
		}

		return getStrTrim(msisdn);
	}

	/**
	 * getHardwareType
	 * 
	 * @return HARDWARD_TYPE_OVERALL
	 */
	public static int getHardwareType() {
		return HARDWARD_TYPE_OVERALL;
	}

	/**
	 * Reads "ro.vehi.type", which is a different key from the string cached by getVehicleTypeStr.
	 * Returns VEHICLE_TYPE_UNKNOWN when the key is unset or cannot be parsed.
	 */
	public static int getVehicleType() {
		int type = SystemProperties.getInt(KEY_VEHICLE_TYPE, VEHICLE_TYPE_UNKNOWN);

		return type;
	}

	public static String getVehicleTypeStr() {
		String vt = readFromSip() ? null : SystemProperties.get(SYS_PROP_MCU_VEHICLE_TYPE);

		if (TextUtils.isEmpty(vt)) {
			vt = ioctl_return_string(DEVICE_SYS_NODE, VEHICLE_TYPE_DATA, 0);
			SystemProperties.set(SYS_PROP_MCU_VEHICLE_TYPE, getStrTrim(vt));
		}

		return getStrTrim(vt);
	}

	/**
	 * Same value as getXDSN, including its caching.
	 */
	public static String getProductSN() {
		return getXDSN();
	}

	/**
	 * The value is neither trimmed nor read from hardware. An unset key gives the platform's empty
	 * string, not null.
	 */
	public static String getUUID() {
		String uuid = SystemProperties.get(SYS_PROP_UUID);
		return uuid;
	}

	private static native String ioctl_return_string(int device, int subNodeId, int value);

	public native static int ioctl_setArray(int device, int subNodeId, byte[] buffer);

	private native static String native_nvramread(int cmd);

	private native static int native_nvramwrite(String buf, int cmd);

	/**
	 * Get the value for the given key.
	 * 
	 * @param key
	 * @return an empty string if the key isn't found
	 */
	public static String get(String key) {
		return android.os.SystemProperties.get(key);
	}

	/**
	 * Get the value for the given key.
	 * 
	 * @param key
	 * @return an empty string if the key isn't found
	 */
	public static String get(String key, String def) {
		return android.os.SystemProperties.get(key, def);
	}

	/**
	 * Get the value for the given key, and return as an integer.
	 * 
	 * @param key
	 *            the key to lookup
	 * @param def
	 *            a default value to return
	 * @return the key parsed as an integer, or def if the key isn't found or
	 *         cannot be parsed
	 */
	public static int getInt(String key, int def) {
		return android.os.SystemProperties.getInt(key, def);
	}

	/**
	 * Get the value for the given key, and return as a long.
	 * 
	 * @param key
	 *            the key to lookup
	 * @param def
	 *            a default value to return
	 * @return the key parsed as a long, or def if the key isn't found or cannot
	 *         be parsed
	 */
	public static long getLong(String key, long def) {
		return android.os.SystemProperties.getLong(key, def);
	}

	/**
	 * Get the value for the given key, returned as a boolean.
	 * 
	 * @param key
	 *            the key to lookup
	 * @param def
	 *            a default value to return
	 * @return the key parsed as a boolean, or def if the key isn't found or is
	 *         not able to be parsed as a boolean.
	 */
	public static boolean getBoolean(String key, boolean def) {
		return android.os.SystemProperties.getBoolean(key, def);
	}

	/**
	 * Set the value for the given key.
	 */
	public static void set(String key, String val) {
		android.os.SystemProperties.set(key, val);
	}

	public static String nvramread(int cmd) {
		return native_nvramread(cmd);
	}

	public static int nvramwrite(String buf, int cmd) {
		return native_nvramwrite(buf, cmd);
	}

}
