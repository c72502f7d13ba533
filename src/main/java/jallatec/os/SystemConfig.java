/*
 * Decodes vehicle feature settings from the Android system property "sys.system.config", a
 * '|'-separated list of integers, each used as one byte of a packed bit field. getConfig checks
 * the item id, reads and parses the property again on every call, and passes the parsed array plus
 * the item's start bit and width from its CONFIG_DATAS row to getValue, which shifts and masks out
 * the field. If the property is empty, has the wrong number of pieces or fails to parse, the
 * caller gets that row's default value instead. An id outside the table yields ERR_VALUE. The
 * public constants name the item ids and the codes each field can hold.
 */
package jallatec.os;

import android.os.SystemProperties;
import android.util.Log;

public class SystemConfig {

    /**
     * Tag for every log line written by getConfig, both errors and the no-config notice.
     */
    private static final String TAG = "JallaTecSystemConfig";

    /**
     * Returned only for an item id outside 0..ITEM_CNT-1. The widest field in CONFIG_DATAS is 3
     * bits, so a decoded value is at most 7 and can never equal this.
     */
    public static final int ERR_VALUE = 0xFF;
    public static final int FUNC_NOT_PRESENT = 0;
    public static final int FUNC_PRESENT = 1;

    /**
     * Used as the defaults of items 9 to 11, the TPMS signal status, system status and alarm
     * source bits.
     */
    public static final int NOT_DISTINGUISH = 0;
    public static final int DISTINGUISH = 1;

    /**
     * Codes of the 2-bit panel field held in bits 0 and 1 of the first value.
     */
    public static final int PANEL_SIZE_4P2 = 0;
    public static final int PANEL_SIZE_7 = 1;
    public static final int PANEL_SIZE_12P3 = 2;


    public static final int TPMS_ALARM_NOT_FROM_AVN = 0;
    public static final int TPMS_ALARM_FROM_AVN = 1;


    public static final int PAS_NOT_PRESENT = 0;
    public static final int PAS_REAR = 1;
    public static final int PAS_FRONT_REAR = 2;
    public static final int PAS_AUTO = 3;


    public static final int MFS_NOT_PRESENT = 0;
    public static final int MFS_4_KEYS = 1;
    public static final int MFS_8_KEYS = 2;

    public static final int PWR_NOT_PRESENT = 0;
    public static final int PWR_HARD_KEY = 1;
    public static final int PWR_CAN_SIGNAL = 2;

    public static final int SWC_NOT_PRESENT = 0;
    public static final int SWC_HARD_KEY = 1;
    public static final int SWC_CAN_SIGNAL = 2;


    /**
     * The FM region field is 3 bits wide, starting at bit 24, the low bits of the fourth value, so
     * all eight codes below can be stored.
     */
    public static final int FM_REGION_CN = 0;
    public static final int FM_REGION_EU = 1;
    public static final int FM_REGION_RU = 2;
    public static final int FM_REGION_NA = 3;
    public static final int FM_REGION_JP = 4;
    public static final int FM_REGION_R1 = 5;
    public static final int FM_REGION_R2 = 6;
    public static final int FM_REGION_R3 = 7;


    public static final int USB_NOT_PRESENT = 0;
    public static final int USB_1_DATA = 1;
    public static final int USB_2_DATA = 2;
    public static final int USB_1_DATA_1_CHARGE = 3;


    public static final int MIC_NOT_PRESENT = 0;
    public static final int MIC_1_AVN = 1;
    public static final int MIC_1_AVN_1_TBOX = 2;
    public static final int MIC_2_AVN = 3;


    public static final int TBOX_NOT_PRESENT = 0;
    public static final int TBOX_2G = 2;
    public static final int TBOX_4G = 1;


    public static final int WIFI_NOT_PRESENT = 0;
    public static final int WIFI_CLIENT = 1;
    public static final int WIFI_CLIENT_AP = 2;

    public static final int HVAC_NOT_PRESENT = 0;
    public static final int HVAC_DISPLAY_ONLY = 1;
    public static final int HVAC_DISPLAY_CONTROL = 2;


