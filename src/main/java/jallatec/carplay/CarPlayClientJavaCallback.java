/*
 * Gives both callback methods empty bodies, so subclasses override only the callbacks they handle.
 */
package jallatec.carplay;

import android.os.RemoteException;

public abstract class CarPlayClientJavaCallback extends ICarPlayClientJavaCallback.Stub {
    @Override
    public void onVideoStreamWrite(byte[] buffer) throws RemoteException {

    }

    @Override
    public void onCarPlayMsgCallback(byte messageID, byte[] data) throws RemoteException {

    }
}
