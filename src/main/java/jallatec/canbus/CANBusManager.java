package jallatec.canbus;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;

/**
 * Client-side wrapper around the jallatec_canbus_service binder. Getters never throw on a failed
 * call: they log the RemoteException, try to reconnect, and return null or the matching UNKNOWN
 * value. On the emulator no service is contacted, and every getter returns those same values.
 */
public class CANBusManager {
	/**
	 * The int sentinel is widened to long and scaled: -2147483648 * 1000 = -2147483648000. Cast
	 * back to int it becomes 0, because its low 32 bits are all zero.
	 */
	public static final long ODOMETER_UNKNOWN = (long)0x80000000 * 1000L;
	public static final int TEMPERATURE_UNKNOWN = 0x80000000;

	public static final int CAN_STATE_NORMAL = 1;
	public static final int CAN_STATE_ERROR = 0;
	public static final int CAN_STATE_UNKNOWN = -1;

	/**
	 * 0x80000000 is Integer.MIN_VALUE (-2147483648), the unknown value shared by the int getters
	 * below.
	 */
	public static final int ENGINE_STATUS_UNKNOWN					= 0x80000000;	
	public static final int ENGINE_STATUS_STOPPED					= 0x00;	
	public static final int ENGINE_STATUS_STARTING					= 0x02;	
	public static final int ENGINE_STATUS_RUNNING					= 0x01;	
	public static final int ENGINE_STATUS_STOPPING					= 0x04;
	
	
	public static final int BRAKE_PAD_STATUS_UNKNOWN		  = 0x80000000;	
	public static final int BRAKE_PAD_STATUS_LOW				  = 0x00;	// 刹车片磨损报警信号 : 车辆报警 
	public static final int BRAKE_PAD_STATUS_NORMAL			  = 0x01;	// 刹车片磨损报警信号 : 正常 
	
	public static final int BRAKE_FLUID_STATUS_UNKNOWN		= 0x80000000;	
	public static final int BRAKE_FLUID_STATUS_LOW			  = 0x00;		
	public static final int BRAKE_FLUID_STATUS_Normal	  	= 0x01;	
	
	public static final int BRAKE_WIPER_STATUS_UNKNOWN	 	= 0x80000000;	
	public static final int BRAKE_WIPER_STATUS_LOW			  = 0x00;		
	public static final int BRAKE_WIPER_STATUS_Normal  		= 0x01;	
	
	public static final int ILLUMINATION_UNKNOWN			  = 0x80000000;
	
	public static final int ILLUMINATION_OFF			  = 0x00000000;
	public static final int ILLUMINATION_RANK_1       = 0x00000001;
	public static final int ILLUMINATION_RANK_2         = 0x00000002;
	public static final int ILLUMINATION_RANK_3			  = 0x00000003;
	public static final int ILLUMINATION_RANK_4       	= 0x00000004;
		
	public static final int FUEL_CONSUMPTION_UNKNOWN			  = 0x80000000;	
	
	
	public static final int BATTERY_VOLTATE_LEVEL_NORMAL	 	= 0x00;
	public static final int BATTERY_VOLTATE_LEVEL_LOW_1			= 0x01;
	public static final int BATTERY_VOLTATE_LEVEL_HIGH_1	  	= 0x02;
	public static final int BATTERY_VOLTATE_LEVEL_LOW_2			= 0x03;
	public static final int BATTERY_VOLTATE_LEVEL_HIGH_2	  	= 0x04;
	public static final int BATTERY_VOLTATE_LEVEL_LOW_3			= 0x05;
	public static final int BATTERY_VOLTATE_LEVEL_HIGH_3	  	= 0x06;
	
	
	public static final int VEHICLE_KEY_UNKNOWN			  = 0x80000000;	
	public static final int VEHICLE_KEY_OFF										=0 ;
	public static final int VEHICLE_KEY_ACC										=1 ;
	public static final int VEHICLE_KEY_CRANK									=2 ;
	public static final int VEHICLE_KEY_RUN										=3 ;	
	
	public static final int VEHICLE_SPEED_UNKNOWN					= 0x80000000;
	public static final int ENGINE_SPEED_UNKNOWN					= 0x80000000;		

	/**
	 * Null on the emulator. Otherwise it is set in the constructor, which throws rather than leave
	 * it null, so the getters do not check it.
	 */
	private ICANBusService mService;
	private Context mContext;
	private boolean mEmulator = false;

	private static final String TAG = "CanBusManager";
	
