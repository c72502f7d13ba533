/*
 * Defines the binder interface a client uses to start and stop a recognition service.
 * startRecognition sends the client's IRecognitionListener binder and a timeout, and the service
 * answers through that listener. Both calls are one-way, so the client returns immediately. Stub
 * dispatches incoming transactions after checking the token; Proxy marshals calls for a remote
 * service; asInterface chooses between the local object and a Proxy.
 */
package jallatec.VoiceRecognition;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRecognitionService extends IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IRecognitionService {
		/** Construct the stub at attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an jallatec.VoiceRecognition.IRecognitionService interface,
		 * generating a proxy if needed.
		 */
		public static jallatec.VoiceRecognition.IRecognitionService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A same-process service is returned directly, avoiding parcels.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof jallatec.VoiceRecognition.IRecognitionService))) {
				return ((jallatec.VoiceRecognition.IRecognitionService) iin);
			}
			return new jallatec.VoiceRecognition.IRecognitionService.Stub.Proxy(obj);
		}

		@Override public IBinder asBinder() {
			return this;
		}

		/**
		 * Reads arguments in the order Proxy writes them: listener binder, then timeout.
		 */
		@Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_startRecognition: {
					data.enforceInterface(DESCRIPTOR);
					jallatec.VoiceRecognition.IRecognitionListener _arg0;
					// A null binder yields a null listener. A binder from another process becomes
					// a listener Proxy whose calls travel back to the client.
					_arg0 = jallatec.VoiceRecognition.IRecognitionListener.Stub.asInterface(data.readStrongBinder());
					int _arg1;
					_arg1 = data.readInt();
					this.startRecognition(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_stopRecognition: {
					data.enforceInterface(DESCRIPTOR);
					this.stopRecognition();
					return true;
				}
				default: {
					// Unrecognised codes go to Binder's default handling.
					return super.onTransact(code, data, reply, flags);
				}
			}
		}

		/** Proxy implementation */
		private static class Proxy implements jallatec.VoiceRecognition.IRecognitionService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void startRecognition(jallatec.VoiceRecognition.IRecognitionListener callback, int timeout) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder and arrives as a null listener.
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					_data.writeInt(timeout);
					// One-way: no reply parcel, and the client does not learn whether recognition
					// actually started.
					this.mRemote.transact(Stub.TRANSACTION_startRecognition, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void stopRecognition() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					this.mRemote.transact(Stub.TRANSACTION_stopRecognition, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}

		/**
		 * Token written first in every parcel and enforced by the Stub.
		 */
		private static final String DESCRIPTOR = "jallatec.VoiceRecognition.IRecognitionService";
		/**
		 * Wire codes; startRecognition is FIRST_CALL_TRANSACTION + 0 and stopRecognition + 1,
		 * matching on both sides.
		 */
		static final int TRANSACTION_startRecognition = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_stopRecognition = (IBinder.FIRST_CALL_TRANSACTION + 1);
	}

	void startRecognition(IRecognitionListener callback, int timeout) throws RemoteException;

	void stopRecognition() throws RemoteException;
}
