/*
 * Supplies empty defaults for two callbacks of the IBCMConfigObserver binder stub, so subclasses
 * override only those they need.
 */
package jallatec.bcmconfig;

public abstract class BCMConfigObserver extends IBCMConfigObserver.Stub {
    @Override
    public void onMirrorAutoFoldOptionsChanged(int mirrorAutoFoldOption) throws android.os.RemoteException {

    }
    @Override
    public void onPassiveSinglePointEntryOptionChanged(int passiveSinglePointEntryOption) throws android.os.RemoteException {

    }
}
