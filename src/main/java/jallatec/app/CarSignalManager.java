/*
 * Gives apps a client for the car-signal system service. It holds a static set of int codes and
 * intent action strings, plus static helpers that turn those codes into log text. An instance
 * forwards calls over Binder. Instances come from get(Context), which builds one shared object, or
 * from the constructor that takes a ready ICarSignalManager. Every forwarding method first calls
 * getService(), which returns the cached proxy or looks up the service, starting it if needed,
 * under a lock shared by all instances. When a call fails, the method logs, calls resetService()
 * to drop and fetch the proxy again, and returns a fixed fallback value (or nothing, for void
 * methods) instead of throwing.
 */
package jallatec.app;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import jallatec.carsignal.IReverseScreenControl;

/**
 * car signal manager
 */
public class CarSignalManager {

	/**
	 * Camera kinds numbered 0 to 4; printCameraType names each of them and prints any other value
	 * as unknown.
	 */
	public static final int CAMERA_TYPE_NONE = 0;
	public static final int CAMERA_TYPE_360 = 1;
	public static final int CAMERA_TYPE_NORMAL = 2;	
	public static final int CAMERA_TYPE_DVR = 3;
	public static final int CAMERA_TYPE_AUTOCHECK = 4;

	/**
	 * Video signal codes that are not contiguous (0, 1, 2, 4, 5, 7), and no helper in this class
	 * prints them.
	 */
	public static final int CAMERA_SIGNAL_UNLOCK = 0;
	public static final int CAMERA_SIGNAL_NTSC = 1;
	public static final int CAMERA_SIGNAL_PAL = 2;
	public static final int CAMERA_SIGNAL_OTHER = 4;
	public static final int CAMERA_SIGNAL_MIPI = 5;
	public static final int CAMERA_SIGNAL_LOCK = 7;

	/**
	 * Three mode codes numbered 1 to 3; nothing in this class reads them.
	 */
	public static final int CAMERAMODE = 1;
	public static final int DVDMODE = 2;
	public static final int LCDMODE = 3;
	
	/**
	 * AVN system states occupy 0x11 to 0x18. getAVNStatus returns -1 when the service cannot be
	 * reached, a value outside that range that callers can test for.
	 */
	public static final int STATE_AVN_RUN_ON = 0x11;		//systeam run on  
	public static final int STATE_AVN_STANDBY = 0x12;		//systeam sleep on  //quick sleep
	public static final int STATE_AVN_TIME_ON = 0x13;		//systeam sleep timer mode
	public static final int STATE_AVN_OFF = 0x14;			//systeam power off
	public static final int STATE_AVN_OFF_PHONE = 0x15;	    //systeam call 
	public static final int STATE_AVN_CRANK = 0x16;			//systeam engine starting
	public static final int STATE_AVN_SCREEN_OFF = 0x17;    //systeam screen off
	public static final int STATE_AVN_BOOT = 0x18;

	/**
	 * Upgrade states in order from 0x01 to 0x05. checkInUpgradeMode treats every one except
	 * STATE_UPGRADE_IDLE as upgrade mode, and getIHUUpgradeMode falls back to STATE_UPGRADE_IDLE.
	 */
	public static final int STATE_UPGRADE_IDLE = 0x01;			    // None upgrade mode
	public static final int STATE_UPGRADE_TBOX = 0x02;			    // TBox is upgrading
	public static final int STATE_UPGRADE_IHU_CHECK = 0x03;		    // After TBox upgrading over, IHU check new system files whether is useful, reboot to upgrade mode
	public static final int STATE_UPGRADE_IHU_WAITING = 0x04;       // Wating for OK to upgrade or cancel upgrading
	public static final int STATE_UPGRADE_IHU_UPDATING = 0x05;      // IHU start to upgrade

	public static final int RESUME_KEY = 501;
	public static final int SLEEP_KEY = 500;
	

	/**
	 * CAR_SIGNAL_MESSAGE and CAR_SIGNAL_VEHICLE_SPEED_MESSAGE hold the same action string, so a
	 * receiver filtering on either one matches both. None of the action strings is sent or
	 * registered anywhere in this class.
	 */
	public static final String CAR_SIGNAL_MESSAGE = "jallatec.intent.action.carsignal.SPEED";
	public static final String CAR_SIGNAL_VEHICLE_SPEED_MESSAGE = "jallatec.intent.action.carsignal.SPEED";
	public static final String CAR_SIGNAL_MESSAGE_POWER_ON = "jallatec.intent.action.carsignal.POWER_ON";
	public static final String CAR_SIGNAL_MESSAGE_POWER_OFF = "jallatec.intent.action.carsignal.POWER_OFF";
	public static final String CAR_SIGNAL_MESSAGE_ACC_ON = "jallatec.intent.action.carsignal.ACC_ON";
	public static final String CAR_SIGNAL_MESSAGE_ACC_OFF = "jallatec.intent.action.carsignal.ACC_OFF";
	public static final String CAR_SIGNAL_MESSAGE_BREAK_ON = "jallatec.intent.action.carsignal.BREAK_ON";
	public static final String CAR_SIGNAL_MESSAGE_BREAK_OFF = "jallatec.intent.action.carsignal.BREAK_OFF";
	public static final String CAR_SIGNAL_MESSAGE_DVD_ON = "jallatec.intent.action.carsignal.DVD_ON";
	public static final String CAR_SIGNAL_MESSAGE_DVD_OFF = "jallatec.intent.action.carsignal.DVD_OFF";
	public static final String CAR_SIGNAL_MESSAGE_CAMERA_ON = "jallatec.intent.action.carsignal.CAMERA_ON";
	public static final String CAR_SIGNAL_MESSAGE_CAMERA_OFF = "jallatec.intent.action.carsignal.CAMERA_OFF";
	public static final String CAR_SIGNAL_MESSAGE_BSD_STATUS = "jallatec.intent.action.carsignal.BSD_STATUS";
	/**
	 * An intent extra name rather than an action; the other extra names are
	 * BUNDLE_EXTR_HIGH_TEMPER and BUNDLE_EXTR_KEY_STATUS further down.
	 */
	public static final String BSD_STATUS_EXTRA_KEY = "bsd_status";
	public static final String CAR_SIGNAL_MESSAGE_ACC_WAKEUP = "jallatec.intent.action.carsignal.ACC_WAKEUP";
	public static final String CAR_SIGNAL_MESSAGE_EXT0_WAKEUP = "jallatec.intent.action.carsignal.EXT0_WAKEUP";
	public static final String CAR_SIGNAL_MESSAGE_RTC_WAKEUP = "jallatec.intent.action.carsignal.RTC_WAKEUP";
	public static final String CAR_SIGNAL_MESSAGE_LONG_PRESS = "jallatec.intent.action.carsignal.LONG_PRESS";
	public static final String CAR_SIGNAL_MESSAGE_SHORT_PRESS = "jallatec.intent.action.carsignal.SHORT_PRESS";
	public static final String CAR_SIGNAL_MESSAGE_DISPLAY_OFF = "jallatec.intent.action.carsignal.DISPLAY_OFF";
	public static final String CAR_SIGNAL_MESSAGE_DISPLAY_ON = "jallatec.intent.action.carsignal.DISPLAY_ON";
	public static final String CAR_SIGNAL_MESSAGE_DAYTIME = "jallatec.intent.action.carsignal.DAYTIME";
	public static final String CAR_SIGNAL_MESSAGE_DARKLIGHT = "jallatec.intent.action.carsignal.DARKLIGHT";
	public static final String CAR_SIGNAL_MESSAGE_HEADLAMP_ON = "jallatec.intent.action.carsignal.HEADLAMP_ON";
	public static final String CAR_SIGNAL_MESSAGE_HEADLAMP_OFF = "jallatec.intent.action.carsignal.HEADLAMP_OFF";
	public static final String CAR_SIGNAL_MESSAGE_NOCAMERA = "jallatec.intent.action.carsignal.NOCAMERA";
	public static final String CAR_SIGNAL_MESSAGE_DAYTIME_FACTORYMODE = "jallatec.intent.action.carsignal.DAYTIME_FACTORYMODE";
	public static final String CAR_SIGNAL_MESSAGE_DARKLIGHT_FACTORYMODE = "jallatec.intent.action.carsignal.DARKLIGHT_FACTORYMODE";
	public static final String CAR_SIGNAL_MESSAGE_SIDELIGHT_ON = "jallatec.intent.action.carsignal.SIDELIGHT_ON";
	public static final String CAR_SIGNAL_MESSAGE_SIDELIGHT_OFF = "jallatec.intent.action.carsignal.SIDELIGHT_OFF";
	/**
	 * This action string does not share the carsignal path used by most actions above. The same
	 * holds for the CLEANUP, KEY_STATUS, CAMERA_STATUS and pre-shutdown actions below.
	 */
	public static final String JALLATEC_ACTION_RESTORE_MULTIMEDIA_BACKGROUND = "jallatec.intent.action.restore.mutlimedia.bg";

