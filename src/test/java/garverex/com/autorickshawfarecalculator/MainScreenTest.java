/*
 * Robolectric tests of the main screen, covering finding the start location and city, choosing the
 * fare for that city, asking for permissions, the place pickers and the About menu item. The
 * static helpers are shared with the other test classes: they set the device's last known
 * location, start MainActivity there, build the result a place picker returns, read a view's text
 * and store a saved fare. onCreate looks up whatever location was set before the activity starts,
 * so the helpers set it first.
 */
package garverex.com.autorickshawfarecalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;

    /** Sets the device's last known location; a location before the first start needs the permissions too. */
    static void setDeviceLocation(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions here lets the activity read the location without a permission
        // request.
        shadowOf(app).grantPermissions(FINE, COARSE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // Stored as the GPS provider's last known location, which the activity reads on start and
        // on refresh.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * The location must be set before setup because onCreate looks it up.
     */
    static MainActivity start(double lat, double lng) {
        setDeviceLocation(lat, lng);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds the extras the activity reads from a picker result: name, address and coordinates.
     */
    static Intent picked(String name, String address, double lat, double lng) {
        return new Intent().putExtra("name", name).putExtra("address", address).putExtra("lat", lat).putExtra("lng", lng);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Stores a complete fare entry in the same JSON shape the editors save: the given minimum
     * fare, a 2 km minimum distance, 10 a km, a night rate of 1.5 and an 11 PM - 6 AM night
     * timing.
     */
    static void saveFare(String city, String minFare) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
                .putString(city, "{\"MinFare\":\"" + minFare + "\",\"MinDistance\":\"2\",\"RatePerKM\":\"10\",\"NightRate\":\"1.5\",\"NightRateTiming\":\"11 PM - 6 AM\"}")
                .commit();
    }

    @Test
    public void startShowsAddressCityAndBundledFare() {
        MainActivity activity = start(19.0760, 72.8777);
        assertEquals("Mumbai", activity.startCity);
        assertTrue(text(activity, R.id.startLocation).contains("Mumbai"));
        // No fare is saved for Mumbai, so the bundled 23 applies.
        assertEquals(23f, activity.currentFare.getMinFare(), 0);
        assertEquals("12 AM - 5 AM", activity.currentFare.getNightRateTiming());
    }

    @Test
    public void startWithoutPermissionOrLocationAsksAndSaysSo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both permissions are asked for together in one request.
        assertArrayEquals(new String[]{FINE, COARSE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(text(activity, R.id.startLocation).startsWith("App does not have location permission."));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE, COARSE);
        activity.findViewById(R.id.refreshStartLocation).performClick();
        // With permission but no known location, refresh shows a toast and also writes the same
        // text into the label.
        assertEquals("Enable location services and press Refresh Current Location", ShadowToast.getTextOfLatestToast());
        assertEquals("Enable location services and press Refresh Current Location", text(activity, R.id.startLocation));
        // No city is set without a location.
        assertNull(activity.startCity);
    }

    @Test
    public void savedFareComesBeforeBundledFare() {
        // The key uses an underscore for the space, matching the city name the activity derives.
        saveFare("New_Delhi", "40");
        MainActivity activity = start(28.6139, 77.2090);
        assertEquals("New_Delhi", activity.startCity);
        // The saved 40 wins over the bundled fare, and its night timing comes with it.
        assertEquals(40f, activity.currentFare.getMinFare(), 0);
        assertEquals("11 PM - 6 AM", activity.currentFare.getNightRateTiming());
    }

    @Test
    public void cityWithoutFaresAsksToAddThem() {
        MainActivity activity = start(26.9124, 75.7873);
        assertEquals("Jaipur", activity.startCity);
        assertNull(activity.currentFare);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCityInfo.class.getName(), info.getComponent().getClassName());
        assertEquals("Jaipur", info.getStringExtra("startCity"));
        // Only one screen was started; the info screen is not repeated within the same lookup.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.refreshStartLocation).performClick();
        // Refreshing repeats the lookup and so opens the info screen again.
        assertEquals(AddCityInfo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once "never show again" is stored, AddCity opens directly; a place outside every known
        // city has no locality.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile2", Context.MODE_PRIVATE).edit()
                .putString("NeverShowAddCityInfo", "true").commit();
        activity.findViewById(R.id.startLocationButton).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, picked("Sea", "Arabian Sea", 15.0, 68.0));
        // The city then becomes Unknown_CITY, which AddCity receives as the city to add.
        assertEquals("Unknown_CITY", activity.startCity);
        Intent add = shadow.getNextStartedActivity();
        assertEquals(AddCity.class.getName(), add.getComponent().getClassName());
        assertEquals("Unknown_CITY", add.getStringExtra("startCity"));
    }

    @Test
    public void refreshFollowsTheDeviceToAnotherCity() {
        MainActivity activity = start(19.0760, 72.8777);
        // Moving the device changes nothing until refresh reads the new location.
        setDeviceLocation(18.5204, 73.8567);
        activity.findViewById(R.id.refreshStartLocation).performClick();
        assertEquals("Pune", activity.startCity);
        assertTrue(text(activity, R.id.startLocation).contains("Pune"));
        // Pune's bundled rate of 17 a km replaces Mumbai's.
        assertEquals(17f, activity.currentFare.getRatePerKm(), 0);
    }

    @Test
    public void pickedStartPlaceSetsLabelCityAndFare() {
        MainActivity activity = start(19.0760, 72.8777);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.startLocationButton).performClick();
        Intent unbounded = shadow.getNextStartedActivity();
        assertEquals(com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder.ACTION, unbounded.getAction());
        // Without an end place the picker gets no bounds extra.
        assertNull(unbounded.getExtras());

        // With an end place, the picker is bounded by 30 km around it.
        activity.findViewById(R.id.endLocationButton).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, picked("Hitech City", "Madhapur, Hyderabad", 17.4435, 78.3772));
        activity.findViewById(R.id.startLocationButton).performClick();
        Intent bounded = shadow.getNextStartedActivity();
        double[] bounds = bounded.getDoubleArrayExtra("bounds");
        // 30 km is about 0.27° of latitude at 111 km a degree, so the box runs from 17.17 to
        // 17.71; bounds holds south, west, north and east in that order.
        assertEquals(17.4435 - 0.27, bounds[0], 0.01);
        assertEquals(17.4435 + 0.27, bounds[2], 0.01);
        // The longitude bounds are only checked to surround the place, since a degree of longitude
        // is shorter away from the equator.
        assertTrue(bounds[1] < 78.3772 && bounds[3] > 78.3772);

        shadow.receiveResult(bounded, Activity.RESULT_OK, picked("Charminar", "Old City, Hyderabad", 17.3616, 78.4747));
        // The start label joins the address and the name with a space.
        assertEquals("Old City, Hyderabad Charminar", text(activity, R.id.startLocation));
        assertEquals("Hyderabad", activity.startCity);
        assertEquals(11f, activity.currentFare.getRatePerKm(), 0);
        // The picked coordinates replace the device location as the current location.
        assertEquals(17.3616, activity.currentLocation.getLatitude(), 0);
    }

    @Test
    public void pickedEndPlaceSetsEndLabel() {
        MainActivity activity = start(12.9716, 77.5946);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.endLocationButton).performClick();
        Intent request = shadow.getNextStartedActivity();
        // With no end place yet, the end picker is bounded around the start location.
        assertEquals(12.9716 - 0.27, request.getDoubleArrayExtra("bounds")[0], 0.01);
        shadow.receiveResult(request, Activity.RESULT_OK, picked("Koramangala", "Koramangala", 12.9352, 77.6245));
        assertEquals("Koramangala", text(activity, R.id.endLocation));
        assertEquals(12.9352, activity.endPlace.getLatLng().latitude, 0);
        // Picking an end leaves the start city unchanged.
        assertEquals("Bengaluru", activity.startCity);
    }

    @Test
    public void aboutOpensFromTheMenuAndCloses() {
        MainActivity activity = start(19.0760, 72.8777);
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("About", menu.findItem(R.id.About).getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.About)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        about.findViewById(R.id.closeButton).performClick();
        // Close finishes the About screen.
        assertTrue(about.isFinishing());
    }
}
