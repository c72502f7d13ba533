/*
 * Binder stub that accepts camera state changes and ignores each one.
 */
package jallatec.carsignal;

import android.os.RemoteException;

public class AVMCameraStateCallback extends IAVMCameraStateCallback.Stub {
    @Override
    public void onCameraStateChange(int index, int value) throws RemoteException {
    }
}