	/**
	 * Looks the service up and rebinds mService. If the service is not registered yet, this asks
	 * for it to be started and returns false, leaving mService unchanged. startService is
	 * asynchronous, so a later lookup may succeed.
	 */
	private boolean getService() {
		IBinder b = ServiceManager.getService("jallatec_canbus_service");
		if (b != null) {
			mService = ICANBusService.Stub.asInterface(b);
			return true;
		} else {
			Intent canserviceIntent = new Intent();
			canserviceIntent.setAction("android.intent.action.START_CANBUS_SERVICE");
			canserviceIntent.addCategory("android.intent.category.CANBUS");
			mContext.startService(canserviceIntent);
			return false;
		}
	}

	public CANBusManager(Context context) {
		// This check runs before mContext is stored, so on the emulator mContext stays null and
		// getService is never reached.
		if (SystemProperties.get("ro.kernel.qemu").equals("1")) {
			mEmulator = true;
			return;
		}
		mContext = context;
		// The start request has already been sent when this throws, so a later construction may
		// find the service running.
		if (!getService())
			throw new RuntimeException("CanBus service not available!");
		Log.d(TAG, "new CANBusManager");
	}

	public void registerCANBusListener(CANBusListener cb) {
		// The emulator property is re-read on every call, and on the emulator the method returns
		// without registering.
		if (SystemProperties.get("ro.kernel.qemu").equals("1")) {
			mEmulator = true;
			return;
		}

		// Reached only when mService is null. Unlike getService, this lookup throws instead of
		// starting the service.
		if (mService == null) {
			IBinder b = ServiceManager.getService("jallatec_canbus_service");
			if (b == null){
				throw new RuntimeException("Canbus service not available!");
			}
			mService = ICANBusService.Stub.asInterface(b);
		}

		// A RemoteException is swallowed, so the listener can stay unregistered without any sign.
		try {
			mService.addCallback(cb);
		} catch (RemoteException ex) {
		}
	}

	public void unregisterCANBusListener(CANBusListener cb) {
		// Mirrors registerCANBusListener, and a RemoteException during removal is ignored.
		if (SystemProperties.get("ro.kernel.qemu").equals("1")) {
			mEmulator = true;
			return;
		}

		if (mService == null) {
			IBinder b = ServiceManager.getService("jallatec_canbus_service");
			if (b == null){
				throw new RuntimeException("Canbus service not available!");
			}
			mService = ICANBusService.Stub.asInterface(b);
		}

		try {
			mService.removeCallback(cb);
		} catch (RemoteException ex) {
		}

	}

	/**
	 * Get the vehicle odometer.
	 * 
	 * @return Return the vehicle odometer. Or
	 *         {@link CANBusManager#ODOMETER_UNKNOWN} if the vehicle odometer is
	 *         unknown.
	 */
	public long getOdometerLong() {
		if (mEmulator)
			return ODOMETER_UNKNOWN;
		try {
			return mService.getOdometer();
		} catch (RemoteException ex) {
			// Reconnects for the next call, but this call still returns the unknown value.
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return ODOMETER_UNKNOWN;
		}
	}

	/**
	 * Get the vehicle odometer, narrowed to int.
	 * 
	 * @return Return the vehicle odometer cast to int.
	 */
	public int getOdometer() {
		// Narrowing keeps only the low 32 bits: ODOMETER_UNKNOWN becomes 0, and readings above
		// Integer.MAX_VALUE wrap.
		return (int) getOdometerLong();
	}

	/**
	 * Get door open/close status.
	 * 
	 * @return Return a {@link jallatec.canbus.DoorStatus DoorStatus} object. Or
	 *         null if the status is unknown.
	 */
	public DoorStatus getDoorStatus() {
		// Null here means the emulator or a failed call. A null returned by the service is passed
		// through unchanged.
		if (mEmulator)
			return null;
		try {
			return mService.getDoorStatus();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}

	}
	/**
	 * Get vehicle light status.
	 * 
	 * @return Return a {@link jallatec.canbus.LightStatus LightStatus} object. Or
	 *         null if the status is unknown.
	 */
	public LightStatus getLightStatus() {
		if (mEmulator)
			return null;
		try {
			return mService.getLightStatus();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}
	}

	/**
	 * Get vehicle gear status.
	 * 
	 * @return Return a {@link jallatec.canbus.GearStatus GearStatus} object. Or
	 *         null if the status is unknown.
	 */
	public GearStatus getGearStatus() {
		if (mEmulator)
			return null;
		try {
			return mService.getGearStatus();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}
	}

