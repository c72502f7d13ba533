/*
 * Tests HWDiagnosisManager against a fake "jallatec_diagnosis_service" that answers each remote
 * method with the value stored under its name and records calls and callbacks. The first test
 * covers pass-through reads, the USB reset argument, observer registration and the fallbacks once
 * every call fails. The second test clears the static singleton, so the manager is built while the
 * service is absent, and then checks that later calls find a late or restarted service.
 */
package jallatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jallatec.diagnosis.DiagnosisObserver;
import android.os.ServiceManager;

import jallatec.diagnosis.DiagnosisStatus;
import jallatec.diagnosis.IDiagnosisService;
import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowHeadUnitServiceManager;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HWDiagnosisManagerTest {

	@Test
	public void diagnosisReadsStatusTemperaturesObserversAndResetsUsb() {
		VendorService diagnosis = HeadUnitApplication.service("jallatec_diagnosis_service");
		HWDiagnosisManager manager = HWDiagnosisManager.get(RuntimeEnvironment.getApplication());
		DiagnosisStatus status = new DiagnosisStatus();
		status.canbusState = HWDiagnosisManager.CANBUS_STATE_ERROR;
		diagnosis.store("DiagnosisStatus", status).store("GetLCDTemperatuer", 55)
				.store("GetMainBoardTemperature", 71).store("resetUSB", true);
		assertSame(status, manager.getDiagnosisStatus());
		assertEquals(55, manager.GetLCDTemperatuer());
		assertEquals(71, manager.GetMainBoardTemperature());
		// The recorded call shows USB2_RESET reaching the service as the argument 1.
		assertTrue(manager.resetUSB(HWDiagnosisManager.USB2_RESET));
		assertTrue(diagnosis.calls().contains("resetUSB(1)"));

		DiagnosisObserver observer = new DiagnosisObserver() { };
		assertTrue(manager.registerDiagnosisObserver(observer));
		// Registering passes the observer object itself to the service, so it sits first in the
		// fake's callback list; unregistering must leave that list empty again.
		assertSame(observer, diagnosis.callbacks().get(0));
		assertTrue(manager.unregisterDiagnosisObserver(observer));
		assertTrue(diagnosis.callbacks().isEmpty());

		// From here every remote call fails, and the manager is expected to answer null for the
		// status, -1 for a temperature and false for a reset.
		diagnosis.setFailing(true);
		assertNull(manager.getDiagnosisStatus());
		assertEquals(-1, manager.GetLCDTemperatuer());
		assertFalse(manager.resetUSB(HWDiagnosisManager.USB1_RESET));
	}

	@Test
	public void lateAndRestartedServicesAreLookedUpAgain() {
		// Without clearing the singleton, get would hand back the manager built earlier instead of
		// one created while the service is missing.
		ReflectionHelpers.setStaticField(HWDiagnosisManager.class, "diagnosisManager", null);
		ShadowHeadUnitServiceManager.removeService("jallatec_diagnosis_service");
		HWDiagnosisManager manager = HWDiagnosisManager.get(RuntimeEnvironment.getApplication());
		assertEquals(-1, manager.GetLCDTemperatuer());
		assertNull(manager.getDiagnosisStatus());

		VendorService diagnosis = HeadUnitApplication.service("jallatec_diagnosis_service");
		ServiceManager.addService("jallatec_diagnosis_service", diagnosis.asBinder());
		diagnosis.store("GetLCDTemperatuer", 55);
		assertEquals(55, manager.GetLCDTemperatuer());

		diagnosis.setFailing(true);
		VendorService restarted = new VendorService(IDiagnosisService.class).store("GetLCDTemperatuer", 60);
		ServiceManager.addService("jallatec_diagnosis_service", restarted.asBinder());
		// The first read still goes to the failed old binder and yields -1; only the read after
		// that failure reaches the restarted service and gets 60.
		assertEquals(-1, manager.GetLCDTemperatuer());
		assertEquals(60, manager.GetLCDTemperatuer());
		ReflectionHelpers.setStaticField(HWDiagnosisManager.class, "diagnosisManager", null);
	}
}