    public static final int AMBIENCE_LIGHT_NOT_PRESENT = 0;
    public static final int AMBIENCE_LIGHT_SINGLE_COLOR = 1;
    public static final int AMBIENCE_LIGHT_MULTI_COLOR = 2;
    public static final int AMBIENCE_LIGHT_OTHER = 3;


    public static final int NAVI_CN = 0;
    public static final int NAVI_MIDDLE_EAST = 1;
    public static final int NAVI_USA = 2;
    public static final int NAVI_RU = 3;


    public static final int SDL_CN = 0;
    public static final int SDL_MIDDLE_EAST = 1;
    public static final int SDL_USA = 2;
    public static final int SDL_RU = 3;

    /**
     * Item ids are also row indexes into CONFIG_DATAS, so the order of these constants and of the
     * table rows must stay in step.
     */
    public static final int ITEM_PANEL = 0;
    public static final int ITEM_TPMS_SYSTEM = 1;
    public static final int ITEM_TIRE_PRESSURE_DISP = 2;
    public static final int ITEM_TIRE_TEMP_DISP = 3;
    public static final int ITEM_TIRE_PRESSURE_WARN = 4;
    public static final int ITEM_TIRE_TEMP_WARN = 5;
    public static final int ITEM_TPMS_VOL_WARN = 6;
    public static final int ITEM_TIRE_LEAK_WARN = 7;
    public static final int ITEM_TPMS_ANTENNA_WARN = 8;
    public static final int ITEM_TPMS_SIGNAL_STATUS = 9;
    public static final int ITEM_TPMS_SYSTEM_STATUS = 10;
    public static final int ITEM_TPMS_ALARM_SOURCE = 11;
    public static final int ITEM_PAS = 12;
    public static final int ITEM_REVERSE_CAMERA = 13;
    public static final int ITEM_MFS = 14;
    public static final int ITEM_PWR = 15;
    public static final int ITEM_SWC = 16;
    public static final int ITEM_FM_FREQ = 17;
    public static final int ITEM_USB = 18;
    public static final int ITEM_MIC = 19;
    public static final int ITEM_VIDEO_RECORDER = 20;
    public static final int ITEM_TBOX = 21;
    public static final int ITEM_360_CAMERA = 22;
    public static final int ITEM_WIFI = 23;
    public static final int ITEM_HVAC = 24;
    public static final int ITEM_HVAC_THIRD = 25;
    public static final int ITEM_HVAC_SEAT_HEAT_FL = 26;
    public static final int ITEM_HVAC_SEAT_HEAT_FR = 27;
    public static final int ITEM_HVAC_SEAT_HEAT_RL = 28;
    public static final int ITEM_HVAC_SEAT_HEAT_RR = 29;
    public static final int ITEM_HVAC_RCP = 30;
    public static final int ITEM_HVAC_PM25 = 31;
    public static final int ITEM_HVAC_ECONOMIC_MODE = 32;
    public static final int ITEM_MAINTAIN_DISPLAY = 33;
    public static final int ITEM_ENGINE_STOP_TIME = 34;
    public static final int ITEM_WELCOME_LIGHT_SETTING = 35;
    public static final int ITEM_AMBIENCE_LIGHT = 36;
    public static final int ITEM_AUTO_FOLLOW_SETTING = 37;
    public static final int ITEM_FOLLOW_ME_SETTING = 38;
    public static final int ITEM_IPK_BGLIGHT_SETTING = 39;
    public static final int ITEM_SEAT_COMITY_SETTING = 40;
    public static final int ITEM_RKE_MEMORY_SETTING = 41;
    public static final int ITEM_MIRROR_ADJUST_ACCORD_SETTING = 42;
    public static final int ITEM_MIRROR_AUTO_DOWN_SETTING = 43;
    public static final int ITEM_MIRROR_FOLD_SETTING = 44;
    public static final int ITEM_ANTITHEFT_SETTING = 45;
    public static final int ITEM_LOOK_FOR_CAR_SETTING = 46;
    public static final int ITEM_AUTO_UNLOCK_SETTING = 47;
    public static final int ITEM_AUTO_LOCK_SETTING = 48;
    public static final int ITEM_REMOTE_UNLOCK_SETTING = 49;
    public static final int ITEM_FATIGUE_DRIVE_SETTING = 50;
    public static final int ITEM_AFS_SETTING = 51;
    public static final int ITEM_LANGUAGE_SETTING = 52;
    public static final int ITEM_NAVI = 53;
    public static final int ITEM_SDL = 54;
    public static final int ITEM_DAC_MODE_SETTING = 55;
    public static final int ITEM_DAC_INT_SETTING = 56;
    public static final int ITEM_DAC_SEN_SETTING = 57;
    public static final int ITEM_DLA_SETTING = 58;
    public static final int ITEM_SLI_SETTING = 59;
    public static final int ITEM_TEMP_UNIT_SETTING = 60;
    public static final int ITEM_FUEL_UNIT_SETTING = 61;
    public static final int ITEM_PRESSURE_UNIT_SETTING = 62;
    public static final int ITEM_SPORT_MODE = 63;
    public static final int ITEM_REAL_NAVI = 64;
    /**
     * Both the number of item ids and table rows and the exact number of '|'-separated pieces the
     * property must contain.
     */
    private static final int ITEM_CNT = 65;

