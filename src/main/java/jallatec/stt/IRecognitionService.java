/*
 * Defines a Binder IPC contract for a speech recognition service with eight void calls. Five of
 * them also pass a listener binder. Stub is the service-side base class: onTransact checks the
 * interface token, reads the arguments in the order Proxy wrote them, and calls the matching
 * abstract method that a subclass implements. Proxy is the client side: each method writes the
 * token and arguments into a Parcel and sends it with FLAG_ONEWAY, so it returns without waiting
 * for the service. asInterface decides whether a caller gets the local Stub or a Proxy.
 */
package jallatec.stt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 *This interface specifies the remote interface between the speech recognition manager and the remote
 *recognition service interface.
 */
public interface IRecognitionService extends IInterface
{
    void startListening(String Scene, IRecognitionListener listener) throws RemoteException;
    void stopListening(IRecognitionListener listener) throws RemoteException;
    void cancel(IRecognitionListener listener) throws RemoteException;
    void restart(IRecognitionListener listener) throws RemoteException;
    void AddNewLexicon(String Lexicon,String Scene) throws RemoteException;
    void RemoveLexicon(String Lexicon,String Scene) throws RemoteException;
    void getResult(int index, IRecognitionListener listener) throws RemoteException;
    void clearReference() throws RemoteException;


    abstract class Stub extends Binder implements IRecognitionService
    {
        /**
         * Written as the interface token by every Proxy call and checked by enforceInterface in
         * every branch, so client and service must use the same string. It is also the key under
         * which attachInterface and queryLocalInterface find the local object.
         */
        private static final String DESCRIPTOR = "jallatec.stt.IRecognitionService";
        /**
         * The transaction code alone selects the onTransact branch. The client's and the service's
         * copies of these numbers must be identical, or a call runs the wrong method.
         */
        static final int TRANSACTION_startListening = 1;
        static final int TRANSACTION_stopListening = 2;
        static final int TRANSACTION_cancel = 3;
        static final int TRANSACTION_restart = 4;
        static final int TRANSACTION_AddNewLexicon = 5;
        static final int TRANSACTION_RemoveLexicon = 6;
        static final int TRANSACTION_getResult = 7;
        static final int TRANSACTION_clearReference = 8;

        public Stub() {
            // Registers this object under DESCRIPTOR, which lets queryLocalInterface in
            // asInterface return it directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IRecognitionService interface,
         * generating a proxy if needed.
         */
        public static IRecognitionService asInterface(IBinder obj)
        {
            // A null binder gives a null service rather than a Proxy, so callers must check the
            // result.
            if ((obj == null)) {
                return null;
            }
            // In the service's own process this finds the Stub itself. Calls then become plain
            // Java calls that run synchronously on the caller's thread, with no parceling and no
            // oneway behaviour.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRecognitionService))) {
                return (IRecognitionService)iin;
            }
            // Any other binder is a remote object, so calls to it are marshalled through Proxy.
            return new Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }


        /**
         * Proxy sends every call oneway with a null reply Parcel, so the call branches must never
         * write to reply. The INTERFACE_TRANSACTION branch is the only one that writes a reply.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code) {
                // Answers a remote request for the interface descriptor by writing DESCRIPTOR into
                // the reply.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startListening:
                {
                    // Must be the first read, because Proxy writes the token before any argument.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads Scene and then the listener binder, the same order Proxy writes them.
                    // If Proxy was given a null listener, it wrote a null binder, and the
                    // implementation receives a null listener.
                    String Scene = data.readString();
                    IRecognitionListener listener = IRecognitionListener.Stub.asInterface(data.readStrongBinder());
                    this.startListening(Scene,listener);
                    return true;
                }
                case TRANSACTION_stopListening:
                {
                    data.enforceInterface(DESCRIPTOR);
                    IRecognitionListener listener = IRecognitionListener.Stub.asInterface(data.readStrongBinder());
                    this.stopListening(listener);
                    return true;
                }
                case TRANSACTION_cancel:
                {
                    data.enforceInterface(DESCRIPTOR);
                    IRecognitionListener listener = IRecognitionListener.Stub.asInterface(data.readStrongBinder());
                    this.cancel(listener);
                    return true;
                }
                case TRANSACTION_restart:
                {
                    data.enforceInterface(DESCRIPTOR);
                    IRecognitionListener listener = IRecognitionListener.Stub.asInterface(data.readStrongBinder());
                    this.restart(listener);
                    return true;
                }
                case TRANSACTION_AddNewLexicon:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Lexicon is read before Scene, matching the order of the two writeString
                    // calls in Proxy.AddNewLexicon.
                    String Lexicon = data.readString();
                    String Scene = data.readString();
                    this.AddNewLexicon(Lexicon,Scene);
                    return true;
                }
                case TRANSACTION_RemoveLexicon:
                {
                    data.enforceInterface(DESCRIPTOR);
                    String Lexicon = data.readString();
                    String Scene = data.readString();
                    this.RemoveLexicon(Lexicon,Scene);
                    return true;
                }
                case TRANSACTION_getResult:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // The int index is read before the binder, mirroring Proxy.getResult.
                    int index = data.readInt();
                    IRecognitionListener listener = IRecognitionListener.Stub.asInterface(data.readStrongBinder());
                    this.getResult(index, listener);
                    return true;
                }
                case TRANSACTION_clearReference:
                {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearReference();
                    return true;
                }
            }
            // Codes that no branch matches fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRecognitionService
        {

            /**
             * The remote binder that every proxied call transacts on.
             */
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                // Returns the wrapped remote binder, not the Proxy, so writing this service into a
                // Parcel sends the original binder.
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            public void startListening(String Scene, IRecognitionListener listener) throws RemoteException
            {
                // The Parcel comes from the platform pool. The finally block recycles it even when
                // transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(Scene);
                    // A null listener is sent as a null binder, which Stub turns back into a null
                    // listener.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));

                    // With FLAG_ONEWAY and no reply Parcel, transact returns once the call is
                    // queued. An exception thrown inside the service's method never reaches this
                    // caller.
                    mRemote.transact(Stub.TRANSACTION_startListening, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void stopListening(IRecognitionListener listener) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));

                    mRemote.transact(Stub.TRANSACTION_stopListening, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void cancel(IRecognitionListener listener) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));

                    mRemote.transact(Stub.TRANSACTION_cancel, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void restart(IRecognitionListener listener) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));

                    mRemote.transact(Stub.TRANSACTION_restart, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void AddNewLexicon(String Lexicon,String Scene) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(Lexicon);
                    _data.writeString(Scene);

                    mRemote.transact(Stub.TRANSACTION_AddNewLexicon, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void RemoveLexicon(String Lexicon,String Scene) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(Lexicon);
                    _data.writeString(Scene);

                    mRemote.transact(Stub.TRANSACTION_RemoveLexicon, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void getResult(int index, IRecognitionListener listener) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written before the binder, which is the order Stub reads them in.
                    _data.writeInt(index);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));

                    mRemote.transact(Stub.TRANSACTION_getResult, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void clearReference() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    // Only the interface token is sent, because clearReference takes no arguments.
                    mRemote.transact(Stub.TRANSACTION_clearReference, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

        }
    }
}
