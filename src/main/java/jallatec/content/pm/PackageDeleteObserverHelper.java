/*
 * Package delete observer stub that discards deletion results, both from the name-and-code
 * callback and from an extra boolean overload.
 */
package jallatec.content.pm;

import android.content.pm.IPackageDeleteObserver;
import android.os.RemoteException;

public class PackageDeleteObserverHelper extends IPackageDeleteObserver.Stub {

    public void packageDeleted(boolean success) throws RemoteException {
    }

    @Override
    public void packageDeleted(String packageName, int returnCode) throws RemoteException {

    }
}
