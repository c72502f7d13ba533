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
		static final int TRANSACTION_registerCANBusComponent = 1;
		static final int TRANSACTION_getCANBusOperator = 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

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
			case 1:
				data.enforceInterface(DESCRIPTOR);
				ICANBusComponent component = ICANBusComponent.Stub.asInterface(data.readStrongBinder());
				int flag = data.readInt();
				_result = registerCANBusComponent(component, flag);
				reply.writeNoException();
				reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
				return true;
			case 2:
				data.enforceInterface(DESCRIPTOR);
				flag = data.readInt();
				_result = getCANBusOperator(flag);
				reply.writeNoException();
				reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
				return true;
			case 1598968902:
				reply.writeString(DESCRIPTOR);
				return true;
			}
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
				return "jallatec.canbus.ICANBusComponentService";
			}

			public ICANBusOperator registerCANBusComponent(ICANBusComponent canbuscomponent, int canbuscomponenttype) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				ICANBusOperator _result;
				try {
					_data.writeInterfaceToken("jallatec.canbus.ICANBusComponentService");
					_data.writeStrongBinder(canbuscomponent != null ? canbuscomponent.asBinder() : null);
					_data.writeInt(canbuscomponenttype);
					this.mRemote.transact(1, _data, _reply, 0);
					_reply.readException();
					_result = ICANBusOperator.Stub.asInterface(_reply.readStrongBinder());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public ICANBusOperator getCANBusOperator(int canbuscomponenttype) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				ICANBusOperator _result;
				try {
					_data.writeInterfaceToken("jallatec.canbus.ICANBusComponentService");
					_data.writeInt(canbuscomponenttype);
					this.mRemote.transact(2, _data, _reply, 0);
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