	/**
	 * Get vehicle outside temperature.
	 * 
	 * @return Return temperature value. Or
	 *         {@link CANBusManager#TEMPERATURE_UNKNOWN} if temperature is
	 *         unknown.
	 */
	public int getOutsideTemperatureValue() {
		if (mEmulator)
			return TEMPERATURE_UNKNOWN;
		try {
			return mService.getOutsideTemperatureValue();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return TEMPERATURE_UNKNOWN;
		}
	}

	/**
	 * Get vehicle inside temperature.
	 * 
	 * @return Return temperature value. Or
	 *         {@link CANBusManager#TEMPERATURE_UNKNOWN} if temperature is
	 *         unknown.
	 */
	public int getInsideTemperatureValue() {
		if (mEmulator)
			return TEMPERATURE_UNKNOWN;
		try {
			return mService.getInsideTemperatureValue();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return TEMPERATURE_UNKNOWN;
		}
	}
	
	/**
	 * Get vehicle driving mileage.
	 * 
	 * @return Return mileage value or
	 *         {@link CANBusManager#ODOMETER_UNKNOWN} if mileage is unknown.
	 */
	public long getDrivingMileage() {
		if (mEmulator)
			return ODOMETER_UNKNOWN;
		try {
			return mService.getDrivingMileage();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return ODOMETER_UNKNOWN;
		}
	}

	/**
	 * Get trip1 info.
	 * 
	 * @return Return a {@link jallatec.canbus.TripInfo TripInfo} object or null if
	 *         trip1 info is unknown.
	 */
	public TripInfo getTripInfo1() {
		if (mEmulator)
			return null;
		try {
			return mService.getTripInfo1();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}
	}

	/**
	 * Get trip2 info.
	 * 
	 * @return Return a {@link jallatec.canbus.TripInfo TripInfo} object or null if
	 *         trip2 info is unknown.
	 */
	public TripInfo getTripInfo2() {
		if (mEmulator)
			return null;
		try {
			return mService.getTripInfo2();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}
	}

	/**
	 * Get window status of vehicle.
	 * 
	 * @return Return a {@link jallatec.canbus.WindowStatus WindowStatus} object or
	 *         null if window status is unknown.
	 */
	public WindowStatus getWindowStatus() {
		if (mEmulator)
			return null;
		try {
			return mService.getWindowStatus();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}
	}

    /** 
* Get vehicle wheel speed.
* 
* @return Return wheel speed or null if wheel speed is unknown. 
*/ 
	public WheelSpeed getWheelSpeed() { 
	     if(mEmulator) 
			return null; 
		 try { 
			 return mService.getWheelSpeed(); 
		 } catch (RemoteException ex) { 
			 Log.e(TAG, "CanBusManagerService died, relaunch!"); 
			 getService(); 
			 return null; 
		 } 
	} 

	/**
	 * Get fuel level of vehicle.
	 * 
	 * @return Return a {@link jallatec.canbus.FuelLevel FuelLevel} object or null
	 *         if fuel level is unknown.
	 */
	public FuelLevel getFuelLevelValue() {
		if (mEmulator)
			return null;
		try {
			return mService.getFuelLevel();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}
	}

	/**
	 * Get wheel count of vehicle.
	 * 
	 * @return Return a {@link jallatec.canbus.WheelCount WheelCount} object or null
	 *         if wheel count data is unknown.
	 */
	public WheelCount getWheelCount() {
		if (mEmulator)
			return null;
		try {
			return mService.getWheelCount();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}
	}

	/**
	 * Get engine temperature of vehicle.
	 * 
	 * @return Return temperature value. Or
	 *         {@link CANBusManager#TEMPERATURE_UNKNOWN} if temperature is
	 *         unknown.
	 */
	public int getEngineTemperature() {
		if (mEmulator)
			return TEMPERATURE_UNKNOWN;
		try {
			return mService.getEngineTemperature();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return TEMPERATURE_UNKNOWN;
		}
	}

	/**
	 * Get brake pad status of vehicle.
	 * 
	 * @return Return a {@link jallatec.canbus.BrakePadStatus BrakePadStatus}
	 *         object or null if brake pad status is unknown.
	 */
	public BrakePadStatus getBrakePadStatus() {
		if (mEmulator)
			return null;
		try {
			return mService.getBrakePadStatus();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}
	}

	public int getBrakeFluidStatus() {
		if (mEmulator)
			return BRAKE_FLUID_STATUS_UNKNOWN;
		try {
			return mService.getBrakeFluidStatus();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return BRAKE_FLUID_STATUS_UNKNOWN;
		}
	}

	public int getWiperFluidStatus() {
		if (mEmulator)
			return BRAKE_WIPER_STATUS_UNKNOWN;
		try {
			return mService.getWiperFluidStatus();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return BRAKE_WIPER_STATUS_UNKNOWN;
		}
	}

