/*
 * Parses a Directions-style JSON response into RouteOption objects, one per entry in "routes".
 * Each entry supplies the distance value and the traffic-adjusted duration value of its first leg.
 * The raw response is also saved to shared preferences.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteParser {

    private ArrayList<RouteOption> routes;

    public RouteParser(String jsonRoute, Context context){

        routes =  new ArrayList <RouteOption> ();

        try {
            JSONObject jsonRoot = new JSONObject(jsonRoute);
            JSONArray jsonRoutes = jsonRoot.getJSONArray("routes");

            // The raw JSON is saved under "JSON" in "JSONPrefs" only after the "routes" array has
            // been parsed, and it is replaced on every successful parse.
            SharedPreferences pref = context.getSharedPreferences("JSONPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("JSON", jsonRoute);
            edit.commit();

            for (int i = 0; i < jsonRoutes.length(); i++) {
                JSONObject jsonRoute1 = jsonRoutes.getJSONObject(i);
                JSONArray legs = jsonRoute1.getJSONArray("legs");
                // Only the first leg is read, so any later legs are ignored.
                JSONObject leg = legs.getJSONObject(0);
                JSONObject distance = leg.getJSONObject("distance");
                // A route without "duration_in_traffic" throws here, which ends the loop and keeps
                // only the routes already added.
                JSONObject time = leg.getJSONObject("duration_in_traffic");



                routes.add(new RouteOption(distance.getDouble("value"), time.getDouble("value")));

            }
        } catch (JSONException e) {
            // The exception is only logged, so getRoutes may return an empty or partial list.
            e.printStackTrace();
        }
    }

    public ArrayList<RouteOption> getRoutes(){
        return routes;
    }

}
