/*
 * Exercises the vehicle configuration manager against a fake sub-service of the CAN bus service.
 * Getters hand back the very objects the fake holds, and setters record each value under its name
 * and id. When the service fails, getters return null and setters return FAILED. The tests also
 * cover observer callbacks fired by the service, the step-count conversion of AM and FM
 * frequencies, and the conversion, equality and parcel rules of the data classes.
 */
package jallatec.vehicleconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import jallatec.host.HeadUnitApplication;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VehicleConfigManagerTest {
	/**
	 * The fake is scoped to the IVehicleConfigService interface under the CAN bus service name.
	 */
	private final VendorService vehicle = HeadUnitApplication.service("jallatec_canbus_service").sub(IVehicleConfigService.class);

	/**
	 * Obtained in each test from the application context.
	 */
	private static VehicleConfigManager manager() {
		return VehicleConfigManager.get(RuntimeEnvironment.getApplication());
	}

	@Test
	public void settingsReadWhatTheVehicleHoldsAndWritesPassIdAndValue() {
		HealthStatus health = new HealthStatus();
		List<WarnItem> warns = Arrays.asList(new WarnItem(2, 1, 5));
		List<WarnItem> tpmsWarns = Arrays.asList(new WarnItem(WarnItem.CATEGORY_TMPS, 0, 1));
		TPMSStatus tpms = new TPMSStatus();
		LampStatus lamp = new LampStatus();
		ComfortSettingStatus comfort = new ComfortSettingStatus();
		DriverAssistStatus assist = new DriverAssistStatus();
		UnitSettingStatus unit = new UnitSettingStatus();
		ActiveSafetyConfig safety = new ActiveSafetyConfig();
		DoorAndLockStatus doorLock = new DoorAndLockStatus();
		VehicleFunctionConfig function = new VehicleFunctionConfig();
		DispinfoSettingStatus disp = new DispinfoSettingStatus();
		vehicle.store("HealthStatus", health).store("WarnInfo", warns).store("WarnInfoForTPMS", tpmsWarns)
				.store("TPMSStatus", tpms).store("LampStatus", lamp).store("ComfortSetting", comfort)
				.store("DriverAssistSetting", assist).store("UnitSetting", unit).store("ActiveSafetyConfig", safety)
				.store("DoorAndLockStatus", doorLock).store("VehiFunctionConfig", function)
				.store("DispinfoSettingStatus", disp);
		VehicleConfigManager manager = manager();
		// These are identity checks, not equality checks: the manager passes back the service's
		// own objects with no copy in between.
		assertSame(health, manager.getHealthStatus());
		assertSame(warns, manager.getWarnInfo());
		assertSame(tpmsWarns, manager.getWarnInfoForTPMS());
		assertSame(tpms, manager.getTPMSStatus());
		assertSame(lamp, manager.getLampStatus());
		assertSame(comfort, manager.getComfortSetting());
		assertSame(assist, manager.getDriverAssistSetting());
		assertSame(unit, manager.getUnitSetting());
		assertSame(safety, manager.getActiveSafetyConfig());
		assertSame(doorLock, manager.getDoorAndLockStatus());
		assertSame(function, manager.getVehicleFunctionConfig());
		assertSame(disp, manager.getDispinfoSettingStatus());

		// Each setter leaves its value in the fake under Name#id, which is read back below.
		assertEquals(VehicleConfigManager.SUCCESS, manager.setLampStatus(101, 1));
		manager.setComfortSetting(151, 2);
		manager.setDriverAssistSetting(201, 3);
		manager.setUnitSetting(251, 4);
		manager.setActiveSafetyConfig(351, 5);
		manager.setDoorAndLockStatus(301, 6);
		manager.setDispinfoSettingStatus(401, 7);
		manager.restoreFactoryDefaultSetting();
		assertEquals(1, vehicle.read("LampStatus#101"));
		assertEquals(2, vehicle.read("ComfortSetting#151"));
		assertEquals(3, vehicle.read("DriverAssistSetting#201"));
		assertEquals(4, vehicle.read("UnitSetting#251"));
		assertEquals(5, vehicle.read("ActiveSafetyConfig#351"));
		assertEquals(6, vehicle.read("DoorAndLockStatus#301"));
		assertEquals(7, vehicle.read("DispinfoSettingStatus#401"));
		assertTrue(vehicle.calls().contains("restoreFactoryDefaultSetting()"));

		// With the service failing, reads give null and writes report FAILED instead of throwing.
		vehicle.setFailing(true);
		assertNull(manager.getLampStatus());
		assertEquals(VehicleConfigManager.FAILED, manager.setLampStatus(101, 1));
	}

	@Test
	public void vehicleChangeReachesTheAppsObserver() throws Exception {
		VehicleConfigManager manager = manager();
		final Object[] heard = new Object[1];
		VehicleConfigObserver observer = new VehicleConfigObserver() {
			@Override
			public void TPMSWarnChanged(List<WarnItem> warn) {
				heard[0] = warn;
			}
		};
		assertTrue(manager.attachVehicleConfigObserver(observer));
		List<WarnItem> warns = Arrays.asList(new WarnItem(WarnItem.CATEGORY_TMPS, 0, 2));
		// The same list instance arrives at the observer, so nothing is copied on the way.
		vehicle.fire("TPMSWarnChanged", warns);
		assertSame(warns, heard[0]);
		assertTrue(manager.detachVehicleConfigObserver(observer));
		// After detach, firing the callback returns 0.
		assertEquals(0, vehicle.fire("TPMSWarnChanged", warns));
	}

	@Test
	public void radioFrequenciesBecomeStepCounts() {
		VehicleConfigManager manager = manager();
		// The expected AM values fit steps of 9 counted from one at 531: (1719 - 531) / 9 + 1 =
		// 133.
		assertEquals(1, manager.logicAMFrequency(531));
		assertEquals(133, manager.logicAMFrequency(1719));
		// 1720 is outside that range and gives 522 rather than a step count.
		assertEquals(522, manager.logicAMFrequency(1720));
		// The expected FM values fit steps of 100 from 87500: (108000 - 87500) / 100 = 205, and
		// 87550 rounds down to 0.
		assertEquals(205, manager.logicFMFrequency(108000));
		assertEquals(0, manager.logicFMFrequency(87550));
		// Below the range the result is 87500 rather than a step count.
		assertEquals(87500, manager.logicFMFrequency(80000));
	}

	@Test
	public void dataClassRulesConvertCompareAndParcel() {
		TPMSStatus sent = new TPMSStatus();
		sent.mTempFL = 20;
		sent.mPressFL = 250f;
		Parcel parcel = Parcel.obtain();
		sent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// The sender set only the raw temperature and pressure, so the derived units must be
		// filled in on the reading side.
		TPMSStatus tpms = TPMSStatus.CREATOR.createFromParcel(parcel);
		// 20 degrees Celsius gives 20 * 9 / 5 + 32 = 68 Fahrenheit.
		assertEquals(68f, tpms.mTempFLFah, 0.001);
		// 250 / 100 gives 2.5 bar, and 2.5 bar is about 36.26 psi.
		assertEquals(2.5f, tpms.mPressFLBar, 0.001);
		assertEquals(36.26f, tpms.mPressFLPSI, 0.01);

		HealthStatus health = new HealthStatus();
		health.mNextMaintainDate = 1700000000000L;
		assertEquals(1700000000000L, health.getNextMaintainDate().getTimeInMillis());
		// An unset last maintenance date comes back as a calendar at Long.MIN_VALUE millis.
		assertEquals(Long.MIN_VALUE, health.getLastMaintainDate().getTimeInMillis());

		WarnItem warn = new WarnItem(1, 2, 3);
		WarnItem cleared = new WarnItem(1, 2, 3);
		cleared.mStatus = WarnItem.STATUS_NORMAL;
		// Equality ignores the status, so a cleared warning equals the active one and both hash
		// alike.
		assertEquals(warn, cleared);
		assertEquals(1, new HashSet<>(Arrays.asList(warn, cleared)).size());
		assertNotEquals(warn, new WarnItem(1, 2, 4));
		assertFalse(warn.equals(null));

		DispinfoSettingStatus disp = new DispinfoSettingStatus();
		disp.mFMFrequency = 98100;
		disp.mTurnDirection = 2;
		// The parcel is reused from position zero for a second round trip.
		parcel.setDataPosition(0);
		parcel.writeParcelable(disp, 0);
		parcel.setDataPosition(0);
		// Passing the class loader and the type lets readParcelable find the matching CREATOR.
		DispinfoSettingStatus back = parcel.readParcelable(DispinfoSettingStatus.class.getClassLoader(), DispinfoSettingStatus.class);
		assertEquals(98100, back.mFMFrequency);
		assertEquals(2, back.mTurnDirection);
		parcel.recycle();
	}
}
