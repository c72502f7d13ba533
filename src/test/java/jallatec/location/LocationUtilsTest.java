/*
 * Checks that converting a WGS-84 coordinate gives a shifted GCJ-02 point inside China, and that
 * it returns a point outside China exactly as given.
 */
package jallatec.location;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocationUtilsTest {

	@Test
	public void pointInChinaMovesByTheGridOffset() {
		// Beijing, Tiananmen: GCJ-02 lies about 0.0062 east and 0.0013 north of WGS-84
		ChinaLocation c = LocationUtils.wgtochina(116.3912, 39.9073);
		// The shift is checked only to within 0.0002 degrees, so small differences in the
		// conversion still pass.
		assertEquals(116.3912 + 0.00624, c.china_lng, 0.0002);
		assertEquals(39.9073 + 0.00133, c.china_lat, 0.0002);
	}

	@Test
	public void pointOutsideChinaIsUnchanged() {
		ChinaLocation c = LocationUtils.wgtochina(2.2945, 48.8584);
		// A tolerance of zero requires the input back unchanged, not merely close to it.
		assertEquals(2.2945, c.china_lng, 0);
		assertEquals(48.8584, c.china_lat, 0);
	}
}