	/**
	 * Get comprehensive fuel consumption of vehicle.
	 * 
	 * @return Return comprehensive fuel consumption or
	 *         {@link CANBusManager#FUEL_CONSUMPTION_UNKNOWN} if fuel consumption is
	 *         unknown.
	 */
	public int getComprehensiveFuelConsumption() {
		if (mEmulator)
			return FUEL_CONSUMPTION_UNKNOWN;
		try {
			return mService.getComprehensiveFuelConsumption();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return FUEL_CONSUMPTION_UNKNOWN;
		}
	}
	
	
	/**
	 * Get instant fuel consumption of vehicle.
	 * 
	 * @return Return instant fuel consumption or
	 *         {@link CANBusManager#FUEL_CONSUMPTION_UNKNOWN} if fuel consumption is
	 *         unknown.
	 */
	public int getInstantFuelConsumption() {
		if (mEmulator)
			return FUEL_CONSUMPTION_UNKNOWN;
		try {
			return mService.getInstantFuelConsumption();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return FUEL_CONSUMPTION_UNKNOWN;
		}
	}

	// Same as getComprehensiveFuelConsumption().
	public int getFuelConsumption() {
		return getComprehensiveFuelConsumption();
	}

	public int getEngineStatus() {
		if (mEmulator)
			return ENGINE_STATUS_UNKNOWN;
		try {
			return mService.getEngineStatus();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return ENGINE_STATUS_UNKNOWN;
		}
	}

	/**
	 * Get vehicle battery state.
	 * 
	 * @return Return a {@link jallatec.canbus.BatteryState BatteryState} object or
	 *         null if battery state is unknown.
	 */
	public BatteryState getBatteryState() {
		if (mEmulator)
			return null;
		try {
			return mService.getBatteryState();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}
	}

	/**
	 * Get seat belt state.
	 * 
	 * @return Return a {@link jallatec.canbus.Seatbelt Seatbelt} object or null if
	 *         seat belt state is unknown.
	 */
	public Seatbelt getSeatBeltStatus() {
		if (mEmulator)
			return null;
		try {
			return mService.getSeatBeltStatus();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}
	}

	/**
	 * Get illumination value.
	 * 
	 * @return Return illumination value or
	 *         {@link CANBusManager#ILLUMINATION_UNKNOWN} if it is unknown.
	 */
	public int getIlluminationValue() {
		if (mEmulator)
			return ILLUMINATION_UNKNOWN;
		try {
			return mService.getIllumination();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return ILLUMINATION_UNKNOWN;
		}
	}

	public VehicleIO getVehicleIO() {
		if (mEmulator)
			return null;
		try {
			return mService.getVehicleIO();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return null;
		}

	}

	// 第二ODO
	public long getSecondaryOdometerLong() {
		if (mEmulator)
			return ODOMETER_UNKNOWN;
		try {
			return mService.getSecondaryOdometer();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return ODOMETER_UNKNOWN;
		}
	}

	public int getSecondaryOdometer() {
		// Same narrowing as getOdometer: the unknown value becomes 0.
		return (int) getSecondaryOdometerLong();
	}

	public int getVehicleKeyStatus() {
		if (mEmulator)
			return VEHICLE_KEY_UNKNOWN;
		try {
			return mService.getVehicleKeyState();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return VEHICLE_KEY_UNKNOWN;
		}
	}
	
	public int getVehicleSpeed() {
		if (mEmulator)
			return VEHICLE_SPEED_UNKNOWN;
		try {
			return mService.getVehicleSpeed();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return VEHICLE_SPEED_UNKNOWN;
		}
	}
	
	public int getEngineSpeed() {
		if (mEmulator)
			return ENGINE_SPEED_UNKNOWN;
		try {
			return mService.getEngineSpeed();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return ENGINE_SPEED_UNKNOWN;
		}
	}
	
	/**
	 * Send factory mode information.
	 */
	public void setFactoryModeResult(int length, String infoStr) {
		if (mEmulator)
			return;
		try {
			// length is forwarded as given and is not derived from infoStr.
			mService.setFactoryModeResult(length, infoStr);
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
		}
	}

	/**
	 * Clear the SOS event.
	 * 
	 * @return Return the service result, true on the emulator, or false if
	 *         the service call failed.
	 */
	public boolean clearSOSEvent() {
		// The emulator reports success without doing anything.
		if (mEmulator)
			return true;
		try {
			return mService.clearSOSEvent();
		} catch (RemoteException ex) {
			Log.e(TAG, "CanBusManagerService died, relaunch!");
			getService();
			return false;
		}
	}

}
