// Stand-in for the directions web service: a small HTTP server on 127.0.0.1 that answers
// /maps/api/directions/json?origin=lat,lng&destination=lat,lng with two routes worked out from
// the two points: the direct one, slow in city traffic, and a longer but faster bypass. The same
// start and end point give status ZERO_RESULTS and no routes.
package standin;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsServer {

    public static final String PATH = "/maps/api/directions/json";
    /** Speeds in metres a second: 15 km/h on the direct route, 35 km/h on the bypass. */
    static final double DIRECT_SPEED = 15 / 3.6;
    static final double BYPASS_SPEED = 35 / 3.6;

    /** Starts the server on the given port (0 for any free one); its URL is url(server). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, DirectionsServer::answer);
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        byte[] body;
        try {
            body = directions(point(query.get("origin")), point(query.get("destination"))).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException | RuntimeException e) {
            body = ("{\"status\":\"INVALID_REQUEST\",\"routes\":[]}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static LatLng point(String text) {
        String[] parts = text.split(",");
        return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }

    static JSONObject directions(LatLng origin, LatLng destination) throws JSONException {
        JSONArray routes = new JSONArray();
        double distance = SphericalUtil.computeDistanceBetween(origin, destination);
        if (distance >= 1) {
            routes.put(route(DIRECT_SPEED, origin, destination));
            // The bypass leaves the straight line at its middle, 0.3 of the trip to the side.
            LatLng middle = SphericalUtil.interpolate(origin, destination, 0.5);
            LatLng bypass = SphericalUtil.computeOffset(middle, 0.3 * distance,
                    SphericalUtil.computeHeading(origin, destination) + 90);
            routes.put(route(BYPASS_SPEED, origin, bypass, destination));
        }
        return new JSONObject().put("status", routes.length() == 0 ? "ZERO_RESULTS" : "OK").put("routes", routes);
    }

    /** One route of one leg, with a step for each stretch between two points. */
    static JSONObject route(double speed, LatLng... points) throws JSONException {
        JSONArray steps = new JSONArray();
        double total = 0;
        for (int i = 1; i < points.length; i++) {
            double length = SphericalUtil.computeDistanceBetween(points[i - 1], points[i]);
            total += length;
            // Each step is a straight two-point polyline, where the web service's follow the
            // roads.
            steps.put(new JSONObject().put("polyline", new JSONObject().put("points", encode(points[i - 1], points[i]))));
        }
        JSONObject leg = new JSONObject()
                .put("distance", new JSONObject().put("value", Math.round(total)))
                .put("duration_in_traffic", new JSONObject().put("value", Math.round(total / speed)))
                .put("steps", steps);
        // Legs hold only distance, duration_in_traffic and steps. Routes carry no
        // overview_polyline, which the web service's routes have.
        return new JSONObject().put("legs", new JSONArray().put(leg));
    }

    /** The encoded polyline format: each coordinate's change in 1e-5 degrees, zigzag-encoded in 5-bit chunks plus 63. */
    static String encode(LatLng... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (LatLng point : points) {
            long lat = Math.round(point.latitude * 1e5);
            long lng = Math.round(point.longitude * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long bits = value < 0 ? ~(value << 1) : value << 1;
        while (bits >= 0x20) {
            out.append((char) ((0x20 | (bits & 0x1f)) + 63));
            bits >>= 5;
        }
        out.append((char) (bits + 63));
    }
}