	public static final String CAT_SIGNAL_MESSAGE_BEGIN_POWER_OFF = "jallatec.intent.action.carsignal.BEGIN_POWER_OFF";
	public static final String CAT_SIGNAL_MESSAGE_REQUEST_IN_REVERSE = "jallatec.intent.action.carsignal.REQUEST_IN_REVERSE";
	
	
	public static final String CAR_SIGNAL_MESSAGE_STANDBY_ON = "jallatec.intent.action.carsignal.STANDBY_ON";
	public static final String CAR_SIGNAL_MESSAGE_STANDBY_OFF = "jallatec.intent.action.carsignal.STANDBY_OFF";  
	public static final String CAR_SIGNAL_MESSAGE_STANDBY_RESTORE_CHANGE="jallatec.intent.action.carsignal.STANDBY_RESTORE_CHANGE";
	public static final String CAR_SIGNAL_MESSAGE_AVNOFF_ON = "jallatec.intent.action.carsignal.AVNOFF_ON"; 
	public static final String CAR_SIGNAL_MESSAGE_AVNOFF_OFF = "jallatec.intent.action.carsignal.AVNOFF_OFF";
	public static final String CAR_SIGNAL_MESSAGE_DISCONNECT_BT = "jallatec.intent.action.carsignal.DISCONNECT_BT"; //关闭蓝牙,不恢复
	public static final String CAR_SIGNAL_MESSAGE_RESTORE_BT = "jallatec.intent.action.carsignal.RESTORE_BT";        //恢复蓝牙
	public static final String CAR_SIGNAL_MESSAGE_SWITCH_BT_PRIVACY_MODE = "jallatec.intent.action.carsignal.SWITCH_BT_PRIVACY_MODE";
	public static final String CAR_SIGNAL_MESSAGE_DISCONNECT_WIFI = "jallatec.intent.action.carsignal.DISCONNECT_WIFI";
	public static final String CAR_SIGNAL_MESSAGE_RESTORE_WIFI = "jallatec.intent.action.carsignal.RESTORE_WIFI";  
	public static final String CAR_SIGNAL_MESSAGE_HANGUP_3G_PHONE = "jallatec.intent.action.carsignal.HANGUP_3G_PHONE";
	public static final String CAR_SIGNAL_MESSAGE_PRE_IN_REVERSE = "jallatec.intent.action.carsignal.PRE_IN_REVERSE";
	public static final String CAR_SIGNAL_MESSAGE_NEED_TO_MUTE = "jallatec.intent.action.carsignal.NEED_TO_MUTE";
	public static final String CAR_SIGNAL_MESSAGE_NEED_TO_UNMUTE = "jallatec.intent.action.carsignal.NEED_TO_UNMUTE";
	public static final String CAR_SIGNAL_MESSAGE_RESTORE_MUTE_STATE = "jallatec.intent.action.carsignal.RESTORE_MUTE_STATE";
	public static final String CAR_SIGNAL_MESSAGE_OUT_OF_AVN_BOOT="jallatec.intent.action.carsignal.OUT_OF_AVNBOOT";
	public static final String CAR_SIGNAL_MESSAGE_IN_HIGH_TEMPER = "jallatec.intent.action.carsignal.IN_HIGH_TEMPER_MODE";
	public static final String CAR_SIGNAL_MESSAGE_OUT_HIGH_TEMPER = "jallatec.intent.action.carsignal.OUT_HIGH_TEMPER_MODE";
	public static final String CAR_SIGNAL_MESSAGE_HIGH_TEMPER_MODE = "jallatec.intent.action.carsignal.HIGH_TEMPER_MODE";

	/**
	 * High-temperature levels. HIGH_TEMPER_ERROR (-1) is also what CurrentMBHighTempLevel returns
	 * when the service is missing or the call fails.
	 */
	public static final int HIGH_TEMPER_ERROR = -1;
	public static final int HIGH_TEMPER_NORMAL = 0;
	public static final int HIGH_TEMPER_LEVEL_1 = 1;
	public static final int HIGH_TEMPER_LEVEL_2 = 2;
	public static final String BUNDLE_EXTR_HIGH_TEMPER = "high_temper_mode";
	
	public static final String CAR_SIGNAL_MESSAGE_AUDIO_RESUME = "jallatec.intent.action.carsignal.AUDIO_RESUME";
	
	public static final String CAR_SIGNAL_MESSAGE_AUDIO_STOP = "jallatec.intent.action.carsignal.AUDIO_STOP";
	
	public static final String CAR_SIGNAL_MESSAGE_AUDIO_SAVE_STATE = "jallatec.intent.action.carsignal.AUDIO_SAVE_STATE";
	public static final String CAR_SIGNAL_MESSAGE_POWER_UNNORMAL = "jallatec.intent.action.carsignal.POWER_UNNORMAL";
	public static final String CAR_SIGNAL_MESSAGE_POWER_NORMAL = "jallatec.intent.action.carsignal.POWER_NORMAL";
	public static final String CAR_SIGNAL_MESSAGE_CLEANUP = "jallatec.intent.action.CLEANUP";
	public static final String CAR_SIGNAL_MESSAGE_KEY_STATUS = "jallatec.intent.action.KEY_STATUS";
	public static final String CAR_SIGNAL_MESSAGE_CAMERA_STATUS = "jallatec.intent.action.CAMERA_STATUS";
	public static final String CAR_SIGNAL_MESSAGE_SCREENGUARD_ON = "jallatec.intent.action.carsignal.SCREENGUARD_ON";
	public static final String CAR_SIGNAL_MESSAGE_SCREENGUARD_OFF = "jallatec.intent.action.carsignal.SCREENGUARD_OFF";	
	public static final String ACTION_JALLATEC_PRE_SHUTDOWN = "jallatec.intent.update.preshutdown";

	public static final String BUNDLE_EXTR_KEY_STATUS = "key_status";


