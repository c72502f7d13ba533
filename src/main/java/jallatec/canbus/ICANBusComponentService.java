/*
 * Defines a Binder interface with two calls that each return an ICANBusOperator: one registers a
 * caller-supplied ICANBusComponent with a flag, and the other passes only a flag. Stub is the
 * service side; it decodes incoming Parcels in onTransact and calls the abstract methods. Proxy is
 * the client side; it writes the same layout and calls transact on the remote binder. Both sides
 * must agree on DESCRIPTOR, the transaction codes and the order of fields in each Parcel.
 */
package jallatec.canbus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICANBusComponentService extends IInterface {
	public abstract ICANBusOperator registerCANBusComponent(ICANBusComponent component, int flag) throws RemoteException;

	public abstract ICANBusOperator getCANBusOperator(int flag) throws RemoteException;

	public static abstract class Stub extends Binder implements ICANBusComponentService {
		private static final String DESCRIPTOR = "jallatec.canbus.ICANBusComponentService";
		/**
		 * Proxy and onTransact share these codes, so changing them on one side alone sends calls
		 * to the wrong method.
		 */
		static final int TRANSACTION_registerCANBusComponent = 1;
		static final int TRANSACTION_getCANBusOperator = 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder and the local object itself when the binder lives in this
		 * process and implements the interface. Otherwise it returns a Proxy that marshals each
		 * call.
		 */
		public static ICANBusComponentService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null) && ((iin instanceof ICANBusComponentService))) {
				return (ICANBusComponentService) iin;
			}
			return new Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			ICANBusOperator _result;
			switch (code) {
			case TRANSACTION_registerCANBusComponent:
				// Rejects data whose interface token differs from DESCRIPTOR before any field is
				// read.
				data.enforceInterface(DESCRIPTOR);
				ICANBusComponent component = ICANBusComponent.Stub.asInterface(data.readStrongBinder());
				int flag = data.readInt();
				_result = registerCANBusComponent(component, flag);
				reply.writeNoException();
				// A null result is written as a null binder rather than failing the call.
				reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
				return true;
			case TRANSACTION_getCANBusOperator:
				data.enforceInterface(DESCRIPTOR);
				flag = data.readInt();
				_result = getCANBusOperator(flag);
				reply.writeNoException();
				reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
				return true;
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Codes not handled here go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ICANBusComponentService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public ICANBusOperator registerCANBusComponent(ICANBusComponent component, int flag) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				ICANBusOperator _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder(component != null ? component.asBinder() : null);
					_data.writeInt(flag);
					this.mRemote.transact(TRANSACTION_registerCANBusComponent, _data, _reply, 0);
					// Rethrows any exception the service reported before the result binder is
					// read.
					_reply.readException();
					_result = ICANBusOperator.Stub.asInterface(_reply.readStrongBinder());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public ICANBusOperator getCANBusOperator(int flag) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				ICANBusOperator _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(flag);
					this.mRemote.transact(TRANSACTION_getCANBusOperator, _data, _reply, 0);
					_reply.readException();
					_result = ICANBusOperator.Stub.asInterface(_reply.readStrongBinder());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
	}
}
