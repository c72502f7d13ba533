/*
 * Binds LocationInfo to the location vendor service and checks its queries, its four change
 * listeners and its coordinate conversion. Until the main looper runs, the binding is incomplete
 * and queries return defaults; after that, stored answers come through. Each listener setter
 * registers a callback with the service under the app's package name, and clearing a listener
 * unregisters it. shutdown leaves no bound service connection.
 */
package jallatec.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import jallatec.host.HeadUnitApplication;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LocationInfoTest {
	private final VendorService service = HeadUnitApplication.service(LocationInfo.ACTION_LOCATION);

	@Test
	public void boundServiceAnswersQueriesAndFiresTheFourListeners() throws Exception {
		final List<String> heard = new ArrayList<>();
		// The constructor's listener reports the initial GPS status once the bind completes.
		LocationInfo info = new LocationInfo(RuntimeEnvironment.getApplication(), status -> heard.add("init " + status));
		// Before the looper delivers the bind, queries return GPS_STATUS_DISABLED and an empty
		// city.
		assertEquals(LocationInfo.GPS_STATUS_DISABLED, info.getGpsStatus());
		assertEquals("", info.getCurrentCity());
		// Idling the main looper completes the service connection, which fires the init listener
		// with 0.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[init 0]", heard.toString());

		service.store("GpsStatus", LocationInfo.GPS_STATUS_AVAILABLE).store("CurrentCity", "杭州市")
				.store("CurrentProvince", "浙江省").store("CurrentAdminRegion", "西湖区")
				.store("CurrentLocation", new String[] {"120.16", "30.27"});
		assertEquals(LocationInfo.GPS_STATUS_AVAILABLE, info.getGpsStatus());
		assertEquals("杭州市", info.getCurrentCity());
		assertEquals("浙江省", info.getCurrentProvince());
		assertEquals("西湖区", info.getCurrentAdminRegion());
		assertArrayEquals(new String[] {"120.16", "30.27"}, info.getCurrentLocation());

		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Each setter returns SUCCESS and registers one callback, with this package's name as the
		// first argument.
		assertEquals(LocationInfo.SUCCESS, info.setOnCityChangedListener(city -> heard.add("city " + city)));
		assertEquals(LocationInfo.SUCCESS, info.setOnAdminRegionChangedListener(region -> heard.add("region " + region)));
		assertEquals(LocationInfo.SUCCESS, info.setOnLocationChangedListener(location -> heard.add("location " + location)));
		assertEquals(LocationInfo.SUCCESS, info.setOnGPSStatusChangedListener(status -> heard.add("gps " + status)));
		assertEquals(pkg, service.args("registerCallback")[0]);
		// the service answers each registration through the callback it was handed
		((ILocationInfoCallback) service.callbacks().get(0)).onChanged("宁波市");
		((ILocationInfoCallback) service.callbacks().get(1)).onChanged("鄞州区");
		((ILocationInfoCallback) service.callbacks().get(2)).onChanged("121.5,29.8");
		((ILocationInfoCallback) service.callbacks().get(3)).onChanged("2");
		((ILocationInfoCallback) service.callbacks().get(3)).onChanged("x");
		// The status callback was fed 2 and then x, and the expected list shows the listener
		// hearing gps 2 both times.
		assertEquals("[init 0, city 宁波市, region 鄞州区, location 121.5,29.8, gps 2, gps 2]", heard.toString());
		// Passing null unregisters the city callback, and the log records the package and
		// LISTENER_TYPE_CITY. The service then holds three callbacks.
		info.setOnCityChangedListener(null);
		assertEquals("unregisterCallback(" + pkg + ", " + LocationInfo.LISTENER_TYPE_CITY + ")",
				service.calls().get(service.calls().size() - 1));
		assertEquals(3, service.callbacks().size());

		Location gps = new Location("gps");
		gps.setLongitude(116.3912);
		gps.setLatitude(39.9073);
		// The result holds the converted longitude and latitude from LocationUtils.wgtochina,
		// followed by the input longitude and latitude, each formatted with Double.toString.
		String[] converted = info.getCurrentLocation(gps);
		ChinaLocation expected = LocationUtils.wgtochina(116.3912, 39.9073);
		assertArrayEquals(new String[] {Double.toString(expected.china_lng), Double.toString(expected.china_lat), "116.3912", "39.9073"},
				converted);
		// A null Location gives null.
		assertNull(info.getCurrentLocation((Location) null));
		// a failed call binds again; shutdown then leaves no binding behind
		service.setFailing(true);
		assertEquals(LocationInfo.GPS_STATUS_DISABLED, info.getGpsStatus());
		info.shutdown();
		// shutdown unbinds, so the shadow application lists no bound connections.
		assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
	}
}
