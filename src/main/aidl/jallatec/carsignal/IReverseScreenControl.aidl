package jallatec.carsignal;

interface IReverseScreenControl {
    boolean onReverseTakeScreen();
    boolean onReverseReleaseScreen();
}
