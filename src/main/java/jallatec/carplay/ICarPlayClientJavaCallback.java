/*
 * Binder interface through which a service delivers CarPlay messages and video data to a client.
 * Stub is the receiving side that a client subclasses, and Proxy is the sending side used when the
 * binder belongs to another process. Both calls are blocking two-way transactions whose arguments
 * are written and read in the same order.
 */
package jallatec.carplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICarPlayClientJavaCallback extends IInterface {
	/**
	 * attachInterface in the constructor lets asInterface return the Stub itself when caller and
	 * callee share a process, so no marshalling takes place.
	 */
	abstract class Stub extends Binder implements ICarPlayClientJavaCallback {
		private static final String DESCRIPTOR = "jallatec.carplay.ICarPlayClientJavaCallback";
		/**
		 * These codes have to match on both sides; they start at 1, which is
		 * IBinder.FIRST_CALL_TRANSACTION.
		 */
		static final int TRANSACTION_onCarPlayMsgCallback = 1;
		static final int TRANSACTION_onVideoStreamWrite = 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ICarPlayClientJavaCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ICarPlayClientJavaCallback))) {
				return (ICarPlayClientJavaCallback) iin;
			}
			return new Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		/**
		 * Unmarshals in the order Proxy writes. enforceInterface checks the descriptor token, then
		 * the byte and the byte array are read, the array being null if the sender wrote null.
		 * Unknown codes fall through to Binder.onTransact.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {

			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onCarPlayMsgCallback: {
				data.enforceInterface(DESCRIPTOR);
				byte _arg0;
				_arg0 = data.readByte();
				byte[] _arg1;
				_arg1 = data.createByteArray();
				this.onCarPlayMsgCallback(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onVideoStreamWrite: {
				data.enforceInterface(DESCRIPTOR);
				byte[] _arg0;
				_arg0 = data.createByteArray();
				this.onVideoStreamWrite(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ICarPlayClientJavaCallback {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public void onCarPlayMsgCallback(byte msgID, byte[] msgData)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByte(msgID);
					_data.writeByteArray(msgData);
					// Flags 0 makes a blocking call that waits for the callee. readException
					// rethrows any exception the callee reported, and the finally block recycles
					// both parcels even on failure.
					mRemote.transact(Stub.TRANSACTION_onCarPlayMsgCallback,
							_data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onVideoStreamWrite(byte[] stream) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(stream);
					mRemote.transact(Stub.TRANSACTION_onVideoStreamWrite, _data, _reply,
							0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

	void onCarPlayMsgCallback(byte msgID, byte[] msgData)
			throws RemoteException;

	void onVideoStreamWrite(byte[] stream)
			throws RemoteException;

}
