/*
 * Handles the calculate button on MainActivity by checking that both a start location and an end
 * place are set, showing a toast for whichever is missing first. Once both exist, a
 * RouteFareFinder is built from the activity's current fare, start location, end place and
 * application context, and its shortest and fastest routes are read. A shortest route with zero
 * distance sends the user to RouteNotFound; otherwise every fare, distance and time value is sent
 * as a string extra to FareDetails.
 */
package garverex.com.autorickshawfarecalculator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class CalculateFareListener implements View.OnClickListener {

    final MainActivity activity;

    CalculateFareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The start location is checked before the end place, so when both are missing only the
        // start message appears.
        if(activity.currentLocation == null) {
            Toast.makeText(activity, "Starting Location is not set!", Toast.LENGTH_LONG).show();
        }
        else if(activity.endPlace == null) {
            Toast.makeText(activity, "Ending Location is not set!", Toast.LENGTH_LONG).show();
        }
        else {
            // The dialog stays up while the routes are fetched and priced, then closes.
            ProgressDialog progressDialog = ProgressDialog.show(activity, "Loading", "Please wait...", true);
            // The routes are fetched and priced inside this constructor on the click thread, which
            // is why the dialog can be dismissed right after it returns.
            RouteFareFinder currentRouteFareFinder = new RouteFareFinder(activity.currentFare, activity.currentLocation, activity.endPlace, activity.getApplicationContext());
            progressDialog.dismiss();

            // A zero distance is taken to mean no usable route was found, so only the shortest
            // route is checked before either route's values are read.
            if (currentRouteFareFinder.getShortestRoute().getDistance() == 0) {
                Intent intent = new Intent(activity, RouteNotFound.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(v.getContext(), FareDetails.class);
                // The city key keeps underscores in place of spaces, so they are swapped back here
                // for display.
                intent.putExtra("CurrentCity", activity.startCity.replace("_", " "));
                intent.putExtra("CheapestFare", String.valueOf(currentRouteFareFinder.getShortestRoute().getFare()));
                intent.putExtra("CheapestNightFare", String.valueOf(currentRouteFareFinder.getShortestRoute().getNightFare()));
                intent.putExtra("CheapestDistance", String.valueOf(currentRouteFareFinder.getShortestRoute().getDistance()));
                intent.putExtra("CheapestTime", String.valueOf(currentRouteFareFinder.getShortestRoute().getTime()));
                // The night rate timing comes only from the shortest route, since both routes are
                // priced with the same fare.
                intent.putExtra("NightRateTiming", currentRouteFareFinder.getShortestRoute().getNightRateTiming());
                intent.putExtra("FastestFare", String.valueOf(currentRouteFareFinder.getFastestRoute().getFare()));
                intent.putExtra("FastestNightFare", String.valueOf(currentRouteFareFinder.getFastestRoute().getNightFare()));
                intent.putExtra("FastestDistance", String.valueOf(currentRouteFareFinder.getFastestRoute().getDistance()));
                intent.putExtra("FastestTime", String.valueOf(currentRouteFareFinder.getFastestRoute().getTime()));
                activity.startActivity(intent);
            }
        }
    }
}
