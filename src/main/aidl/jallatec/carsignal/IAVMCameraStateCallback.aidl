package jallatec.carsignal;

interface IAVMCameraStateCallback {
    void onCameraStateChange(int index, int value);
}