        //native layer
        //car key
        public static final int CAR_SIGNAL_EVENT = 0x10000000;
        /**
         * Native event codes use 0x10000000 as their base, and CAR_SIGNAL_EVENT has that same
         * value, so EVENT_CAR_KEY_OFF_IRQ equals the base itself. Each group below pairs EVENT_*
         * codes with small status numbers.
         */
        public static final int EVENT_CAR_KEY_OFF_IRQ = 0x10000000;
        public static final int EVENT_CAR_KEY_ACC_IRQ = 0x10000001;
        public static final int EVENT_CAR_KEY_CRANK_IRQ = 0x10000002;
        public static final int EVENT_CAR_KEY_RUN_IRQ = 0x10000003;
        /**
         * Key states 0 to 5, as named by printKeyState; the -1 that getCarKeyStatus returns on
         * failure prints as unknown.
         */
        public static final int CAR_KEY_STATUS_NULL = 0;
        public static final int CAR_KEY_STATUS_OFF = 1;
        public static final int CAR_KEY_STATUS_ACC = 2;
        public static final int CAR_KEY_STATUS_CRANK = 3;
        public static final int CAR_KEY_STATUS_RUN = 4;
	public static final int CAR_KEY_STATUS_REMOVE = 5;
        //reverse
        public static final int EVENT_REVERSE_ON_IRQ = 0x10000004;
        public static final int EVENT_REVERSE_OFF_IRQ = 0x10000005;
	/**
	 * Reverse states. REVERSE_360_ON is 4, not 2, and shares that value with REVERSE_STATIC and
	 * CAMERA_TYPE_AUTOCHECK, so a bare 4 does not say which group it came from.
	 */
	public static final int REVERSE_OFF = 0;
	public static final int REVERSE_ON = 1;
	public static final int REVERSE_360_ON = 4;
        //video in out
        public static final int EVENT_AV_IN_IRQ = 0x10000006;
	public static final int EVENT_AV_OUT_IRQ = 0x10000007;
	public static final int DVD_STATE_OFF = 0;
	public static final int DVD_STATE_ON = 1;
        //break on off
        public static final int EVENT_BREAK_ON_IRQ = 0x10000008;
        public static final int EVENT_BREAK_OFF_IRQ = 0x10000009;
	public static final int PARK_BRAKE_STATUS_OFF = 0;
	public static final int PARK_BRAKE_STATUS_ON = 1;
        //side light
	public static final int EVENT_SIDELIGHT_OFF_IRQ = 0x1000000a;
        public static final int EVENT_SIDELIGHT_ON_IRQ = 0x1000000b;
	/**
	 * Headlamp, key-light and sidelight states all use 0 for off and 1 for on, unlike the screen
	 * light states further down.
	 */
	public static final int HEADLAMP_STATE_OFF = 0;
	public static final int HEADLAMP_STATE_ON = 1;
	public static final int KEY_LIGHT_STATUE_OFF = 0;
	public static final int KEY_LIGHT_STATUE_ON = 1;
        public static final int SIDELIGHT_STATE_OFF = 0;
        public static final int SIDELIGHT_STATE_ON = 1;
        //power
        public static final int EVENT_POWER_FAULT_IRQ = 0x1000000c;
        public static final int EVENT_POWER_RESTORE_IRQ = 0x1000000d;
        /**
         * The event order is inverted here: EVENT_POWER_FAULT_IRQ comes first, yet
         * POWER_STATE_FAULT is 1 and POWER_STATE_RESTORE is 0.
         */
        public static final int POWER_STATE_RESTORE = 0;
        public static final int POWER_STATE_FAULT = 1;
        //power key
        public static final int EVENT_POWER_KEY_NULL = 0x1000000e;
        public static final int EVENT_POWER_KEY_LONG_CLICK = 0x1000000f;
        public static final int EVENT_POWER_KEY_IRQ = 0x10000010;
        public static final int POWER_KEY_STATE_NULL = 0;
        public static final int POWER_KEY_STATE_SHORT_PRESS = 1;
        public static final int POWER_KEY_STATE_LONG_PRESS = 2;
        //canbus sleep or wake up
        public static final int EVENT_CANBUS_WAKE_IRQ = 0x10000011;
        public static final int EVENT_CANBUS_SLEEP_IRQ = 0x10000012;
	public static final int CANBUS_NETWORK_WALE = 0;
    	public static final int CANBUS_NETWORK_SLEEP = 1;

    	//battery
    	public static final int EVENT_BATTERY_NORMAL_LEVEL = 0x10000018;
  	/**
  	 * Battery events run from 0x10000018 to 0x1000001E in the same order as the BATTERY_* states 0
  	 * to 6. An event code minus EVENT_BATTERY_NORMAL_LEVEL therefore gives its state, e.g.
  	 * 0x1000001B - 0x10000018 = 3 = BATTERY_LOW_LEVEL2; nothing in this class converts them.
  	 */
  	public static final int EVENT_BATTERY_LOW_LEVEL1 = 0x10000019;
  	public static final int EVENT_BATTERY_HIGH_LEVEL1 = 0x1000001A;
	public static final int EVENT_BATTERY_LOW_LEVEL2 = 0x1000001B;
 	public static final int EVENT_BATTERY_HIGH_LEVEL2 = 0x1000001C;
  	public static final int EVENT_BATTERY_LOW_LEVEL3 = 0x1000001D;
  	public static final int EVENT_BATTERY_HIGH_LEVEL3 = 0x1000001E;
	public static final int BATTERY_NORMAL_LEVEL = 0;
	public static final int BATTERY_LOW_LEVEL1 = 1;
	public static final int BATTERY_HIGH_LEVEL1 = 2;
	public static final int BATTERY_LOW_LEVEL2 = 3;
	public static final int BATTERY_HIGH_LEVEL2 = 4;
	public static final int BATTERY_LOW_LEVEL3 = 5;
	public static final int BATTERY_HIGH_LEVEL3 = 6;
    	//mcu send msg
	public static final int EVENT_MCU_ON_USERON = 0x1000001F;
	public static final int EVENT_MCU_ON_AVNOFF = 0x10000020;
	public static final int EVENT_MCU_NOTIFY_POWER_OFF = 0x10000021;
	public static final int MCU_ON_USERON_STATE = 0;
    	public static final int MCU_ON_AVNOFF_STATE = 1;
	public static final int MCU_NOTIFY_POWER_OFF = 2;
   	//door
	public static final int EVENT_DRIVER_DOOR_OPEN = 0x10000022;
	public static final int EVENT_DRIVER_DOOR_CLOSE = 0x10000023;
	public static final int DRIVER_DOOR_STATE_NULL = 0;
	public static final int DRIVER_DOOR_STATE_CLOSE = 1;
	public static final int DRIVER_DOOR_STATE_HALF_OPEN = 2;
	public static final int DRIVER_DOOR_STATE_AJAR = 3;
	public static final int DRIVER_DOOR_STATE_OPEN = 4;

	//Keyboard
	public static final int KEY_LOCK_STATE_NULL =	             0;
    	public static final int KEY_LOCK_STATE_UNLOCKED =            1;   /* do not care the backside position */
    	public static final int KEY_LOCK_STATE_POS_UNLOCKED =        2;   /* just consider about the backside position */
    	public static final int KEY_LOCK_STATE_INT_LOCKED =          3;   /* locked from inside, it can be unlocked by 1st key press */
    	public static final int KEY_LOCK_STATE_EXT_LOCKED =          4;   /* locked from outside(remote) */
    	public static final int KEY_LOCK_STATE_LOCKED =              5;   /* locked from both side */
	/**
	 * 0x80000000 as a Java int is Integer.MIN_VALUE, the only negative value among the key lock
	 * states.
	 */
	public static final int KEY_LOCK_STATE_INVALID =             0x80000000;
	
    	public static final int EVENT_NULL =			    0xffffffff;//-1
    	/**
    	 * Key modes are 0, 1 and then powers of two. printKeyMode matches each value exactly, so a
    	 * sum such as 2 + 8 = 10 falls to its default and prints "printKeyMode - 10".
    	 */
    	public static final int KEY_MODE_ACCEPT_ALL =               0;
    	public static final int KEY_MODE_ACCEPT_NOTHING =           1;
    	public static final int KEY_MODE_ACCEPT_ONLY_MUTE =         2;
    	public static final int KEY_MODE_ACCEPT_ONLY_POWER =        4;
    	public static final int KEY_MODE_ACCEPT_MUTE_AND_PHONE =    8;
    	public static final int KEY_MODE_ACCEPT_POWER_AND_PHONE =   16;
    	public static final int KEY_MODE_ACCEPT_ONLY_VOLUME_UP_DOWN= 32;
	//surface
	public static final int SCREEN_ENABLE_TOUCH = 0;
	public static final int SCREEN_DISABLE_TOUCH = 1;
	
    	/**
    	 * Screen light uses 1 for OFF and 0 for ON, the opposite of the lamp states above.
    	 * printScreenLight follows these values, so the -1 that getScreenLightStatus returns on
    	 * failure prints as "printScreenLight - -1".
    	 */
    	public static final int SCREEN_LIGHT_STATE_OFF = 1;
    	public static final int SCREEN_LIGHT_STATE_ON = 0;
	//audio
	public static final int CARSIGNAL_UNMUTE_STATE =             0;
	public static final int CARSIGNAL_MUTE_STATE = 		     1;
	//Mic
	public static final int CARSIGNAL_MIC_RELEASE = 	     0;
	public static final int CARSIGNAL_MIC_HOLE	= 	     1;
	
