/*
 * Every callback here has an empty body, so a subclass overrides only the events it needs. It
 * passes itself to VehicleConfigManager.attachVehicleConfigObserver and later to
 * detachVehicleConfigObserver.
 */
package jallatec.vehicleconfig;

import android.os.RemoteException;

import java.util.List;

public abstract class VehicleConfigObserver extends IVehicleConfigObserver.Stub {

	public void healthStatusChanged(HealthStatus health) throws RemoteException {
	}

	public void lampSettingChanged(LampStatus lamp) throws RemoteException {

	}

	public void warnChanged(List<WarnItem> warn) throws RemoteException {
	}

	/**
	 * Receives the TPMS warning list, which is kept apart from the general list given to
	 * warnChanged.
	 */
	public void TPMSWarnChanged(List<WarnItem> warn) throws RemoteException {

	}

	public void TPMSStatusChanged(TPMSStatus tpms) throws RemoteException {
	}

	public void comfortSettingChanged(ComfortSettingStatus comfort)
			throws RemoteException {

	}

	public void driverAssistSettingChanged(DriverAssistStatus driverassist)
			throws RemoteException {

	}

	public void unitSettingChanged(UnitSettingStatus unit)
			throws RemoteException {

	}

}
