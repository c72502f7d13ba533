/*
 * Defines a binder interface through which a recognition service reports speech events to a
 * listener that may live in another process. Stub receives transactions, checks the interface
 * token and dispatches by transaction code to the matching abstract method. Proxy marshals each
 * method into a Parcel with the token and its argument and sends it as a one-way transaction, so
 * the caller does not wait and no reply is read. asInterface returns the local object when the
 * binder is in the same process and otherwise wraps it in a Proxy. Both sides must share the
 * descriptor and transaction codes.
 */
package jallatec.VoiceRecognition;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRecognitionListener extends IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IRecognitionListener {
		/** Construct the stub at attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an jallatec.VoiceRecognition.IRecognitionListener interface,
		 * generating a proxy if needed.
		 */
		public static jallatec.VoiceRecognition.IRecognitionListener asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// queryLocalInterface finds the Stub itself when caller and listener share a process,
			// so calls skip marshalling.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof jallatec.VoiceRecognition.IRecognitionListener))) {
				return ((jallatec.VoiceRecognition.IRecognitionListener) iin);
			}
			return new jallatec.VoiceRecognition.IRecognitionListener.Stub.Proxy(obj);
		}

		@Override public IBinder asBinder() {
			return this;
		}

		/**
		 * Arguments are read in the same order Proxy writes them. No reply is written because
		 * every Proxy call is one-way.
		 */
		@Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// Answers the framework's descriptor query.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_onBeginOfSpeech: {
					// enforceInterface rejects a parcel whose leading token is not DESCRIPTOR
					// before anything is read.
					data.enforceInterface(DESCRIPTOR);
					this.onBeginOfSpeech();
					return true;
				}
				case TRANSACTION_onVolume: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					this.onVolume(_arg0);
					return true;
				}
				case TRANSACTION_onEndOfSpeech: {
					data.enforceInterface(DESCRIPTOR);
					this.onEndOfSpeech();
					return true;
				}
				case TRANSACTION_onError: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					this.onError(_arg0);
					return true;
				}
				case TRANSACTION_onResults: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					this.onResults(_arg0);
					return true;
				}
				default: {
					// Unknown codes fall through to Binder's default handling.
					return super.onTransact(code, data, reply, flags);
				}
			}
		}

		/** Proxy implementation */
		private static class Proxy implements jallatec.VoiceRecognition.IRecognitionListener {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onBeginOfSpeech() throws RemoteException {
				// The parcel comes from the shared pool and is recycled in finally even if
				// transact throws.
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// FLAG_ONEWAY makes transact return without waiting, so the reply parcel is
					// null and exceptions raised by the remote listener are not reported back.
					this.mRemote.transact(Stub.TRANSACTION_onBeginOfSpeech, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onVolume(int vol) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(vol);
					this.mRemote.transact(Stub.TRANSACTION_onVolume, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onEndOfSpeech() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					this.mRemote.transact(Stub.TRANSACTION_onEndOfSpeech, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onError(int error) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(error);
					this.mRemote.transact(Stub.TRANSACTION_onError, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onResults(String result) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(result);
					this.mRemote.transact(Stub.TRANSACTION_onResults, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}

		/**
		 * Written as the first item of every parcel and checked on receipt; both processes must
		 * use the same string.
		 */
		private static final String DESCRIPTOR = "jallatec.VoiceRecognition.IRecognitionListener";
		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION, so onVolume is FIRST_CALL_TRANSACTION +
		 * 1; both sides must number the methods identically.
		 */
		static final int TRANSACTION_onBeginOfSpeech = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_onVolume = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_onEndOfSpeech = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_onResults = (IBinder.FIRST_CALL_TRANSACTION + 4);
	}

	void onBeginOfSpeech() throws RemoteException;

	void onVolume(int vol) throws RemoteException;

	void onEndOfSpeech() throws RemoteException;

	void onError(int error) throws RemoteException;

	/**
	 * writeString accepts null, so a null result reaches the listener as null.
	 */
	void onResults(String result) throws RemoteException;
}
