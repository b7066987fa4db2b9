/*
 * Robolectric tests of the fare calculation from Mumbai's centre, covering the checks before
 * calculating, the result screens, the route maps, and the rules for fares and route choice. A
 * local directions server is started once for the class and its URL is put in the directions.url
 * system property, so every MainActivity started here asks it for routes. The calculate helper
 * does what a user would, picking an end place and pressing Calculate, and hands back the intent
 * that was started.
 */
package garverex.com.autorickshawfarecalculator;

import static garverex.com.autorickshawfarecalculator.MainScreenTest.picked;
import static garverex.com.autorickshawfarecalculator.MainScreenTest.start;
import static garverex.com.autorickshawfarecalculator.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.DirectionsServer;

@RunWith(RobolectricTestRunner.class)
public class FareFlowTest {

    /**
     * Shared by all tests in the class; started before the first test and stopped after the last.
     */
    static HttpServer server;

    @BeforeClass
    public static void startDirectionsService() throws Exception {
        // Port 0 lets the system choose a free port.
        server = DirectionsServer.start(0);
        System.setProperty("directions.url", DirectionsServer.url(server));
    }

    @AfterClass
    public static void stopDirectionsService() {
        // Clearing the property keeps later test classes from reaching a server that is stopped.
        System.clearProperty("directions.url");
        server.stop(0);
    }

    static final LatLng START = new LatLng(19.0760, 72.8777);
    static final LatLng END = new LatLng(19.1136, 72.8697);

    /** Calculates the fare from Mumbai's centre to the given end place and returns what was opened. */
    static Intent calculate(LatLng end) {
        MainActivity activity = start(START.latitude, START.longitude);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.endLocationButton).performClick();
        // Delivers the picker's result as if the user chose the place, which sets the end
        // location.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, picked("Andheri", "Andheri East", end.latitude, end.longitude));
        activity.findViewById(R.id.calculateFareButton).performClick();
        // This is FareDetails or RouteNotFound, depending on whether a route was found.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void calculateNeedsStartAndEnd() {
        MainActivity noLocation = Robolectric.buildActivity(MainActivity.class).setup().get();
        noLocation.findViewById(R.id.calculateFareButton).performClick();
        // The start is checked before the end, so with neither set only the start message shows.
        assertEquals("Starting Location is not set!", ShadowToast.getTextOfLatestToast());

        MainActivity noEnd = start(START.latitude, START.longitude);
        noEnd.findViewById(R.id.calculateFareButton).performClick();
        assertEquals("Ending Location is not set!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculatePricesTheCheapestAndFastestRoutes() {
        Intent details = calculate(END);
        assertEquals(FareDetails.class.getName(), details.getComponent().getClassName());
        // The dialog shown during the calculation has been closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stand-in's direct route is the cheapest; Mumbai: 23 for 1.5 km, 15.33 a km after.
        double km = SphericalUtil.computeDistanceBetween(START, END) / 1000;
        assertEquals(km, Double.parseDouble(details.getStringExtra("CheapestDistance")), 0.01);
        // The straight line is about 4.26 km, so the fare is 23 + 2.76 × 15.33 ≈ 65.3, and the int
        // cast gives 65.
        assertEquals(String.valueOf((int) (23 + (km - 1.5) * 15.33)), details.getStringExtra("CheapestFare"));
        assertTrue(Double.parseDouble(details.getStringExtra("FastestDistance")) > km);
        // The fastest route is longer than the straight one yet takes fewer minutes.
        assertTrue(Integer.parseInt(details.getStringExtra("FastestTime")) < Integer.parseInt(details.getStringExtra("CheapestTime")));
        assertEquals("Mumbai", details.getStringExtra("CurrentCity"));
        assertEquals("12 AM - 5 AM", details.getStringExtra("NightRateTiming"));
    }

