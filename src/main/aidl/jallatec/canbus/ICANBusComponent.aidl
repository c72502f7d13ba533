package jallatec.canbus;

interface ICANBusComponent {
    boolean onCANBusState(int state);
}
