package jallatec.canbus;

interface ICANBusOperator {
    int CANControl(int cmd, in int[] args);
    int CANControlBytes(int cmd, in byte[] args);
    String CANStringControl(int cmd);
    int CANDeviceClose();
}
