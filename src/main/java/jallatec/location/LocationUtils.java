/*
 * Shifts a WGS-84 longitude and latitude into GCJ-02 for points inside a rough China bounding box
 * and returns other points as given. wgtochina computes latitude and longitude offsets with two
 * polynomial-plus-sine series taken about longitude 105 and latitude 35. It then turns those
 * offsets into degrees using the ellipsoid's radii of curvature at the input latitude and adds
 * them to the input.
 */
package jallatec.location;

/**
 * Converts WGS-84 coordinates (GPS) to the China grid (GCJ-02) that Chinese maps use. Points
 * outside China are returned unchanged.
 */
public class LocationUtils {
    /** Semi-major axis of the Krasovsky 1940 ellipsoid, in metres. */
    private static final double A = 6378245.0;
    /** Square of the first eccentricity of that ellipsoid. */
    private static final double EE = 0.00669342162296594323;

    public static ChinaLocation wgtochina(double lng, double lat) {
        ChinaLocation result = new ChinaLocation();
        // A point such as longitude 2.35, latitude 48.85 fails the box test (2.35 < 72.004), so it
        // comes back with its coordinates unchanged.
        if (outOfChina(lng, lat)) {
            result.china_lng = lng;
            result.china_lat = lat;
            return result;
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // magic is 1 - EE·sin²(lat), and A(1-EE)/magic^1.5 is the meridian radius of curvature;
        // dividing the offset by it and multiplying by 180/π gives degrees of latitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // A/sqrt(magic) is the prime-vertical radius, and multiplied by cos(lat) it gives the
        // radius of the parallel, used the same way for longitude.
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        result.china_lng = lng + dLng;
        result.china_lat = lat + dLat;
        return result;
    }

    private static boolean outOfChina(double lng, double lat) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
