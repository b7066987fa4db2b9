package garverex.com.autorickshawfarecalculator;

import android.view.View;

/**
 * Looks up the current city and loads its fare.
 */
class SearchCityListener implements View.OnClickListener {

    final MainActivity activity;

    SearchCityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fetchCurrentLocation();
        // A location just fetched has resolved its city already; otherwise the known city is looked up again.
        if(activity.currentLocation == null && activity.startCity != null) {
            // Spaces become underscores so the city name works as a key. CalculateFareListener
            // turns them back for display.
            activity.startCity = activity.startCity.replace(' ', '_');
            activity.resolveFareForCity();
        }
    }
}
