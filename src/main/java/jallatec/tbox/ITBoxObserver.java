/*
 * Defines a Binder callback contract through which one process pushes status notifications to
 * listeners: connection flags, signal values, call and network info, version and identity strings,
 * byte counters, SIM state, mute flags, position data and update progress. A sender turns an
 * IBinder into an ITBoxObserver with Stub.asInterface. Across processes that yields a Proxy, which
 * flattens each call's arguments into a Parcel in a fixed order and sends it one-way under a
 * numeric code. On the receiving side, Stub.onTransact maps the code back to a method, reads the
 * arguments in the same order and calls the subclass's implementation. Write order, read order and
 * code numbers must stay in step on both sides.
 */
package jallatec.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * No method here returns a value, because each remote call is sent without a reply. When called
 * from another process, implementations run on the receiver's Binder threads rather than on the
 * sender's thread.
 */
public interface ITBoxObserver extends IInterface {
    /**
     * Boolean arguments in this interface travel as an int, 1 for true and 0 for false, and the
     * receiver treats any nonzero int as true.
     */
    void onTBoxConnectChanged(boolean connect) throws RemoteException;

    void onTBoxDeviceConnectChanged(boolean connect) throws RemoteException;

    void onTBoxSocketConnectChanged(boolean connect) throws RemoteException;

    void onSignalStrengthChanged(int csq, int dbm) throws RemoteException;

    void onXCallInfoChanged(int callType, int status, int callbackMode) throws RemoteException;

    void onNetworkInfoChanged(int type, int area, String operator, String ipAddress) throws RemoteException;

    void onTBoxVersionChanged(String vMPU, String vMCU, String vHW, String imsi, String imei, String iccid, String msisdn, String tboxid, String supplierID) throws RemoteException;

    void onRxTxBytesCountChanged(long tx, long rx) throws RemoteException;

    void onSIMCardInfoChange(int state, int networkStatus) throws RemoteException;

    void onTBoxMuteStatusChange(boolean status) throws RemoteException;

    void onTBoxSvtStatusChange(boolean status) throws RemoteException;

    /**
     * The widest argument list in the contract mixes doubles, a boolean, floats and ints, so its
     * wire layout is the easiest to break when a parameter is added or reordered.
     */
    void onSendGPSInfo(double latitude, double longitude, double altitude, boolean posCanBeTrusted, float direction, int time, float speed, int posState) throws RemoteException;

    void onStartXCallBusinessChanged(int state) throws RemoteException;

    void onSendFotaUpdateInfo(String currentVersion, int currentVersionCode, String baseVersion, int baseVersionCode) throws RemoteException;

    void onFOTAUpdateStatusChange(int step, int progress) throws RemoteException;

