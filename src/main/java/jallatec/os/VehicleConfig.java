/*
 * Answers vehicle-configuration queries from system properties, falling back to the vehicle device
 * where needed. The transmission type comes from its cached property or, if that is empty, from
 * byte 5 of the device's get-config reply, and known results are cached back. The air conditioner
 * area is parsed from the '|'-separated string that SystemProperties.getVConfig stores under
 * PROP_VEHICLE_TYPE_STR; this class only reads that property. Camera values are fixed, and feature
 * flags come from read-only properties with per-feature defaults.
 */
package jallatec.os;

import android.text.TextUtils;
import android.util.Log;

public class VehicleConfig {

	private static final String TAG = "VehicleConfig";
	public final static int VEHICLE_CONFIG_TRANSMISSION_TYPE_UNKNOWN = -1;
	public final static int VEHICLE_CONFIG_TRANSMISSION_TYPE_AT = 0;
	public final static int VEHICLE_CONFIG_TRANSMISSION_TYPE_MT = 1;
	public final static int VEHICLE_CONFIG_TRANSMISSION_TYPE_AMT = 2;

	// ----------------------- config prop key----------------
	public final static String KEY_VEHICLE_CONFIG_TRANMISSION_TYPE = "sys.vehicle_cfg.transmission_t";

	// --------对应气候的版本划分-----------------
	public final static int VEHICLE_CONFIG_AIR_CONDITIONER_TYPE_UNKNOWN = -1;
	public final static int VEHICLE_CONFIG_AIR_CONDITIONER_TYPE_ATC = 0;
	public final static int VEHICLE_CONFIG_AIR_CONDITIONER_TYPE_ETC = 1;
	public final static int VEHICLE_CONFIG_AIR_CONDITIONER_TYPE_MTC = 2;

	// ----------------------- config prop key 对应的数值----------------
	public final static String KEY_VEHICLE_CONFIG_AIR_CONDITIONER_TYPE = "sys.vehicle_cfg.air_Conditioner";

	// ----------------------- device node ----------------
	private static final int SYS_NODE_CMD_VEHICLE_CONFIG = 0x14;
	// ----------------------- TBOX CMD ----------------------//
	private static final int CIS_VEHI_CMD_ID_GET_CONFIG = 0x5;

	// ----------------------- 调用函数 ----------------
	// getTransmissionTypeStr
	public static String getTransmissionTypeStr() {
		// An unset key yields an empty string, so the device is queried only when nothing has been
		// cached yet.
		String type = SystemProperties.get(KEY_VEHICLE_CONFIG_TRANMISSION_TYPE);
		if (type == null || type.isEmpty()) {
			// Only eight bytes are sent to the get-config command, and byte 5 selects the
			// transmission type.
			byte[] values = new byte[8];
			DeviceOperator dp = null;
			try {
				dp = new DeviceOperator(DeviceOperator.DEVICE_FLAG_VEHI, DeviceOperator.DEVICE_MAGIC_VEHI);
				dp.open();
				int ret = dp.control(CIS_VEHI_CMD_ID_GET_CONFIG, values);
				if (ret >= 0) {
					// The signed byte is matched against 0, 1 and 2; for example values[5] = 1
					// gives "MT", and any other value, including negative bytes, leaves type null.
					switch (values[5]) {
					case VEHICLE_CONFIG_TRANSMISSION_TYPE_AT:
						type = "AT";
						break;
					case VEHICLE_CONFIG_TRANSMISSION_TYPE_MT:
						type = "MT";
						break;
					case VEHICLE_CONFIG_TRANSMISSION_TYPE_AMT:
						type = "AMT";
						break;
					default:
						type = null;
						break;
					}
				}

				Log.d(TAG, "getTransmissionTypeStr : " + type);
				// Only a recognised type is cached, so an unknown byte causes the device to be
				// queried again on the next call. If the command fails, type keeps the value read
				// from the property.
				if (type != null)
					SystemProperties.set(KEY_VEHICLE_CONFIG_TRANMISSION_TYPE, type);
			} catch (Exception e) {
				Log.d(TAG, "getTransmissionTypeStr error : " + e.getMessage());
			} finally {
				if (dp != null) {
					dp.close();
				}
			}
		}
		return type;
	}

	// for air conditioner
	public static int getAirConditionerTypeStr() {
		// Returns UNKNOWN whatever the stored configuration holds.
		return VEHICLE_CONFIG_AIR_CONDITIONER_TYPE_UNKNOWN;
	}

