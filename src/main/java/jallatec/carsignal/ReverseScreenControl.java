/*
 * Binder stub whose take-screen and release-screen callbacks both return true and do nothing else.
 */
package jallatec.carsignal;

import android.os.RemoteException;

public class ReverseScreenControl extends IReverseScreenControl.Stub {
    public ReverseScreenControl(){
    }

    @Override
    public boolean onReverseTakeScreen() throws RemoteException {
        return true;
    }

    @Override
    public boolean onReverseReleaseScreen() throws RemoteException {
        return true;
    }

}