    /**
     * Returns the raw field code for one item, to be compared with the matching constant group
     * above.
     */
    public static int getConfig(int itemId) {
        // Rejects the id before any table access, so CONFIG_DATAS[itemId] below cannot go out of
        // bounds.
        if ((itemId < 0) || (itemId >= ITEM_CNT)) {
            Log.e(TAG, "Error,Item id:" + itemId + "  Not Support!");
            return ERR_VALUE;
        }
        String configs = SystemProperties.get("sys.system.config");
        // An unset or empty property means no configuration was written, so each item falls back
        // to column 2, its default.
        if (configs == null || "".equals(configs)) {
            Log.d(TAG, "Does not config, use default");
            return CONFIG_DATAS[itemId][2];
        }

        // The bar is escaped because split takes a regex and a bare | is alternation. Trailing
        // empty pieces are dropped, so a property of only bars gives length 0.
        String[] strs = configs.split("\\|");
        if (strs == null || strs.length == 0) {
            Log.e(TAG, "Config data length == 0");
            return CONFIG_DATAS[itemId][2];
        }

        // Requires exactly ITEM_CNT pieces even though a field is only read from the first eleven,
        // since the highest start bit is 81 and 81 / 8 = 10.
        if (strs.length != ITEM_CNT) {
            Log.e(TAG, "ERR Config data  length");
            return CONFIG_DATAS[itemId][2];
        }
        // The whole array is parsed before any field is read, so one bad piece anywhere causes a
        // default to be returned, even for an item whose own byte is valid.
        int[] values = new int[strs.length];
        try {
            for (int i = 0; i < strs.length; i++) {
                // Integer.decode accepts decimal, 0x or # hex, and leading-zero octal. An empty
                // piece between two bars throws NumberFormatException.
                values[i] = Integer.decode(strs[i]);
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "Got Invalid config Data: " + configs);
            e.printStackTrace();
            return CONFIG_DATAS[itemId][2];
        } catch (Exception e) {
            Log.e(TAG, "Parse data exception, data: " + configs);
            e.printStackTrace();
            return CONFIG_DATAS[itemId][2];
        }
        // Column 0 of the row is the start bit and column 1 the width in bits.
        return getValue(values, CONFIG_DATAS[itemId][0], CONFIG_DATAS[itemId][1]);
    }