    /**
     * The receiving side of the contract: an implementation extends Stub, and Binder hands each
     * incoming transaction to onTransact, which decodes it and calls the matching abstract method.
     * Stub is also the entry point for senders through asInterface.
     */
    public static abstract class Stub extends Binder implements ITBoxObserver {
        /**
         * This name must be identical on both sides. It is written as the token before every call
         * and checked when the call arrives.
         */
        private static final String DESCRIPTOR = "jallatec.tbox.ITBoxObserver";
        /**
         * These codes are part of the wire contract: both sides must number each method alike.
         */
        static final int TRANSACTION_onTBoxConnectChanged = 1;
        static final int TRANSACTION_onTBoxDeviceConnectChanged = 2;
        static final int TRANSACTION_onTBoxSocketConnectChanged = 3;
        static final int TRANSACTION_onSignalStrengthChanged = 4;
        static final int TRANSACTION_onXCallInfoChanged = 5;
        static final int TRANSACTION_onNetworkInfoChanged = 6;
        static final int TRANSACTION_onTBoxVersionChanged = 7;
        static final int TRANSACTION_onRxTxBytesCountChanged = 8;
        static final int TRANSACTION_onSIMCardInfoChange = 9;
        static final int TRANSACTION_onTBoxMuteStatusChange = 10;
        static final int TRANSACTION_onTBoxSvtStatusChange = 11;
        static final int TRANSACTION_onSendGPSInfo = 12;
        static final int TRANSACTION_onStartXCallBusinessChanged = 13;
        static final int TRANSACTION_onSendFotaUpdateInfo = 14;
        static final int TRANSACTION_onFOTAUpdateStatusChange = 15;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * return it directly when sender and receiver share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder is a Stub in this same process, that
         * object is returned as is, so calls become plain Java calls that run synchronously on the
         * caller's thread, with no parceling and no one-way behavior. Otherwise each call of this
         * method wraps the binder in a new Proxy.
         */
        public static ITBoxObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // The instanceof test sends a local object that is registered under this
                // descriptor but has another type down the Proxy path instead of into a failing
                // cast.
                return iin != null && iin instanceof ITBoxObserver ? (ITBoxObserver) iin : new ITBoxObserver.Stub.Proxy(obj);
            }
        }

        /**
         * The Stub is itself the Binder, so this is the object handed to a sender, which then
         * wraps it through asInterface.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true for each of the fifteen callback codes, which tells Binder the call was
         * handled. The reply parcel is never written for them, because senders pass none. Each
         * case first checks the interface token, then reads the arguments in exactly the order the
         * matching Proxy method wrote them.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onTBoxConnectChanged: {
                    // enforceInterface throws if the token written by the sender differs from
                    // DESCRIPTOR, so a mismatched peer fails before any argument is read or any
                    // callback runs.
                    data.enforceInterface(DESCRIPTOR);
                    // The int becomes a boolean by comparison with zero: 1 gives true, 0 gives
                    // false, and any other value, such as 2, also gives true.
                    boolean _arg0 = 0 != data.readInt();
                    this.onTBoxConnectChanged(_arg0);
                    return true;
                }
                case TRANSACTION_onTBoxDeviceConnectChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = 0 != data.readInt();
                    this.onTBoxDeviceConnectChanged(_arg0);
                    return true;
                }
                case TRANSACTION_onTBoxSocketConnectChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = 0 != data.readInt();
                    this.onTBoxSocketConnectChanged(_arg0);
                    return true;
                }
                case TRANSACTION_onSignalStrengthChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.onSignalStrengthChanged(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onXCallInfoChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    this.onXCallInfoChanged(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_onNetworkInfoChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.onNetworkInfoChanged(_arg0, _arg1, _arg2, _arg3);
                    return true;
                }
                case TRANSACTION_onTBoxVersionChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // These nine strings carry no tags and are matched purely by position.
                    // Reordering the parameters on one side alone would silently shift values, for
                    // example putting the fourth string into the fifth parameter.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    String _arg8 = data.readString();
                    this.onTBoxVersionChanged(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    return true;
                }
                case TRANSACTION_onRxTxBytesCountChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // tx is read first and rx second, mirroring the write order in the Proxy; both
                    // are 64-bit, so reading either with readInt would misalign the data.
                    long _arg0 = data.readLong();
                    long _arg1 = data.readLong();
                    this.onRxTxBytesCountChanged(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onSIMCardInfoChange: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.onSIMCardInfoChange(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onTBoxMuteStatusChange: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = 0 != data.readInt();
                    this.onTBoxMuteStatusChange(_arg0);
                    return true;
                }
                case TRANSACTION_onTBoxSvtStatusChange: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = 0 != data.readInt();
                    this.onTBoxSvtStatusChange(_arg0);
                    return true;
                }
                case TRANSACTION_onSendGPSInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // The layout is three doubles, an int standing for the boolean, a float, an
                    // int, a float and an int. Reading any field with the wrong type misreads it
                    // and every field after it, so this sequence must match onSendGPSInfo in the
                    // Proxy exactly.
                    double _arg0 = data.readDouble();
                    double _arg1 = data.readDouble();
                    double _arg2 = data.readDouble();
                    boolean _arg3 = 0 != data.readInt();
                    float _arg4 = data.readFloat();
                    int _arg5 = data.readInt();
                    float _arg6 = data.readFloat();
                    int _arg7 = data.readInt();
                    this.onSendGPSInfo(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    return true;
                }
                case TRANSACTION_onStartXCallBusinessChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.onStartXCallBusinessChanged(_arg0);
                    return true;
                }
                case TRANSACTION_onSendFotaUpdateInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Strings and ints alternate here; this string, int, string, int order must
                    // match what the Proxy writes.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    this.onSendFotaUpdateInfo(_arg0, _arg1, _arg2, _arg3);
                    return true;
                }
                case TRANSACTION_onFOTAUpdateStatusChange: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.onFOTAUpdateStatusChange(_arg0, _arg1);
                    return true;
                }
                // INTERFACE_TRANSACTION is the framework's descriptor query. Answering with
                // DESCRIPTOR lets a remote caller learn which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Unknown codes go to Binder, which handles its own system codes and otherwise
                // returns false to report the call as unhandled.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The sending side, used when the receiver lives in another process. Each method packs its
         * arguments into a fresh Parcel and sends it; the only state kept is the remote binder.
         */
        private static class Proxy implements ITBoxObserver {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder rather than this wrapper, so passing this object
             * back through Binder carries the original reference.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Gives the same DESCRIPTOR that onTransact returns for an INTERFACE_TRANSACTION
             * query.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onTBoxConnectChanged(boolean connect) throws RemoteException {
                // Parcels come from a shared pool. The finally block returns this one even when
                // transact throws, for example a RemoteException when the receiving process has
                // died.
                Parcel _data = Parcel.obtain();

                try {
                    // The token must come before the arguments, because the receiver's
                    // enforceInterface reads it first.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(connect ? 1 : 0);
                    // No reply parcel is passed, and the method returns without waiting for the
                    // receiver to run the callback.
                    this.mRemote.transact(TRANSACTION_onTBoxConnectChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onTBoxDeviceConnectChanged(boolean connect) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(connect ? 1 : 0);
                    // Like every method in this Proxy, this is sent one-way with no reply parcel,
                    // so an exception thrown inside the receiver's callback never reaches this
                    // caller.
                    this.mRemote.transact(TRANSACTION_onTBoxDeviceConnectChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onTBoxSocketConnectChanged(boolean connect) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(connect ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_onTBoxSocketConnectChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onSignalStrengthChanged(int csq, int dbm) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // csq goes first and dbm second; the receiver maps its first and second
                    // readInt to them by position alone.
                    _data.writeInt(csq);
                    _data.writeInt(dbm);
                    this.mRemote.transact(TRANSACTION_onSignalStrengthChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onXCallInfoChanged(int callType, int status, int callbackMode) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(callType);
                    _data.writeInt(status);
                    _data.writeInt(callbackMode);
                    this.mRemote.transact(TRANSACTION_onXCallInfoChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onNetworkInfoChanged(int type, int area, String operator, String ipAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(area);
                    // Both strings follow the two ints, and the receiving case reads them with
                    // readString in the same two positions.
                    _data.writeString(operator);
                    _data.writeString(ipAddress);
                    this.mRemote.transact(TRANSACTION_onNetworkInfoChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onTBoxVersionChanged(String vMPU, String vMCU, String vHW, String imsi, String imei, String iccid, String msisdn, String tboxid, String supplierID) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The nine strings are written in parameter order, and the receiver assigns
                    // them by position only.
                    _data.writeString(vMPU);
                    _data.writeString(vMCU);
                    _data.writeString(vHW);
                    _data.writeString(imsi);
                    _data.writeString(imei);
                    _data.writeString(iccid);
                    _data.writeString(msisdn);
                    _data.writeString(tboxid);
                    _data.writeString(supplierID);
                    this.mRemote.transact(TRANSACTION_onTBoxVersionChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onRxTxBytesCountChanged(long tx, long rx) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // tx is written before rx, and the receiver reads them into its first and
                    // second parameters in that order.
                    _data.writeLong(tx);
                    _data.writeLong(rx);
                    this.mRemote.transact(TRANSACTION_onRxTxBytesCountChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onSIMCardInfoChange(int state, int networkStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    _data.writeInt(networkStatus);
                    this.mRemote.transact(TRANSACTION_onSIMCardInfoChange, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onTBoxMuteStatusChange(boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_onTBoxMuteStatusChange, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onTBoxSvtStatusChange(boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_onTBoxSvtStatusChange, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onSendGPSInfo(double latitude, double longitude, double altitude, boolean posCanBeTrusted, float direction, int time, float speed, int posState) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(latitude);
                    _data.writeDouble(longitude);
                    _data.writeDouble(altitude);
                    // posCanBeTrusted goes out as an int between altitude and direction, the
                    // position where the receiver's readInt expects it.
                    _data.writeInt(posCanBeTrusted ? 1 : 0);
                    _data.writeFloat(direction);
                    _data.writeInt(time);
                    _data.writeFloat(speed);
                    _data.writeInt(posState);
                    this.mRemote.transact(TRANSACTION_onSendGPSInfo, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onStartXCallBusinessChanged(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    this.mRemote.transact(TRANSACTION_onStartXCallBusinessChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onSendFotaUpdateInfo(String currentVersion, int currentVersionCode, String baseVersion, int baseVersionCode) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This string, int, string, int order is the one the receiving case reads
                    // back.
                    _data.writeString(currentVersion);
                    _data.writeInt(currentVersionCode);
                    _data.writeString(baseVersion);
                    _data.writeInt(baseVersionCode);
                    this.mRemote.transact(TRANSACTION_onSendFotaUpdateInfo, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void onFOTAUpdateStatusChange(int step, int progress) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // step then progress, two ints whose order the receiver relies on.
                    _data.writeInt(step);
                    _data.writeInt(progress);
                    this.mRemote.transact(TRANSACTION_onFOTAUpdateStatusChange, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }
        }
    }
}