	public static final int AIR_CONDITIONER_SINGLE_AREA = 0x0;
	public static final int AIR_CONDITIONER_DUAL_AREA = 0x1;
	public static final int AIR_CONDITIONER_AREA_DEFAULT = AIR_CONDITIONER_DUAL_AREA;// 默认为双域
	public static final String PROP_VEHICLE_TYPE_STR = "persist.sys.vehi.config";

	public static final String toStringAirConditionerArea(int type) {
		switch (type) {
		case AIR_CONDITIONER_SINGLE_AREA:
			return "SINGLE_AREA";
		case AIR_CONDITIONER_DUAL_AREA:
			return "DUAL_AREA";
		default:
			return "toStringAirConditionerArea - " + String.valueOf(type);
		}
	}

	public static int getAirConditionerArea() {
		String vehicleControl = SystemProperties.get(PROP_VEHICLE_TYPE_STR);
		int areaType = AIR_CONDITIONER_AREA_DEFAULT;
		try {
			if (TextUtils.isEmpty(vehicleControl))
				return areaType;

			// For example, "0X1|0X2A|0X0|0X5|0X0|0X0|0X0|0X0|" splits into eight fields, because
			// split drops the trailing empty field.
			String[] valueArray = vehicleControl.split("\\|");

			// At least five fields are required, although only field 2 is read.
			if (null == valueArray || valueArray.length <= 4)
				return areaType;

			if (!TextUtils.isEmpty(valueArray[2])) {
				// Integer.decode accepts the "0X" prefix, so "0X0" gives 0 (SINGLE_AREA). A
				// malformed field throws, the exception is caught, and the dual-area default is
				// returned.
				areaType = Integer.decode(valueArray[2]);
			}

			// Any other decoded value, such as "0X5", falls back to dual area.
			if (AIR_CONDITIONER_SINGLE_AREA != areaType && AIR_CONDITIONER_DUAL_AREA != areaType) {

				areaType = AIR_CONDITIONER_AREA_DEFAULT;
			}
		} catch (Exception e) {
			Log.i(TAG, "getAirConditionerArea error : " + e.getMessage());
		}
		return areaType;
	}

	public final static int CAMERA_TYPE_REAR = 0x1;
	public final static int CAMERA_TYPE_360_NORMAL = 0x2;
	public final static int CAMERA_TYPE_360_HD = 0x3;
	public final static int CAMERA_TYPE_DEFAULT = CAMERA_TYPE_360_HD;

	public final static int CAMERA_DATA_TYPE_CVBS = 0x1;
	public final static int CAMERA_DATA_TYPE_MIPI = 0x2;

	public static final String toStringCameraType(int type) {
		switch (type) {
		case CAMERA_TYPE_REAR:
			return "CAMERA_TYPE_REAR";
		case CAMERA_TYPE_360_NORMAL:
			return "CAMERA_TYPE_360_NORMAL";
		case CAMERA_TYPE_360_HD:
			return "CAMERA_TYPE_360_HD";
		default:
			return "toStringCameraType - " + String.valueOf(type);
		}

	}

	public static int getCameraType() {
		return CAMERA_TYPE_REAR;
	}

	public static int getCameraDataType() {
		return CAMERA_DATA_TYPE_CVBS;
	}

	public final static int FEATURE_SUPPORT = 0x1;
	public final static int FEATURE_NO_SUPPORT = 0x0;

	public final static int FEATURE_DVR = 0x1;
	private final static String VEHICLE_CONFIG_DVR = "ro.config.dvr";

	public final static int FEATURE_AVM = 0x2;
	private final static String VEHICLE_CONFIG_AVM = "ro.config.avm";

	public final static int FEATURE_BCM = 0x3;
	private final static String VEHICLE_CONFIG_BCM = "ro.config.bcm";

	public final static int FEATURE_AIR = 0x4;

	/**
	 * When the property is unset, DVR and BCM default to supported and AVM to unsupported.
	 * FEATURE_AIR and any unknown id always report no support.
	 */
	public static int getFeatureSupport(int featureID) {
		switch (featureID) {
		case FEATURE_DVR:
			return SystemProperties.getInt(VEHICLE_CONFIG_DVR, FEATURE_SUPPORT);
		case FEATURE_AVM:
			return SystemProperties.getInt(VEHICLE_CONFIG_AVM, FEATURE_NO_SUPPORT);
		case FEATURE_BCM:
			return SystemProperties.getInt(VEHICLE_CONFIG_BCM, FEATURE_SUPPORT);
		case FEATURE_AIR:
			return FEATURE_NO_SUPPORT;
		}
		return FEATURE_NO_SUPPORT;
	}
}
