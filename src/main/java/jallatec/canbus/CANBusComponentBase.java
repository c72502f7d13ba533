/*
 * Gives a default ICANBusComponent binder stub: onCANBusState returns false for any state and dump
 * writes nothing.
 */
package jallatec.canbus;

import android.os.RemoteException;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class CANBusComponentBase extends ICANBusComponent.Stub {

	public boolean onCANBusState(int state) throws RemoteException {
		return false;
	}

	protected void dump(FileDescriptor fd, PrintWriter fout, String[] args) {
		
	}
}