	/**
	 * FIFO events form a second family based at 0x20000000, separate from the 0x10000000 native
	 * events; CAR_FIFO_EVENT equals the base and the first code is base + 1.
	 */
	public static final int CAR_FIFO_EVENT =                         0x20000000;
	public static final int EVENT_PREPARE_IN_REVERSE_IN = 		 0x20000001;
	public static final int EVENT_PREPARE_IN_REVERSE_OUT = 		 0x20000002; 
	//prepare reverse
	public static final int PREPARE_IN_REVERSE_ON = 1;
	public static final int PREPARE_IN_REVERSE_OFF = 0;
	//boot animation
	public static final int BOOT_ANIMATION_NEVER_STARTED = 0;
	public static final int BOOT_ANIMATION_HAS_BEEN_STARTED = 1;

	public static final int BOOT_ANIMATION_STATE_NEVER_PLAY =     0;
	public static final int BOOT_ANIMATION_STATE_PLAYING =        1;
	public static final int BOOT_ANIMATION_STATE_PRE_STOP =       2;
	public static final int BOOT_ANIMATION_STATE_PLAY_OVER =   	  3;
	//reverse type
	public static final int REVERSE_AUDIO_OFF = 0;
	public static final int REVERSE_NORMAL =   1;
	public static final int REVERSE_PARALLEL = 2;
	public static final int REVERSE_VERTICAL = 3;
	public static final int REVERSE_STATIC =   4;
	public static final int CAMERA_SET = 	   5;
	public static final int CAMERA_CALI_AUTO = 6;
	public static final int CAMERA_CALI_MANUAL = 7;
	//auto calibration 
	public static final int PARK_PARALLEL =  0;
	public static final int PARK_VERTICAL =  1;	
	//camera set
	public static final int CAMERA_SET_ACTIVE = 1;
	public static final int CAMERA_SET_INACTIVE = 0;
	public static final int CAMERA_SET_CALIBRATION = 2;
	public static final int CAMERA_SET_SETTING = 3;
	public static final int CAMERA_SET_FACTORY = 4;
	
	//manual calibration 
  	public static final int CAMERA_CALI_MOVE_UP = 0;
  	public static final int CAMERA_CALI_MOVE_DOWN = 1;
  	public static final int CAMERA_CALI_MOVE_LEFT = 2;
  	public static final int CAMERA_CALI_MOVE_RIGHT = 3;
	/**
	 * Exit codes start at 1, so CAMERA_CALI_EXIT_SAVE has the same value as CAMERA_CALI_MOVE_DOWN.
	 */
	public static final int CAMERA_CALI_EXIT_SAVE = 1;
	public static final int CAMERA_CALI_EXIT_WITHOUTSAVE = 2;

	//mcu boot up state
	public static final int BOOT_ANIMATION_NEVER_OVER = 0;
	public static final int BOOT_ANIMATION_OVER = 1;
  	public static final int MCU_BOOT_STATE_FULL_ON = 0;
  	public static final int MCU_BOOT_STATE_AWAKE= 1;
	public static final int MCU_BOOT_STATE_STANDBY= 2;
	public static final int MCU_BOOT_STATE_FASTSLEEP =3;

	//add current is or not in boot time
	public static final int EVENT_CURRNET_IN_BOOTTIME =  0x20000003;
	public static final int EVENT_CURRNET_NOT_IN_BOOTTIME = 0x20000004;
	public static final int EVENT_PREPARE_STOP_ANIMAITON_OFF = 0x20000005;
	public static final int EVENT_PREPARE_STOP_ANIMAITON_ON =0x20000006;
	public static final int EVENT_FORCE_STOP_VIDEO_CLIENT = 0x20000007;
	public static final int FORCE_STOP_VIDEO_CLIENT_YES = 1;
	public static final int FORCE_STOP_VIDEO_CLIENT_NO = 0;
	public static final int EVENT_CAM_CALIBRATE = 0x20000008;

	/**
	 * Wake-up events continue the 0x10000000 family at 0x24. printWakeUp takes the WAKEUP_*
	 * numbers below instead, so printWakeUp(EVENT_WAKEUP_RTC) yields "268435495 - unknown".
	 */
	public static final int EVENT_WAKEUP_NULL = 0x10000024;	
	public static final int EVENT_WAKEUP_ACC_IRQ = 0x10000025;
	public static final int EVENT_WAKEUP_SHORT_POWER = 0x10000026;
	public static final int EVENT_WAKEUP_RTC = 0x10000027;
	public static final int EVENT_WAKEUP_PHONE = 0x10000028;
	public static final int EVENT_WAKEUP_POWER_VOLTAGE = 0x10000029;
	public static final int EVENT_WAKEUP_CANBUS = 0x1000002A;
	
	public static final int EVENT_WAKEUP_LINBUS = 0x1000002B;
        public static final int EVENT_WAKEUP_HARD_RESET = 0x1000002C;
	
	public static final int EVENT_WAKEUP_EXCEPTION_RESET = 0x1000002D;

	public static final int EVENT_HOME_KEY_LONG_CLICK = 0x1000002E;

	/**
	 * Wake-up reasons 0 to 17, as named by printWakeUp. The first nine, from WAKEUP_NULL to
	 * WAKEUP_HARD_RESET, follow the order of EVENT_WAKEUP_NULL to EVENT_WAKEUP_HARD_RESET, so for
	 * those the event code minus EVENT_WAKEUP_NULL gives the reason. That no longer holds at 9,
	 * where WAKEUP_MCU_WDG sits beside EVENT_WAKEUP_EXCEPTION_RESET.
	 */
	public static final int WAKEUP_NULL = 0;
	public static final int WAKEUP_ACC = 1;
	public static final int WAKEUP_SHORT_POWER = 2;
	public static final int WAKEUP_RTC = 3;
	public static final int WAKEUP_PHONE = 4;
	public static final int WAKEUP_POWER_VOLTAGE = 5;
	public static final int WAKEUP_CANBUS = 6;
	public static final int WAKEUP_LINBUS = 7;
	public static final int WAKEUP_HARD_RESET = 8;
	public static final int WAKEUP_MCU_WDG = 9;
	public static final int WAKEUP_MPU_DEATH = 10;
	public static final int WAKEUP_MPU_REBOOT = 11;
	public static final int WAKEUP_ILLUMINATION = 12;
	public static final int WAKEUP_SOS_BUTTON = 13;
	public static final int WAKEUP_MPU_WDG = 14;

	public static final int WAKEUP_POWER_FAILE = 15;
	public static final int WAKEUP_INTERRUPT = 16;
	
	public static final int WAKEUP_GSENSOR = 17;

	public static final int EVENT_KEY_LOCK_LOCKED = 0x1000002F;
	public static final int EVENT_KEY_LOCK_UNLOCKED = 0x10000030;

	public static final int EVENT_DRIVER_DOOR_HALF_OPEN = 0x10000031;

	public static final int EVENT_ON_RESUME_SCREEN = 0x10000032;

	/**
	 * Update types 1 to 4, as named by printUpdateTypeState; preventShutdownForUpdate and
	 * allowShutdownAfterUpdate take an int updateType and forward it unchecked.
	 */
	public static final int REQUEST_UPDATE_TYPE_FULL_SYS_UPDATE = 1;
	public static final int REQUEST_UPDATE_TYPE_INCREMENTAL_SYS_UPDATE = 2;
	public static final int REQUEST_UPDATE_TYPE_MCU_UPDATE = 3;
	public static final int REQUEST_UPDATE_TYPE_TBOX_UPDATE = 4;

