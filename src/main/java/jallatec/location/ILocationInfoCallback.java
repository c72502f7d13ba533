/*
 * Binder interface that delivers a single string update to a callback, possibly in another
 * process. Stub is the receiving side: it registers itself under DESCRIPTOR, unmarshals incoming
 * transactions and calls onChanged. Proxy is the sending side: it writes the descriptor token and
 * the string into a Parcel and transacts one-way. asInterface picks between the two, so callers
 * get the object directly in-process and a Proxy across processes.
 */
package jallatec.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationInfoCallback extends IInterface
{
  void onChanged(String newValue)
    throws RemoteException;
  
  public static abstract class Stub extends Binder implements ILocationInfoCallback
  {
    /**
     * Written as the interface token by Proxy and checked by enforceInterface in onTransact, so
     * both sides must use the same string.
     */
    private static final String DESCRIPTOR = "jallatec.location.ILocationInfoCallback";
    /**
     * Equals FIRST_CALL_TRANSACTION.
     */
    static final int TRANSACTION_onChanged = 1;
    
    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Returns the local Stub when queryLocalInterface finds one registered in this process, else
     * wraps the binder in a Proxy; a null binder gives null.
     */
    public static ILocationInfoCallback asInterface(IBinder obj)
    {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && ((iin instanceof ILocationInfoCallback)))
      {
        return (ILocationInfoCallback)iin;
      }
      return new Proxy(obj);
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      case TRANSACTION_onChanged: 
        // Rejects the parcel unless it starts with the token Proxy writes, before the string is
        // read.
        data.enforceInterface(DESCRIPTOR);
        
        String _arg0 = data.readString();
        
        onChanged(_arg0);
        
        return true;
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }
    
    private static class Proxy implements ILocationInfoCallback
    {
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      
      public void onChanged(String newValue) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(newValue);
          // The call returns without waiting, so there is no reply parcel and remote exceptions
          // are not reported back.
          mRemote.transact(TRANSACTION_onChanged, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
       
      }
    }
  }
}
