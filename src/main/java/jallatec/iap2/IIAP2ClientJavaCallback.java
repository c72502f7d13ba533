/*
 * Binder callback interface passed to the service through IAP2Manager.registerCallback(), with one
 * method, onIAP2MsgCallback, that carries a byte code and a byte array. Stub is the receiving
 * side: apps extend it, and it decodes each transaction and calls their implementation. Proxy is
 * the sending side and writes the same two values in the same order. asInterface picks the local
 * object or a Proxy.
 */
package jallatec.iap2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

	public interface IIAP2ClientJavaCallback extends IInterface 
	{
		
		abstract class Stub extends Binder implements IIAP2ClientJavaCallback {
            private static final String DESCRIPTOR = "jallatec.iap2.IIAP2ClientJavaCallback";
            static final int TRANSACTION_onIAP2MsgCallback = IBinder.FIRST_CALL_TRANSACTION + 0;

			public Stub() {
				// attachInterface lets queryLocalInterface in asInterface return this object
				// directly to callers in the same process, skipping parcels.
				this.attachInterface(this, DESCRIPTOR);
            }

			public static IIAP2ClientJavaCallback asInterface(IBinder obj) {
                if ((obj == null)) {
					return null;
                }
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (((iin != null) && (iin instanceof IIAP2ClientJavaCallback))) {
					return ((IIAP2ClientJavaCallback) iin);
                }
                return new IIAP2ClientJavaCallback.Stub.Proxy(obj);
            }
			
			@Override
            public IBinder asBinder() {
				return this;
            }
			
			@Override
            public boolean onTransact(int code, Parcel data, Parcel reply,	int flags) throws RemoteException {
				switch (code) {																
					case INTERFACE_TRANSACTION: 
                    {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    case TRANSACTION_onIAP2MsgCallback:
                    {
                    	// enforceInterface rejects a transaction whose token differs from
                    	// DESCRIPTOR. The reads must follow the proxy's write order, byte then
                    	// array, and createByteArray yields null when null was written.
                    	data.enforceInterface(DESCRIPTOR);
						byte _arg0 = data.readByte();
						byte _arg1[] = data.createByteArray();
                        onIAP2MsgCallback(_arg0, _arg1);				
                        reply.writeNoException();
                        return true;
                    }
                }
                return super.onTransact(code, data, reply, flags);
            }
			
			private static class Proxy implements IIAP2ClientJavaCallback {
            	
            	private IBinder mRemote;
            	Proxy(IBinder remote) {
            		mRemote = remote;
				}
				
				@Override
                public IBinder asBinder() {
					return mRemote;
                }

            	public String getInterfaceDescriptor() {
					return DESCRIPTOR;
            	}
				@Override 
				public void onIAP2MsgCallback(byte msgID, byte[] msgData) throws RemoteException
				{					
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					try{
						_data.writeInterfaceToken(DESCRIPTOR);
						_data.writeByte(msgID);
						_data.writeByteArray(msgData);
						// Flags 0 make the call synchronous, so the sender waits until the
						// receiver returns. readException rethrows an exception reported by the
						// receiver, and finally recycles both parcels even then.
						mRemote.transact(Stub.TRANSACTION_onIAP2MsgCallback, _data, _reply, 0);
						_reply.readException();
					}finally{
						_reply.recycle();
						_data.recycle();
					}
				}

			}
        }
		
		public void onIAP2MsgCallback(byte msgID, byte[] msgData) throws RemoteException;

	}
