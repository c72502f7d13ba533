/*
 * Package install observer stub whose callback ignores the package name and result code.
 */
package jallatec.content.pm;

import android.content.pm.IPackageInstallObserver;
import android.os.RemoteException;

public class PackageInstallObserverHelper extends IPackageInstallObserver.Stub {

    @Override
    public void packageInstalled(String packageName, int returnCode) throws RemoteException {

    }
}
