/*
 * Stand-in for the reverse-geocoding web service behind JallaTecNetworkLocationProvider (a server
 * that can't be had here): a small HTTP server on the loopback address. It knows the places a
 * test adds (a centre with its province, city, district, district code and phone code, and its
 * points of interest) and answers "?latitude=..&longitude=.." with the nearest place within its
 * radius, in the XML the provider parses: each POI with its compass direction and its distance in
 * metres from the queried point. A point near no known place is answered 404.
 */
package jallatec.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeocodingWebService implements AutoCloseable {
    private static final String[] COMPASS = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};

    private final HttpServer mServer;
    private final List<Place> mPlaces = new ArrayList<>();

    public static final class Place {
        final double lat;
        final double lng;
        final double radiusMetres;
        final String[] baseinfo;
        final List<Object[]> pois = new ArrayList<>();

        Place(double lat, double lng, double radiusMetres, String[] baseinfo) {
            this.lat = lat;
            this.lng = lng;
            this.radiusMetres = radiusMetres;
            this.baseinfo = baseinfo;
        }

        public Place poi(String name, String address, double poiLat, double poiLng) {
            pois.add(new Object[] {name, address, poiLat, poiLng});
            return this;
        }
    }

    public GeocodingWebService() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::answer);
        mServer.start();
    }

    /** The API base to give the provider. */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + mServer.getAddress().getPort() + "/geocode";
    }

    public synchronized Place addPlace(double lat, double lng, double radiusMetres, String province, String city,
            String district, String districtCode, String telnum) {
        Place place = new Place(lat, lng, radiusMetres, new String[] {province, city, district, districtCode, telnum});
        mPlaces.add(place);
        return place;
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String body = null;
        try {
            body = reverseGeocode(Double.parseDouble(query.get("latitude")), Double.parseDouble(query.get("longitude")));
        } catch (RuntimeException badQuery) {
            // answered 404 below
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String reverseGeocode(double lat, double lng) {
        Place nearest = null;
        for (Place place : mPlaces) {
            double d = distance(lat, lng, place.lat, place.lng);
            if (d <= place.radiusMetres && (nearest == null || d < distance(lat, lng, nearest.lat, nearest.lng))) {
                nearest = place;
            }
        }
        if (nearest == null) {
            return null;
        }
        String[] tags = {"province", "city", "district", "districtcode", "telnum"};
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><result><baseinfo>");
        for (int i = 0; i < tags.length; i++) {
            element(xml, tags[i], nearest.baseinfo[i]);
        }
        xml.append("</baseinfo><pois>");
        for (Object[] poi : nearest.pois) {
            double poiLat = (Double) poi[2];
            double poiLng = (Double) poi[3];
            xml.append("<poi>");
            element(xml, "name", (String) poi[0]);
            element(xml, "address", (String) poi[1]);
            element(xml, "direction", COMPASS[(int) Math.round(bearing(lat, lng, poiLat, poiLng) / 45) % 8]);
            element(xml, "distance", String.valueOf(Math.round(distance(lat, lng, poiLat, poiLng))));
            xml.append("</poi>");
        }
        return xml.append("</pois></result>").toString();
    }

    private static void element(StringBuilder xml, String tag, String text) {
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        xml.append('<').append(tag).append('>').append(escaped).append("</").append(tag).append('>');
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing in degrees clockwise from north, 0 to 360. */
    static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    @Override
    public void close() {
        mServer.stop(0);
    }
}
