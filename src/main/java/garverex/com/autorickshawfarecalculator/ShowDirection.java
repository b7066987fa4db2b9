/*
 * Draws one route from a stored Directions API response on a map. onCreate shows a blocking
 * progress dialog and asks the map fragment for its map. onMapReady then closes the dialog and
 * reads the JSON saved under "JSON" in the "JSONPrefs" preferences. It ranks the routes by traffic
 * duration and by distance, and draws the route chosen by the "action" extra as a blue line with
 * start and end markers. The progress dialog is shared between the two callbacks, so onCreate must
 * assign it before requesting the map.
 */
package garverex.com.autorickshawfarecalculator;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//This activity shows either the fastest or the shortest route on the map,
//depending on the "action" extra it was started with.
public class ShowDirection extends FragmentActivity implements OnMapReadyCallback {
    private GoogleMap map;
    ProgressDialog progressDialog;
    //This method parses fastest route response and
    // find out which one is fastest. Returns its index.
    protected int findFastestRoute(String response){
        // Zero stands for "no route chosen yet". If the response has no routes, index stays 0.
        double minDuration = 0;
        int index = 0;
        ArrayList<RouteOption> routeOptions = new ArrayList<>();
        JSONArray array;
        try {
            array = new JSONObject(response).getJSONArray("routes");
            for(int n = 0; n < array.length(); n++)
            {
                JSONObject object = array.getJSONObject(n);
                // Only the first leg of each route is read. Its distance and traffic-aware
                // duration become one RouteOption, kept in the same order as the routes array.
                JSONObject leg = object.getJSONArray("legs").getJSONObject(0);
                JSONObject distance = leg.getJSONObject("distance");
                // This reads duration_in_traffic rather than duration. A route without that field
                // throws JSONException, which ends the loop and keeps only the routes already
                // added.
                JSONObject duration = leg.getJSONObject("duration_in_traffic");
                routeOptions.add(new RouteOption(distance.getDouble("value"),duration.getDouble("value")));
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        for (int i = 0 ; i < routeOptions.size(); i++){
            // Worked example: durations 600, 480 and 900 first store 600 at index 0, then 480
            // replaces it at index 1, and 900 is skipped, so 1 is returned. A tie keeps the
            // earlier index because the comparison is strict.
            if(minDuration == 0){
                minDuration = routeOptions.get(i).getDuration();
                index = i;
            }
            else{
                if(minDuration > routeOptions.get(i).getDuration()){
                    minDuration = routeOptions.get(i).getDuration();
                    index = i;
                }
            }
        }
        return index;
    }
    @Override
    public void onMapReady(final GoogleMap map) {
        // The dialog is closed first, so it goes away even when permission is missing or parsing
        // fails.
        progressDialog.dismiss();
        this.map = map;
        int permissionCheck1 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheck2 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Either fine or coarse location permission is enough; with neither, nothing is drawn on
        // the map.
        if (permissionCheck1 == PackageManager.PERMISSION_GRANTED || permissionCheck2 == PackageManager.PERMISSION_GRANTED)
        {
            // The response is taken from preferences rather than from the intent, so it must
            // already be stored under "JSON" when the map becomes ready.
            SharedPreferences sharedPref = this.getSharedPreferences("JSONPrefs", MODE_PRIVATE);
            String result = sharedPref.getString("JSON", null);
            try {
                Bundle b = getIntent().getExtras();
                // Both indices are computed from the same response string, and only the one chosen
                // by the action extra is drawn.
                int shortestRouteIndex = findShortestRoute(result);
                int fastestRouteIndex = findFastestRoute(result);
                JSONObject jObject = new JSONObject(result);
                // parseRoutes adds one point list per route in response order, so the indices from
                // the two scans select the matching route from its result.
                DirectionsDecoder directionObj = new DirectionsDecoder();
                // Get route is some easily parsable form(list of list of hashmaps)
                List<List<HashMap<String, String>>> route = directionObj.parseRoutes(jObject);
                ArrayList<LatLng> points;
                PolylineOptions polylineOptions = null;
                MarkerOptions markerOptions = new MarkerOptions();
                points = new ArrayList<LatLng>();
                polylineOptions = new PolylineOptions();
                List<HashMap<String, String>> path = null;
                // Any action other than "fastest", including "shortest", selects the shortest
                // route.
                if(b.getString("action").equals("fastest"))
                    path = route.get(fastestRouteIndex);
                else
                    path = route.get(shortestRouteIndex);
                //need to keep track of start and end points of route
                LatLng startLatLng = null;
                LatLng endLatLng = null;

                // Each decoded point is parsed back from its string form; the first point becomes
                // the start marker and the last point the end marker.
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    if (j == 0) {
                        startLatLng = position;
                    } else if (j == path.size() - 1) {
                        endLatLng = position;
                    }
                    points.add(position);
                }
                // The chosen path becomes a 5-pixel blue polyline through all of its points.
                polylineOptions.addAll(points);
                polylineOptions.width(5F);
                polylineOptions.color(Color.BLUE);
                map.addPolyline(polylineOptions);

                // Drop markers at the start and end of the route
                map.addMarker(new MarkerOptions().position(startLatLng)
                        .title("Start Location"));
                // Both markers come from the path's own endpoints, not from the locations that
                // were searched.
                map.addMarker(new MarkerOptions().position(endLatLng)
                        .title("End Location"));

                // Move camera to the starting location
                map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(startLatLng)
                        .zoom(12)
                        .build()));
            } catch (JSONException e) {
                // A malformed response only logs the trace; anything added to the map before the
                // failure stays visible.
                e.printStackTrace();
            }
        }
    }
    //Similar to fastest route find method.
    protected int findShortestRoute(String response){
        // Same scan as findFastestRoute but it compares distance.
        double minDistance = 0;
        // Like findFastestRoute, this reads the first leg of every route, including its traffic
        // duration, even though only distance is compared.
        int index = 0;
        ArrayList<RouteOption> routeOptions = new ArrayList<>();
        JSONArray array;
        try {
            array = new JSONObject(response).getJSONArray("routes");
            for(int n = 0; n < array.length(); n++)
            {
                JSONObject object = array.getJSONObject(n);
                JSONObject leg = object.getJSONArray("legs").getJSONObject(0);
                JSONObject distance = leg.getJSONObject("distance");
                JSONObject duration = leg.getJSONObject("duration_in_traffic");
                routeOptions.add(new RouteOption(distance.getDouble("value"),duration.getDouble("value")));
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        for (int i = 0 ; i < routeOptions.size(); i++){
            // Worked example: distances 5200, 4800 and 6100 return index 1. Zero again means
            // nothing has been chosen yet.
            if(minDistance == 0){
                minDistance = routeOptions.get(i).getDistance();
                index = i;
            }
            else{
                if(minDistance > routeOptions.get(i).getDistance()){
                    minDistance = routeOptions.get(i).getDistance();
                    index = i;
                }
            }
        }
        return index;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a MapFragment with id map1; otherwise the cast or the
        // getMapAsync call fails.
        setContentView(R.layout.show_directions);
        MapFragment fragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map1);
        // The indeterminate dialog is shown before the map is requested, so it is already assigned
        // when onMapReady dismisses it.
        progressDialog = ProgressDialog.show(this,
                "Loading", "Please wait...", true);
        // The result arrives in the map-ready callback onMapReady(), which closes the dialog.
        fragment.getMapAsync(this);
    }
}
