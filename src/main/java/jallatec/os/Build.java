package jallatec.os;

public class Build {
	
	/**
     * Constant for unknown device type
     */
    public static final int DEVICE_TYPE_UNKNOWN = 0;
    
    
    /**
     * Always reports DEVICE_TYPE_UNKNOWN without probing the device.
     */
    public static final int getDeviceType(){
    	return DEVICE_TYPE_UNKNOWN;
    }
}