    // Extracts 'length' bits starting at bit 'startBit' (8 bits per config value)
    private static int getValue(int[] rawData, int startBit, int length) {

        // Entry n-1 has its lowest n bits set, so length must be 1 to 8.
        int[] SELECTION_DECODE = new int[]{
                0b1, 0b11, 0b111, 0b1111, 0b11111, 0b111111, 0b1111111, 0b11111111};
        // Each parsed value stands for one byte, so a field must lie within one byte. Only one
        // value is read, and no row in the table crosses a byte boundary.
        int index = startBit / 8;
        int loc = startBit % 8;
        // Only the low 8 bits of a value count, so 256 reads as 0 and -1 as 0xFF.
        int value = rawData[index] & 0xFF;
        // Example for ITEM_PAS, start 13 and length 2: index 1, loc 5. A second value of 0x40
        // (0100 0000) shifted right 5 gives 2, and masking with 0b11 keeps 2, PAS_FRONT_REAR.
        return (value >> loc) & SELECTION_DECODE[length - 1];
    }


    // Per item: {start bit, bit length, default value}
    private static final int[][] CONFIG_DATAS = {{0, 2, PANEL_SIZE_4P2},
            {2, 1, FUNC_PRESENT},
            {3, 1, FUNC_PRESENT},
            {4, 1, FUNC_PRESENT},
            {5, 1, FUNC_PRESENT},
            {6, 1, FUNC_PRESENT},
            {7, 1, FUNC_PRESENT},
            {8, 1, FUNC_PRESENT},
            {9, 1, FUNC_PRESENT},
            {10, 1, NOT_DISTINGUISH},
            {11, 1, NOT_DISTINGUISH},
            {12, 1, NOT_DISTINGUISH},
            {13, 2, PAS_FRONT_REAR},
            {15, 1, FUNC_PRESENT},
            {16, 2, MFS_8_KEYS},
            {18, 2, PWR_CAN_SIGNAL},
            {20, 2, SWC_CAN_SIGNAL},
            {24, 3, FM_REGION_CN},
            {27, 2, USB_2_DATA},
            {29, 2, MIC_1_AVN_1_TBOX},
            {31, 1, FUNC_NOT_PRESENT},
            {32, 2, TBOX_4G},
            {34, 1, FUNC_NOT_PRESENT},
            {35, 2, WIFI_CLIENT_AP},
            {37, 2, HVAC_DISPLAY_CONTROL},
            {39, 1, FUNC_PRESENT},
            {40, 1, FUNC_PRESENT},
            {41, 1, FUNC_PRESENT},
            {42, 1, FUNC_PRESENT},
            {43, 1, FUNC_PRESENT},
            {44, 1, FUNC_PRESENT},
            {45, 1, FUNC_NOT_PRESENT},
            {46, 1, FUNC_NOT_PRESENT},
            {47, 1, FUNC_PRESENT},
            {48, 1, FUNC_PRESENT},
            {49, 1, FUNC_PRESENT},
            {50, 2, AMBIENCE_LIGHT_SINGLE_COLOR},
            {52, 1, FUNC_PRESENT},
            {53, 1, FUNC_PRESENT},
            {54, 1, FUNC_PRESENT},
            {55, 1, FUNC_PRESENT},
            {56, 1, FUNC_PRESENT},
            {57, 1, FUNC_PRESENT},
            {58, 1, FUNC_PRESENT},
            {59, 1, FUNC_PRESENT},
            {60, 1, FUNC_PRESENT},
            {61, 1, FUNC_PRESENT},
            {62, 1, FUNC_PRESENT},
            {63, 1, FUNC_PRESENT},
            {64, 1, FUNC_PRESENT},
            {65, 1, FUNC_PRESENT},
            {66, 1, FUNC_NOT_PRESENT},
            {67, 1, FUNC_PRESENT},
            {68, 2, NAVI_CN},
            {70, 2, SDL_CN},
            {72, 1, FUNC_NOT_PRESENT},
            {73, 1, FUNC_NOT_PRESENT},
            {74, 1, FUNC_NOT_PRESENT},
            {75, 1, FUNC_PRESENT},
            {76, 1, FUNC_NOT_PRESENT},
            {77, 1, FUNC_PRESENT},
            {78, 1, FUNC_PRESENT},
            {79, 1, FUNC_PRESENT},
            {80, 1, FUNC_NOT_PRESENT},
            {81, 1, FUNC_NOT_PRESENT},
    };
}
