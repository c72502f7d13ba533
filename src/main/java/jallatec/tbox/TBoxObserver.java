/*
 * Gives every ITBoxObserver callback an empty body, so a listener can extend this class and
 * override only the notifications it needs; callbacks it does not override are received and
 * dropped. It inherits the Stub's decoding in onTransact, so an instance can be handed to a sender
 * directly as a Binder.
 */
package jallatec.tbox;

import android.os.RemoteException;

/**
 * The class stays abstract even though it declares no abstract methods, so it must be subclassed
 * before use, even when no callback is overridden.
 */
public abstract class TBoxObserver extends ITBoxObserver.Stub {
    public TBoxObserver() {
    }

    public void onTBoxConnectChanged(boolean connect) throws RemoteException {
    }

    public void onTBoxSocketConnectChanged(boolean connect) throws RemoteException {
    }

    public void onTBoxDeviceConnectChanged(boolean connect) throws RemoteException {
    }

    public void onSignalStrengthChanged(int csq, int dbm) throws RemoteException {
    }

    public void onXCallInfoChanged(int callType, int status, int callbackMode) throws RemoteException {
    }

    public void onNetworkInfoChanged(int type, int area, String operator, String ipAddress) throws RemoteException {
    }

    public void onTBoxVersionChanged(String vMPU, String vMCU, String vHW, String imsi, String imei, String iccid, String msisdn, String tboxid, String supplierID) throws RemoteException {
    }

    public void onRxTxBytesCountChanged(long tx, long rx) throws RemoteException {
    }

    public void onSIMCardInfoChange(int state, int networkStatus) throws RemoteException {
    }

    public void onSendGPSInfo(double latitude, double longitude, double altitude, boolean posCanBeTrusted, float direction, int time, float speed, int posState) throws RemoteException {
    }

    public void onFOTAUpdateStatusChange(int step, int progress) throws RemoteException {
    }

    public void onTBoxMuteStatusChange(boolean status) throws RemoteException {
    }

    public void onTBoxSvtStatusChange(boolean status) throws RemoteException {
    }

    public void onSendFotaUpdateInfo(String currentVersion, int currentVersionCode, String baseVersion, int baseVersionCode) throws RemoteException {
    }

    public void onStartXCallBusinessChanged(int state) throws RemoteException {
    }
}