	/**
	 * Returns true only for the four states from STATE_UPGRADE_TBOX (0x02) to
	 * STATE_UPGRADE_IHU_UPDATING (0x05). STATE_UPGRADE_IDLE and any other value, including -1,
	 * give false.
	 */
	public static final boolean checkInUpgradeMode(int state) {
		boolean upgradeMode = false;

		switch (state) {
		case STATE_UPGRADE_TBOX:
		case STATE_UPGRADE_IHU_CHECK:
		case STATE_UPGRADE_IHU_WAITING:
		case STATE_UPGRADE_IHU_UPDATING:
			upgradeMode = true;
			break;
		default:
			break;
		}
		return upgradeMode;
	}

	/**
	 * Builds the decimal value, then " - " and the constant name. For example, 3 gives "3 -
	 * CAR_KEY_STATUS_CRANK", and the failure value -1 from getCarKeyStatus gives "-1 - unknown";
	 * the result is never null.
	 */
	public static final String printKeyState(int keyState) {
		String ret = String.valueOf(keyState);
		switch (keyState) {
		case CAR_KEY_STATUS_NULL:
			ret += " - CAR_KEY_STATUS_NULL";
			break;
		case CAR_KEY_STATUS_OFF:
			ret += " - CAR_KEY_STATUS_OFF";
			break;
		case CAR_KEY_STATUS_ACC:
			ret += " - CAR_KEY_STATUS_ACC";
			break;
		case CAR_KEY_STATUS_CRANK:
			ret += " - CAR_KEY_STATUS_CRANK";
			break;
		case CAR_KEY_STATUS_RUN:
			ret += " - CAR_KEY_STATUS_RUN";
			break;
		case CAR_KEY_STATUS_REMOVE:
			ret += " - CAR_KEY_STATUS_REMOVE";
			break;
		default:
			ret += " - unknown";
			break;
		}
		return ret;
	}
	
	/**
	 * Unlike printKeyState, known values return the bare name without the number, e.g. 4 gives
	 * "ACCEPT_ONLY_POWER"; only unknown values carry the number.
	 */
	public static String printKeyMode(int keyMode) {
		String ret = null;
		
		switch (keyMode) {
		case KEY_MODE_ACCEPT_ALL:
			ret = "ACCEPT_ALL";
			break;
		case KEY_MODE_ACCEPT_NOTHING:
			ret = "ACCEPT_NOTHING";
			break;
		case KEY_MODE_ACCEPT_ONLY_MUTE:
			ret = "ACCEPT_ONLY_MUTE";
			break;
		case KEY_MODE_ACCEPT_ONLY_POWER:
			ret = "ACCEPT_ONLY_POWER";
			break;
		case KEY_MODE_ACCEPT_MUTE_AND_PHONE:
			ret = "ACCEPT_MUTE_AND_PHONE";
			break;
		case KEY_MODE_ACCEPT_POWER_AND_PHONE:
			ret = "ACCEPT_POWER_AND_PHONE";
			break;
		case KEY_MODE_ACCEPT_ONLY_VOLUME_UP_DOWN:
			ret = "ACCEPT_ONLY_VOLUME_UP_DOWN";
			break;
		default:
			ret = "printKeyMode - " + keyMode;
			break;
		}

		return ret;
	}

	/**
	 * Same format as printKeyState, e.g. 1 gives "1 - CAMERA_TYPE_360"; the unknown text here ends
	 * with a trailing space.
	 */
	public static String printCameraType(int type) {
		String ret = String.valueOf(type);
		switch (type) {
		case CAMERA_TYPE_NONE:
			ret += " - CAMERA_TYPE_NONE";
			break;
		case CAMERA_TYPE_360:
			ret += " - CAMERA_TYPE_360";
			break;
		case CAMERA_TYPE_NORMAL:
			ret += " - CAMERA_TYPE_NORMAL";
			break;
		case CAMERA_TYPE_DVR:
			ret += " - CAMERA_TYPE_DVR";
			break;
		case CAMERA_TYPE_AUTOCHECK:
			ret += " - CAMERA_TYPE_AUTOCHECK";
			break;
		default:
			ret += " - unknown ";
			break;
		}
		
		return ret;
	}
	
	/**
	 * Known touch states print as bare names; any other value, such as 7, prints "printScreenTouch
	 * - 7".
	 */
	public static String printScreenTouch(int screenMode) {
		String ret = null;
		switch (screenMode) {
		case SCREEN_ENABLE_TOUCH:
			ret = "SCREEN_ENABLE_TOUCH";
			break;
		case SCREEN_DISABLE_TOUCH:
			ret = "SCREEN_DISABLE_TOUCH";
			break;
		default:
			ret = "printScreenTouch - " + screenMode;
			break;
		}
		return ret;
	}

	/**
	 * Known values print as bare names; 1 prints "SCREEN_LIGHT_STATE_OFF" because OFF is 1 here.
	 */
	public static String printScreenLight(int lightMode) {
		String ret = null;
		switch (lightMode) {
		case SCREEN_LIGHT_STATE_ON:
			ret = "SCREEN_LIGHT_STATE_ON";
			break;
		case SCREEN_LIGHT_STATE_OFF:
			ret = "SCREEN_LIGHT_STATE_OFF";
			break;
		default:
			ret = "printScreenLight - " + lightMode;
			break;
		}
		return ret;
	}

	/**
	 * Prints the shortened names "CS_UNMUTE_STATE" and "CS_MUTE_STATE" rather than the constant
	 * names; the default case is last, so it needs no break.
	 */
	public static String printCarSignalMute(int muteState) {
		String ret = null;
		switch (muteState) {
		case CARSIGNAL_UNMUTE_STATE:
			ret = "CS_UNMUTE_STATE";break;
		case CARSIGNAL_MUTE_STATE:
			ret = "CS_MUTE_STATE"; break;
		default:
			ret = "printCarSignalMute - " + muteState;
		}
		return ret;
	}
	
	/**
	 * Same shape as printCarSignalMute for CARSIGNAL_MIC_RELEASE and CARSIGNAL_MIC_HOLE, e.g. 1
	 * gives "CS_MIC_HOLE".
	 */
	public static String printMicState(int muteState) {
		String ret = null;
		switch (muteState) {
		case CARSIGNAL_MIC_RELEASE:
			ret = "CS_MIC_RELEASE";break;
		case CARSIGNAL_MIC_HOLE:
			ret = "CS_MIC_HOLE"; break;
		default:
			ret = "printMicState - " + muteState;
		}
		return ret;
	}

	/**
	 * Every result starts with "reverseToString - ", then a name or the plain number. For example,
	 * 2 gives "reverseToString - REVERSE_PARALLEL" and 9 gives "reverseToString - 9". Matching is
	 * by value only, so REVERSE_360_ON, also 4, prints as REVERSE_STATIC.
	 */
	public static final String reverseToString(int state) {
		String str = "reverseToString - ";
		switch (state) {
		case REVERSE_AUDIO_OFF:
			str += "REVERSE_AUDIO_OFF";
			break;
		case REVERSE_NORMAL:
			str += "REVERSE_NORMAL";
			break;
		case REVERSE_PARALLEL:
			str += "REVERSE_PARALLEL";
			break;
		case REVERSE_VERTICAL:
			str += "REVERSE_VERTICAL";
			break;
		case REVERSE_STATIC:
			str += "REVERSE_STATIC";
			break;
		case CAMERA_SET:
			str += "CAMERA_SET";
			break;
		case CAMERA_CALI_AUTO:
			str += "CAMERA_CALI_AUTO";
			break;
		case CAMERA_CALI_MANUAL:
			str += "CAMERA_CALI_MANUAL";
			break;
		default:
			str += String.valueOf(state);
		}
		return str;
	}

