/*
 * Saves the fare built on the AddCity form and then returns to the main screen. The fare goes into
 * the "MyPrefsFile" preferences as a JSON string with five string fields, keyed by the city name
 * passed in the startCity extra. After that, MainActivity is brought forward.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class AddCitySaveListener  implements View.OnClickListener {

    final AddCity city;
    final Bundle bundle;

    AddCitySaveListener(AddCity city, Bundle bundle) {
        this.city = city;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences settings = city.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        JSONObject jObject = new JSONObject();
        try {
            // Numbers are stored as text through String.valueOf, so 25 becomes "25.0". currentFare
            // must already have been set by the form's text watcher, which builds it whenever all
            // four numeric fields hold values.
            jObject.put("MinFare", String.valueOf(city.currentFare.getMinFare()));
            jObject.put("MinDistance", String.valueOf(city.currentFare.getMinDistance()));
            jObject.put("RatePerKM", String.valueOf(city.currentFare.getRatePerKm()));
            jObject.put("NightRate", String.valueOf(city.currentFare.getNightRate()));
            jObject.put("NightRateTiming", city.currentFare.getNightRateTiming());
            editor.putString(bundle.getString("startCity"), jObject.toString());
            // commit writes synchronously, so the entry is on disk before MainActivity is shown.
            editor.commit();
            Intent activityIntent = new Intent(city, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
            // stacking a new one.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            city.startActivityForResult(activityIntent, 1111);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
