package jallatec.settings;

/**
 * Holds setting key names and values. Within this package, an unqualified System means this class,
 * not java.lang.System.
 */
public class System {

	/** The setting to record the brightness mode*/
	public static final String JALLATEC_SETTINGS_BRIGHTNESS_MODE = "brightnes_mode";

	/** The setting to record the brightness value*/
	public static final String JALLATEC_SETTINGS_BRIGHTNESS_VALUE = "jallatec_brightness_value";

	/** The setting to record the brightness mode for auto*/
	public static final String JALLATEC_SETTINGS_BRIGHTNESS_MODE_FOR_AUTO = "auto_brightness_mode";

	/** The setting to record the brightness daytime value*/
	public static final String JALLATEC_SETTINGS_BRIGHTNESS_DAYTIME_VALUE = "jallatec_brightness_daytime_value";

	/** The setting to record the brightness night value*/
	public static final String JALLATEC_SETTINGS_BRIGHTNESS_DARKNIGHT_VALUE = "jallatec_brightness_darknight_value";

	/** The setting to indicate the brightness whether enable */
	public static final String JALLATEC_SETTINGS_ENABLE_BRIGHTNESS = "brightness_enable";

	/** Value meaning brightness control is enabled*/
	public static final int JALLATEC_SETTINGS_BRIGHTNESS_CONTROL_ENABLE = 1;


	/** Value meaning brightness control is disabled*/
	public static final int JALLATEC_SETTINGS_BRIGHTNESS_CONTROL_DISABLE = 0;
      

        /**
         * Key name for the Bluetooth setting, kept next to the brightness keys.
         */
        public static final String JALLATEC_BLUETOOTH_ON = "jallatec_bluetooth_on";
	
}