	/**
	 * Takes the WAKEUP_* reason numbers 0 to 17, e.g. 13 gives "13 - WAKEUP_SOS_BUTTON". The
	 * EVENT_WAKEUP_* codes lie outside that range and print as unknown.
	 */
	public static final String printWakeUp(int wakeUp) {
		String ret = String.valueOf(wakeUp);
		switch(wakeUp) {
		case WAKEUP_NULL:
			ret += " - WAKEUP_NULL";
			break;
		case WAKEUP_ACC:
			ret += " - WAKEUP_ACC";
			break;
		case WAKEUP_SHORT_POWER:
			ret += " - WAKEUP_SHORT_POWER";
			break;
		case WAKEUP_RTC:
			ret += " - WAKEUP_RTC";
			break;
		case WAKEUP_PHONE:
			ret += " - WAKEUP_PHONE";
			break;
		case WAKEUP_POWER_VOLTAGE:
			ret += " - WAKEUP_POWER_VOLTAGE";
			break;
		case WAKEUP_CANBUS:
			ret += " - WAKEUP_CANBUS";
			break;
		case WAKEUP_LINBUS:
			ret += " - WAKEUP_LINBUS";
			break;
		case WAKEUP_HARD_RESET:
			ret += " - WAKEUP_HARD_RESET";
			break;
		case WAKEUP_MCU_WDG:
			ret += " - WAKEUP_MCU_WDG";
			break;
		case WAKEUP_MPU_DEATH:
			ret += " - WAKEUP_MPU_DEATH";
			break;
		case WAKEUP_MPU_REBOOT:
			ret += " - WAKEUP_MPU_REBOOT";
			break;
		case WAKEUP_ILLUMINATION:
			ret += " - WAKEUP_ILLUMINATION";
			break;
		case WAKEUP_SOS_BUTTON:
			ret += " - WAKEUP_SOS_BUTTON";
			break;
		case WAKEUP_MPU_WDG:
			ret += " - WAKEUP_MPU_WDG";
			break;
		case WAKEUP_POWER_FAILE:
			ret += " - WAKEUP_POWER_FAILE";
			break;
		case WAKEUP_INTERRUPT:
			ret += " - WAKEUP_INTERRUPT";
			break;
		case WAKEUP_GSENSOR:
			ret += " - WAKEUP_GSENSOR";
			break;
		default:
			ret += " - unknown";
			break;
		}
		return ret;
	}

	/**
	 * Known types print as bare names, but the full-update name carries a trailing space
	 * ("FULL_SYS_UPDATE "), which matters if a caller compares the text; 0 gives
	 * "printUpdateTypeState - 0".
	 */
	public static String printUpdateTypeState(int type) {
		String ret = null;
		switch (type) {
			case REQUEST_UPDATE_TYPE_FULL_SYS_UPDATE:
				ret = "FULL_SYS_UPDATE ";
				break;
			case REQUEST_UPDATE_TYPE_INCREMENTAL_SYS_UPDATE:
				ret = "INCREMENTAL_SYS_UPDATE";
				break;
			case REQUEST_UPDATE_TYPE_MCU_UPDATE:
				ret = "MCU_UPDATE";
				break;
			case REQUEST_UPDATE_TYPE_TBOX_UPDATE:
				ret = "TBOX_UPDATE";
				break;
			default:
				ret = "printUpdateTypeState - " + type;
		}
		return ret;
	}

	/**
	 * Cached Binder proxy, read and written under serviceLock by getService and resetService but
	 * set directly by the proxy constructor. It is null until a lookup succeeds and again after a
	 * reset.
	 */
	private ICarSignalManager mService;
	/**
	 * Used only to start the service when its binder is missing; it is null for instances built
	 * from a proxy, and then getService just polls.
	 */
	private Context           mContext;
	private static final String TAG = "CarSignalManager";
	/**
	 * Shared instance for get(Context); volatile so the unlocked first check in get sees a fully
	 * built object.
	 */
	private static volatile CarSignalManager sCarSignalManager = null;

	/**
	 * Static, so one lock covers every instance: while one thread sleeps in the polling loop of
	 * getService, service calls on all other instances wait too.
	 */
	private static Object serviceLock = new Object();

