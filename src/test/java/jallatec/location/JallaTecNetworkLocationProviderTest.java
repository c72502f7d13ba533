/*
 * Runs JallaTecNetworkLocationProvider's reverse geocoding against a local GeocodingWebService
 * whose base URL is placed in the PROP_LOCATION_POI_API system property. A found place is added to
 * the supplied Address list and the call returns null. Failures come back as a reason string. With
 * no API configured, nothing is fetched.
 */
package jallatec.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemProperties;

import java.util.ArrayList;
import java.util.List;

import jallatec.host.GeocodingWebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JallaTecNetworkLocationProviderTest {

	@Test
	public void reverseGeocodingFetchesTheConfiguredApiAndFillsTheAddress() throws Exception {
		// try-with-resources shuts the web service down when the block ends.
		try (GeocodingWebService web = new GeocodingWebService()) {
			web.addPlace(30.2741, 120.1551, 5000, "浙江省", "杭州市", "西湖区", "330106", "0571")
					.poi("West Lake", "Longjing Rd 1", 30.2741, 120.1651);
			SystemProperties.set(JallaTecNetworkLocationProvider.PROP_LOCATION_POI_API, web.baseUrl());
			JallaTecNetworkLocationProvider provider = new JallaTecNetworkLocationProvider();

			List<Address> addrs = new ArrayList<>();
			// A null result means the lookup succeeded and the place was added to addrs.
			assertNull(provider.onGetFromLocation(30.2741, 120.1551, 1, null, addrs));
			Address address = addrs.get(0);
			// The place's code and district come back through getCountryCode and getCountryName.
			// The province and city come back through getAdminArea and getLocality.
			assertEquals("330106", address.getCountryCode());
			assertEquals("西湖区", address.getCountryName());
			assertEquals("浙江省", address.getAdminArea());
			assertEquals("杭州市", address.getLocality());
			assertEquals("0571", address.getLocalityTelnum());
			Poi poi = address.getPoiList().get(0);
			assertEquals("West Lake", poi.getName());
			assertEquals("Longjing Rd 1", poi.getAddress());
			// The POI sits at the same latitude with a longitude 0.01 larger, so its direction is
			// east. Its distance comes back as the string 960.
			assertEquals("east", poi.getDirection());
			assertEquals("960", poi.getDistance());

			// Coordinates with no registered place give PARSE_FAILED, and a null output list gives
			// ADDR_FAILED.
			assertEquals("PARSE_FAILED", provider.onGetFromLocation(48.85, 2.29, 1, null, new ArrayList<Address>()));
			assertEquals("ADDR_FAILED", provider.onGetFromLocation(30.2741, 120.1551, 1, null, null));
		}
	}

	@Test
	public void withoutAConfiguredApiNothingIsFetched() {
		List<Address> addrs = new ArrayList<>();
		// With no API property set, the provider returns PARSE_FAILED and adds nothing to the
		// list.
		assertEquals("PARSE_FAILED", new JallaTecNetworkLocationProvider().onGetFromLocation(30.27, 120.16, 1, null, addrs));
		assertEquals(0, addrs.size());
	}
}