    @Test
    public void noRouteOpensRouteNotFoundWhichLeadsBack() {
        // Start and end are the same place, for which the local server returns no route.
        Intent notFound = calculate(START);
        assertEquals(RouteNotFound.class.getName(), notFound.getComponent().getClassName());
        RouteNotFound screen = Robolectric.buildActivity(RouteNotFound.class, notFound).setup().get();
        screen.findViewById(R.id.newRoute).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fareDetailsShowsBothRoutesAndReturnsThroughTheAd() {
        Intent details = calculate(END);
        FareDetails screen = Robolectric.buildActivity(FareDetails.class, details).setup().get();
        assertEquals("* Using Fare rates for Mumbai", text(screen, R.id.whichCity));
        assertEquals("Fare(Rs): " + details.getStringExtra("CheapestFare"), text(screen, R.id.cheapestFare));
        assertEquals("Night Fare(Rs): " + details.getStringExtra("FastestNightFare"), text(screen, R.id.fastestNightFare));
        assertEquals("Estimated Travel Time: " + details.getStringExtra("FastestTime") + " mins", text(screen, R.id.fastestFareTravelTime));
        assertEquals("Timing for Night Fare:12 AM - 5 AM", text(screen, R.id.cheapestNightFareTiming));

        screen.findViewById(R.id.newFareButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Closing the ad loaded the next one, so Back shows it and returns again.
        assertTrue(screen.interstitialAd.isLoaded());
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the route button's map screen and returns the map it drew on. */
    static GoogleMap showRoute(FareDetails screen, int button, String action) {
        screen.findViewById(button).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(action, intent.getStringExtra("action"));
        ShowDirection map = Robolectric.buildActivity(ShowDirection.class, intent).setup().get();
        GoogleMap[] drawn = new GoogleMap[1];
        ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map1)).getMapAsync(m -> drawn[0] = m);
        return drawn[0];
    }

    @Test
    public void routesAreDrawnOnTheMap() {
        FareDetails screen = Robolectric.buildActivity(FareDetails.class, calculate(END)).setup().get();
        GoogleMap cheapest = showRoute(screen, R.id.cheapestFareRoute, "cheapest");
        GoogleMap fastest = showRoute(screen, R.id.fastestFareRoute, "fastest");

        PolylineOptions line = cheapest.polylines.get(0);
        assertEquals(START.latitude, line.points.get(0).latitude, 1e-5);
        assertEquals(END.longitude, line.points.get(line.points.size() - 1).longitude, 1e-5);
        // There are two markers, and the second is the end location.
        assertEquals(2, cheapest.markers.size());
        assertEquals("End Location", cheapest.markers.get(1).title);
        assertEquals(END.latitude, cheapest.markers.get(1).position.latitude, 1e-5);
        assertEquals(START.longitude, cheapest.camera.target.longitude, 1e-5);
        // The camera centres on the start at zoom 12.
        assertEquals(12f, cheapest.camera.zoom, 0);

        // The fastest route goes round by the bypass, so its line is longer.
        assertTrue(SphericalUtil.computeLength(fastest.polylines.get(0).points) > SphericalUtil.computeLength(line.points) + 100);
    }

    @Test
    public void fareRulesBelowAtAndAboveTheMinimumDistance() {
        // Pune's rates are a minimum of 25 for 1.5 km, 17 a km beyond that, and a night multiplier
        // of 1.25.
        FareInfo pune = new FareInfo(25, 1.5f, 17, 1.25f, "12 AM - 5 AM");
        // 1000 m is below 1.5 km, so the fare is the minimum 25, the night fare is 25 × 1.25 =
        // 31.25 cut to 31, and 125 seconds make 2 minutes.
        FareResult below = new FareResult(pune, 1000, 125);
        assertEquals(25, below.getFare());
        assertEquals(31, below.getNightFare());
        assertEquals(2, below.getTime());
        // At exactly the minimum distance the fare is still the minimum.
        assertEquals(25, new FareResult(pune, 1500, 0).getFare());
        // 3500 m is 3.5 km, giving 25 + (3.5 − 1.5) × 17 = 59 by day and 59 × 1.25 = 73.75, cut to
        // 73, at night.
        FareResult above = new FareResult(pune, 3500, 600);
        assertEquals(59, above.getFare());
        assertEquals(73, above.getNightFare());
        assertEquals(3.5f, above.getDistance(), 0);
    }

    @Test
    public void shortestAndFastestRoutesAreChosenApart() {
        // The routes are 5000 m/900 s, 4000 m/1200 s and 6000 m/600 s, so the shortest is at index
        // 1 and the fastest at index 2, counting from 0.
        String json = "{\"routes\":[" + route(5000, 900) + "," + route(4000, 1200) + "," + route(6000, 600) + "]}";
        ShowDirection screen = new ShowDirection();
        assertEquals(1, screen.findShortestRoute(json));
        assertEquals(2, screen.findFastestRoute(json));
    }

    /**
     * Builds a route with one leg that carries only the distance and the in-traffic duration.
     */
    static String route(int metres, int seconds) {
        return "{\"legs\":[{\"distance\":{\"value\":" + metres + "},\"duration_in_traffic\":{\"value\":" + seconds + "}}]}";
    }
}
