package garverex.com.autorickshawfarecalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the fare built by FareInputWatcher for the selected city and then brings MainActivity to
 * the front. Each value is written as a string into a JSON object. The object's text is stored in
 * "MyPrefsFile" under the city name as key.
 */
class SaveFareListener implements View.OnClickListener {

    final EditFareDetails activity;

    SaveFareListener(EditFareDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences pref = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        JSONObject jsonEditCityFareObject = new JSONObject();

        try {
            jsonEditCityFareObject.put("MinFare", String.valueOf(activity.currentFare.getMinFare()));
            jsonEditCityFareObject.put("MinDistance", String.valueOf(activity.currentFare.getMinDistance()));
            jsonEditCityFareObject.put("RatePerKM", String.valueOf(activity.currentFare.getRatePerKm()));
            jsonEditCityFareObject.put("NightRate", String.valueOf(activity.currentFare.getNightRate()));
            jsonEditCityFareObject.put("NightRateTiming", activity.currentFare.getNightRateTiming());

            // Using the city as the key means a second save for the same city replaces the earlier
            // entry.
            editor.putString(activity.selectedCity, jsonEditCityFareObject.toString());

            // commit writes synchronously, so the data is stored before MainActivity is shown.
            editor.commit();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        } catch (JSONException e) {
            // If building the JSON fails, nothing is committed and the user stays on this screen.
            e.printStackTrace();
        }
    }
}
