/*
 * Binder interface with one callback, onDownloadStateChanged. Stub is the receiving side:
 * onTransact unpacks two strings, an int and a long and calls the method on itself. Proxy is the
 * sending side: it writes the interface token and the same four values in the same order,
 * transacts, then rethrows any exception found in the reply. asInterface returns the local object
 * when the binder lives in this process, and otherwise wraps the binder in a Proxy.
 */
package jallatec.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDownloadListener extends IInterface {
	public void onDownloadStateChanged(String filename,String foldername,int err,long length) throws RemoteException;	
	public static abstract class Stub extends Binder implements IDownloadListener{
		private static final java.lang.String DESCRIPTOR = "jallatec.download.IDownloadListener";
        /**
         * Both sides must number the method alike.
         */
        static final int TRANSACTION_onDownloadStateChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
    	public Stub() {
            // After attachInterface, queryLocalInterface on this binder returns this object, so
            // asInterface skips the proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }        
    	public static IDownloadListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A local object is returned only when its descriptor matches. Otherwise, calls go
            // through Proxy.transact.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IDownloadListener))) {
                return ((IDownloadListener) iin);
            }
            return new Proxy(obj);
        }  
        
    	public android.os.IBinder asBinder() {
            return this;
        }
    	  	
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
		        switch (code) {
		            // Answers the standard descriptor query with DESCRIPTOR.
		            case INTERFACE_TRANSACTION: {
		                reply.writeString(DESCRIPTOR);
		                return true;
		            }
		            case TRANSACTION_onDownloadStateChanged: {
		                // Checks the token that Proxy writes with writeInterfaceToken, and throws
		                // if the two differ.
		                data.enforceInterface(DESCRIPTOR);
		                java.lang.String url = data.readString();
		                java.lang.String title = data.readString();
		                int status = data.readInt();
		                // The read order must match Proxy's write order: string, string, int,
		                // long.
		                long contentLength = data.readLong();
		                this.onDownloadStateChanged(url, title, status, contentLength);
		                reply.writeNoException();
		                return true;
		            }
		        }
		        // Any other code is handed to Binder's default handling.
		        return super.onTransact(code, data, reply, flags);
		    }		
	    private static class Proxy implements IDownloadListener{
	        private android.os.IBinder mRemote;
	        Proxy(android.os.IBinder remote){
	            mRemote = remote;
	        }
	        public android.os.IBinder asBinder(){
	            return mRemote;
	        }
	        public java.lang.String getInterfaceDescriptor(){
	            return DESCRIPTOR;
	        }	       
		     public void onDownloadStateChanged(java.lang.String url, java.lang.String title,int status, long contentLength) throws android.os.RemoteException{
		         android.os.Parcel _data = android.os.Parcel.obtain();
		         android.os.Parcel _reply = android.os.Parcel.obtain();
		         try{
		             _data.writeInterfaceToken(DESCRIPTOR);
		             _data.writeString(url);
		             _data.writeString(title);
		             _data.writeInt(status);
		             _data.writeLong(contentLength);
		             // Flags 0 makes the call synchronous, so it blocks until the receiver
		             // replies.
		             mRemote.transact(Stub.TRANSACTION_onDownloadStateChanged, _data, _reply, 0);
		             // Rethrows an exception that the receiving side wrote into the reply. The
		             // Stub writes writeNoException on success.
		             _reply.readException();
		         }
		         finally {
		             // Both parcels are recycled in finally, even when transact throws.
		             _reply.recycle();
		             _data.recycle();
		         }
		     }
		     
		     
	    	}
		 }

}
