/*
 * Turns CAN commands into calls on a DeviceOperator, which the constructor builds from the device
 * and com IDs and opens at once. Each control method passes its command and arguments straight
 * through and returns the DeviceOperator result unchanged. CANDeviceClose closes that operator.
 */
package jallatec.canbus;

import jallatec.os.DeviceOperator;

public abstract class CANBusOperator extends ICANBusOperator.Stub {
    private DeviceOperator mDeviceOp;

    public CANBusOperator(int devID,int comID) {
        mDeviceOp = new DeviceOperator(devID,comID);
        mDeviceOp.open();
    }

    @Override
    public int CANControl(int cmd, int[] args) {
        return mDeviceOp.control(cmd, args);
    }

    @Override
    public int CANControlBytes(int cmd, byte[] args) {
        return mDeviceOp.control(cmd, args);
    }

    @Override
    public String CANStringControl(int cmd) {
        return mDeviceOp.control(cmd);
    }

    @Override
    public int CANDeviceClose() {
        return mDeviceOp.close();
    }
}