	/**
	 * Returns the cached proxy, or looks up the binder registered under "jallatec_car_signal". If
	 * none is registered, this asks the service to start and polls for it. The result can be null,
	 * and the call can block the caller for about one second.
	 */
	protected ICarSignalManager getService() {
		synchronized (serviceLock) {
			IBinder b;

			// Once a proxy is cached, no ServiceManager lookup happens until resetService clears
			// it.
			if (mService != null){
				return mService;
			}

			b = ServiceManager.getService("jallatec_car_signal");
			if (null == b) {
				// start the service and poll for its binder for up to one second
				Intent serviceIntent = new Intent();
				serviceIntent.setAction("android.intent.action.START_CARSIGNAL_SERVICE");
				serviceIntent.addCategory("android.intent.category.CARSIGNAL");
				// With a null context no start request is sent, and the loop below only waits for
				// the service to be registered by some other means.
				if (mContext != null) mContext.startService(serviceIntent);
				// If all ten tries fail, mService stays null, so the next call repeats the whole
				// start-and-poll wait.
				for (int i = 0; i < 10; i++) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						// An interrupt is only printed; the loop keeps sleeping through the
						// remaining tries.
						e.printStackTrace();
					}
					b = ServiceManager.getService("jallatec_car_signal");
					if (b != null) {
						mService = ICarSignalManager.Stub.asInterface(b);
						break;
					}
				}
			} else {
				mService = ICarSignalManager.Stub.asInterface(b);
			}
			return mService;
		}
	}

	/**
	 * Called from every failure handler: drops the cached proxy and looks it up again at once, so
	 * a failing call can also block for the polling wait. Taking serviceLock here nests
	 * reentrantly with the lock getService takes, so the same thread does not deadlock.
	 */
	protected ICarSignalManager resetService() {
		synchronized (serviceLock) {
			mService = null;
			return getService();
		}
	}

    /**
     * Lazily builds one shared manager with double-checked locking. Only the context from the
     * first successful call is kept; later contexts are ignored. Returns null when construction
     * fails, and since the field stays null, a later call tries again.
     */
    public static CarSignalManager get(Context context) {
        if (sCarSignalManager == null) {
            synchronized (CarSignalManager.class) {
                if(sCarSignalManager == null) {
                    try {
                        // The IllegalArgumentException for a null context is also a
                        // RuntimeException, so the first catch clause swallows it without any log.
                        sCarSignalManager = new CarSignalManager(context);
                    } catch(RuntimeException e) {
                        // service not available: leave the instance unset
                    } catch(Exception e) {
                        Log.e(TAG, "Create CarSignalManager error : " + e.getMessage());
                    }
                }
            }
        }

        return sCarSignalManager;
    }

    /**
     * Needs a non-null context and a reachable service, throwing IllegalArgumentException or
     * RuntimeException otherwise; the service check can block here for the polling wait.
     */
    public CarSignalManager(Context context) {
		mContext = context;
		if(null == mContext) {
			throw new IllegalArgumentException("CarSignalManager context is null!");
		}

		if (null == getService()) {
			throw new RuntimeException("Car Signal service not available!");
		}

		Log.d(TAG, "new CarSignalManager");
	}

	/**
	 * Wraps a given proxy without a context and without touching the shared instance. If the proxy
	 * later fails, resetService looks the service up by name but cannot start it, because mContext
	 * is null.
	 */
	public CarSignalManager(ICarSignalManager service) {
		mService = service;
	}

	/**
	 * The fallback is 0, which a caller cannot tell apart from a real reading of 0.
	 */
	public float getVehicleSpeed() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.getVehicleSpeed();
			} catch (RemoteException ex) {
				Log.e(TAG, "getVehicleSpeed CarSignalManagerService died, relaunch!");
				resetService();
				return 0;
			}
		}
		return 0;
	}

	/**
	 * -1 when the service is missing or the call fails; real states lie in 0x11 to 0x18.
	 */
	public int getAVNStatus() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.getAVNStatus();
			} catch (RemoteException ex) {
				Log.e(TAG, "getAVNStatus CarSignalManagerService died, relaunch!");
				resetService();
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Forwards to the same remote getCarVideoStreamMode as the method below, with the same -1
	 * fallback; only the log text differs.
	 */
	public int getCarVideoStreamMod() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.getCarVideoStreamMode();
			} catch (RemoteException ex) {
				Log.e(TAG, "getCarVideoStreamMod CarSignalManagerService died, relaunch!");
				resetService();
				return -1;
			}
		}
		return -1;
	}

	public int getCarVideoStreamMode() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.getCarVideoStreamMode();
			} catch (RemoteException ex) {
				Log.e(TAG, "getCarVideoStreamMode CarSignalManagerService died, relaunch!");
				resetService();
				return -1;
			}
		}
		return -1;
	}

	/**
	 * -1 on failure, outside the CAR_KEY_STATUS_* range 0 to 5.
	 */
	public int getCarKeyStatus() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.getCarKeyStatus();
			} catch (RemoteException ex) {
				Log.e(TAG, "getCarKeyStatus CarSignalManagerService died, relaunch!");
				resetService();
				return -1;
			}
		}
		return -1;
	}

	/**
	 * -1 on failure. Here 0 means SCREEN_LIGHT_STATE_ON and 1 means SCREEN_LIGHT_STATE_OFF.
	 */
	public int getScreenLightStatus() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.getScreenLightStatus();
			} catch (RemoteException ex) {
				Log.e(TAG, "getScreenLightStatus CarSignalManagerService died, relaunch!");
				resetService();
				return -1;
			}
		}
		return -1;
	}

	/**
	 * -1 on failure, distinct from the 0 and 1 headlamp states.
	 */
	public int getHeadLampStatus() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.getHeadLampStatus();
			} catch (RemoteException ex) {
				Log.e(TAG, "getHeadLampStatus CarSignalManagerService died, relaunch!");
				resetService();
				return -1;
			}
		}
		return -1;
	}

	/**
	 * -1 on failure, distinct from the 0 and 1 sidelight states.
	 */
	public int getSideLightStatus() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.getSideLightStatus();
			} catch (RemoteException ex) {
				Log.e(TAG, "getSideLightStatus CarSignalManagerService died, relaunch!");
				resetService();
				return -1;
			}
		}
		return -1;
	}
	
	/**
	 * -1 on failure, which matches none of the REVERSE_* states.
	 */
	public int getReverseState() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.getReverseState();
			} catch (RemoteException ex) {
				Log.e(TAG, "getReverseState CarSignalManagerService died, relaunch!");
				resetService();
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Falls back to false, so with no service, callers see no need to mute.
	 */
	public boolean inStateOfNeedToMute() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.inStateOfNeedToMute();
			} catch (RemoteException ex) {
				Log.e(TAG, "inStateOfNeedToMute CarSignalManagerService died, relaunch!");
				resetService();
				return false;
			}
		}
		return false;
	}

	/**
	 * Falls back to false, so an unreachable service reads as media not needing to stop; the log
	 * line here omits the method name.
	 */
	public boolean isMediaNeedStop() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.isMediaNeedStop();
			} catch (RemoteException ex) {
				Log.e(TAG, "CarSignalManagerService died, relaunch!");
				resetService();
				return false;
			}
		}
		return false;
	}
	/**
	 * Unlike most boolean methods, the fallback is true, so with no service, callers see the AVN
	 * boot state as over.
	 */
	public boolean OutOfAvnBootState()
	{
		ICarSignalManager service = getService();
		if(service != null) {
			try {
				return service.OutOfAvnBootState();
			}catch (RemoteException ex) {
				Log.e(TAG, "OutOfAvnBootState CarSignalManagerService died, relaunch!");
				resetService();
				return true;
			}
		}
		return true;
	}
	
	/**
	 * Also falls back to true, so without the service the call reports that off-hook is allowed.
	 */
	public boolean canOffHookPhone() {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.canOffHookPhone();
			} catch (RemoteException ex) {
				Log.e(TAG, "canOffHookPhone CarSignalManagerService died, relaunch!");
				resetService();
				return true;
			}
		}
		
		return true;
	}

	/**
	 * Returns the service's answer for the forwarded MotionEvent. A failed call also returns
	 * false, which callers cannot tell apart from a false answer.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.dispatchTouchEvent(ev);
			} catch (RemoteException ex) {
				Log.e(TAG, "dispatchTouchEvent CarSignalManagerService died, relaunch!");
				resetService();
				return false;
			}
		}
		return false;
	}

	/**
	 * The result is void and a failure is only logged, so the caller cannot tell whether the key
	 * event reached the service.
	 */
	public void injectKeyEvent(KeyEvent ev) {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				service.injectKeyEvent(ev);
			} catch (RemoteException ex) {
				Log.e(TAG, "injectKeyEvent CarSignalManagerService died, relaunch!");
				resetService();
			}
		}
	}
	
    /**
     * Same void pattern as injectKeyEvent, forwarding to the service's NotifyForDispatchKeyEvent.
     */
    public void NotifyForDispatchKeyEvent(KeyEvent ev)
    {
            ICarSignalManager service = getService();
	if (service != null) {
			try {
                                service.NotifyForDispatchKeyEvent(ev);
			} catch (RemoteException ex) {
				Log.e(TAG, "NotifyForDispatchKeyEvent CarSignalManagerService died, relaunch!");
				resetService();
			}
		}
	}
	
	/**
	 * Returns the service's result, or false when there is no service or the call fails. After a
	 * reset, nothing here registers cb again with the new proxy.
	 */
	public boolean registerReverseVideoCallback(IReverseScreenControl cb) {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.registerReverseVideoCallback(cb);
			} catch (RemoteException ex) {
				Log.e(TAG, "registerCallback CarSignalManagerService died, relaunch!");
				resetService();
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Mirror of registerReverseVideoCallback, with the same false fallback.
	 */
	public boolean unregisterReverseVideoCallback(IReverseScreenControl cb) {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.unregisterReverseVideoCallback(cb);
			} catch (RemoteException ex) {
				Log.e(TAG, "unregisterCallback CarSignalManagerService died, relaunch!");
				resetService();
				return false;
			}
		}
		return false;	
	}
	
	/**
	 * Void setter; a failure is logged and dropped, and the state is not sent again.
	 */
	public void setJallaTecKeyguardStatus(boolean state) {
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				service.setJallaTecKeyguardStatus(state);
			} catch(RemoteException ex) {
				Log.e(TAG,"setJallaTecKeyguardStatus CarSignalManagerService died, relaunch!");
				resetService();
			}
		}
	}

	/**
	 * Sends value as given; no range is enforced on this side.
	 */
	public void setKeyBoardBackLightValue(int value) {
		ICarSignalManager service = getService();
		if(service != null) {
			try {
				service.setKeyBoardBackLightValue(value);
			}catch (RemoteException ex) {
				Log.e(TAG,"CarSignalManagerService died, relaunch!");
				resetService();
			}
		}
	}

	/**
	 * -1 when the service is missing or the call fails.
	 */
	public int getKeyBoardBackLightValue(){
		ICarSignalManager service= getService();
		if(service != null){
			try {
				return service.getKeyBoardBackLightValue();
			}catch(RemoteException ex) {
				Log.e(TAG,"getKeyBoardBackLightValue CarSignalManagerService died, relaunch!");
				resetService();	
				return -1;
			}
		}
		return -1;
	}

	/**
	 * False when the service is missing or the call fails.
	 */
	public boolean isWakeUpByExceptionReset(){
		ICarSignalManager service= getService();
		if(service != null){
			try {
				return service.isWakeUpByExceptionReset();
			}catch(RemoteException ex) {
				Log.e(TAG,"isWakeUpByExceptionReset CarSignalManagerService died, relaunch!");
				resetService();	
				return false;
			}
		}
		return false;
	}

	/**
	 * Void notification; a failed call triggers a reset but is not repeated.
	 */
	public void OnHomeKeyLongClick(){
		ICarSignalManager service= getService();
		if(service != null){
			try {
				service.OnHomeKeyLongClick();
			}catch(RemoteException ex) {
				Log.e(TAG,"OnHomeKeyLongClick CarSignalManagerService died, relaunch!");
				resetService();	
			}
		}
	}
	
	/**
	 * Forwarded separately from OnAfterShowAirConditionerEvent; nothing here checks that the two
	 * are called in pairs or in order.
	 */
	public void OnBeforeShowAirConditionerEvent(){
		ICarSignalManager service= getService();
		if(service != null){
			try {
				service.OnBeforeShowAirConditionerEvent();
			}catch(RemoteException ex) {
				Log.e(TAG,"OnBeforeShowAirConditionerEvent CarSignalManagerService died, relaunch!");
				resetService();	
			}
		}
	}
	
	public void OnAfterShowAirConditionerEvent(){
		ICarSignalManager service= getService();
		if(service != null){
			try {
				service.OnAfterShowAirConditionerEvent();
			}catch(RemoteException ex) {
				Log.e(TAG,"OnAfterShowAirConditionerEvent CarSignalManagerService died, relaunch!");
				resetService();	
			}
		}
	}

	/**
	 * Void notification with the usual log-and-reset on failure.
	 */
	public void AfterStateManagerRestore(){
                ICarSignalManager service= getService();
                if(service != null){
                        try {
                                service.AfterStateManagerRestore();
                        }catch(RemoteException ex) {
                                Log.e(TAG,"AfterStateManagerRestore CarSignalManagerService died, relaunch!");
                                resetService();
                        }
                }
        }

	/*add for mainboard high temper mode*/	
	public boolean InMainBoardHighTempMode(){
		// Falls back to false, so with no service, callers see the board as not in
		// high-temperature mode.
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.InMainBoardHighTempMode();
			} catch (RemoteException ex) {
				Log.e(TAG, "InMainBoardHighTempMode CarSignalManagerService died, relaunch!");
				resetService();
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Returns the service's level, or HIGH_TEMPER_ERROR (-1) on failure; the constants define 0 to
	 * 2 as levels.
	 */
	public int CurrentMBHighTempLevel(){
		 ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.CurrentMBHighTempLevel();
			}catch (RemoteException ex) {
				Log.e(TAG, "CurrentMBHighTempLevel CarSignalManagerService died, relaunch!");
				resetService();
				return HIGH_TEMPER_ERROR;	
			}	
		}
		return HIGH_TEMPER_ERROR;
	}
	
	/**
	 * False when the service is missing or the call fails.
	 */
	public boolean CurrStateInScreenOffState(){
		ICarSignalManager service = getService();
		if (service != null) {
			try {
				return service.CurrStateInScreenOffState();
			}catch (RemoteException ex) {
				Log.e(TAG, "CurrStateInScreenOffState CarSignalManagerService died, relaunch!");
				resetService();
				return false;	
			}	
		}
		return false;
	}
	/*high temper add end*/
	
        public boolean getStandbyStateRestoreMode(){
                // False when the service is missing or the call fails.
                ICarSignalManager service= getService();
                if(service != null){
                        try {
                                return service.getStandbyStateRestoreMode();
                        }catch(RemoteException ex) {
                                Log.e(TAG,"getStandbyStateRestoreMode CarSignalManagerService died, relaunch!");
                                resetService();
                                return false;
                        }
                }
                return false;
        }

	/**
	 * Calls the same remote getLCDBoardLightValue as the method below, with the same -1 fallback;
	 * only the log text differs.
	 */
	public int getLCDBoardLightVaule(){
		ICarSignalManager service= getService();
		if(service != null){
			try {
				return service.getLCDBoardLightValue();
			}catch(RemoteException ex) {
				Log.e(TAG,"getLCDBoardLightVaule CarSignalManagerService died, relaunch!");
				resetService();	
				return -1;
			}
		}
		return -1;
	}

	public int getLCDBoardLightValue(){
		ICarSignalManager service= getService();
		if(service != null){
			try {
				return service.getLCDBoardLightValue();
			}catch(RemoteException ex) {
				Log.e(TAG,"getLCDBoardLightValue CarSignalManagerService died, relaunch!");
				resetService();	
				return -1;
			}
		}
		return -1;
	}

	/**
	 * ivalue is forwarded unchecked.
	 */
	public void setLCDBoardLightValue(int ivalue){
		ICarSignalManager service= getService();
		if(service != null){
			try {
				service.setLCDBoardLightValue(ivalue);
			}catch(RemoteException ex) {
				Log.e(TAG,"setLCDBoardLightValue CarSignalManagerService died, relaunch!");
				resetService();	
			}
		}
	}

	/**
	 * Catches any Exception, not only RemoteException, so an unchecked exception from the service
	 * call also triggers a reset and is swallowed.
	 */
	public void CallSync(){
		ICarSignalManager service= getService();
		if(service != null){
			try {
				service.CallSync();
			}catch(Exception ex) {
				Log.e(TAG,"CallSync CarSignalManagerService died, relaunch!");
				resetService();
			}
		}
	}

	public void SetFactoryMode(boolean factorymode){
		Log.e(TAG, "not support SetFactoryMode....");
	}
		 
	public boolean GetFactoryMode(){
		Log.e(TAG, "not support GetFactoryMode....");
		return false;
	}
	/*
	 * update
	 */
	public boolean requestAutoUpdateBeforeShutdown(boolean openScreen){
		// The update-control calls from here on share one shape: false when there is no service or
		// the call fails, with the exception message appended to the log.
		ICarSignalManager service= getService();
		if(service!=null){
			try{
				return service.requestAutoUpdateBeforeShutdown(openScreen);
			}catch(RemoteException e){
				Log.e(TAG, "Dead object in requestAutoUpdateBeforeShutdown(), resetService"+e.getMessage());
				resetService();
				return false;
			}
		}
		return false;
	}
	
	public boolean preventShutdownForUpdate(int updateType){
		ICarSignalManager service= getService();
		if(service!=null){
			try{
				return service.preventShutdownForUpdate(updateType);
			}catch(RemoteException e){
				Log.e(TAG, "Dead object in preventShutdownForUpdate(), resetService"+e.getMessage());
				resetService();
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Counterpart of preventShutdownForUpdate; nothing here checks that the same updateType was
	 * prevented first.
	 */
	public boolean allowShutdownAfterUpdate(int updateType){
		ICarSignalManager service= getService();
		if(service!=null){
			try{
				return service.allowShutdownAfterUpdate(updateType);
			}catch(RemoteException e){
				Log.e(TAG, "Dead object in allowShutdownAfterUpdate(), resetService"+e.getMessage());
				resetService();
				return false;
			}
		}
		return false;
	}

	/**
	 * Forwards the request flag as given; false on failure.
	 */
	public boolean controlEnterToUpgradeCheckingMode(boolean request) {
		ICarSignalManager service= getService();
		if(service!=null){
			try{
				return service.controlEnterToUpgradeCheckingMode(request);
			}catch(RemoteException e){
				Log.e(TAG, "Dead object in controlEnterToUpgradeCheckingMode(), resetService"+e.getMessage());
				resetService();
				return false;
			}
		}
		return false;
	}

	public boolean enterToUpgradeModeImmediately() {
		ICarSignalManager service= getService();
		if(service!=null){
			try{
				return service.enterToUpgradeModeImmediately();
			}catch(RemoteException e){
				Log.e(TAG, "Dead object in enterToUpgradeModeImmediately(), resetService"+e.getMessage());
				resetService();
				return false;
			}
		}
		return false;
	}

	/**
	 * Falls back to false, so an unreachable service reads as not in checking mode.
	 */
	public boolean isInEnterToUpgradeCheckingMode() {
		ICarSignalManager service= getService();
		if(service!=null){
			try{
				return service.isInEnterToUpgradeCheckingMode();
			}catch(RemoteException e){
				Log.e(TAG, "Dead object in isInEnterToUpgradeCheckingMode(), resetService"+e.getMessage());
				resetService();
				return false;
			}
		}
		return false;
	}

	/**
	 * Falls back to STATE_UPGRADE_IDLE, so checkInUpgradeMode(getIHUUpgradeMode()) is false when
	 * the service is missing or the call fails.
	 */
	public int getIHUUpgradeMode() {
		ICarSignalManager service= getService();
		if(service!=null){
			try{
				return service.getIHUUpgradeMode();
			}catch(RemoteException e){
				Log.e(TAG, "Dead object in getIHUUpgradeMode(), resetService"+e.getMessage());
				resetService();
				return STATE_UPGRADE_IDLE;
			}
		}
		return STATE_UPGRADE_IDLE;
	}
}
