/*
 * Requests both location permissions together when either one is missing, and does nothing once
 * both are granted.
 */
package garverex.com.autorickshawfarecalculator;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks for the location permissions at start when they have not been granted.
 */
class StartupCheck {

    final Activity activity;

    StartupCheck(Activity activity) {
        this.activity = activity;
    }

    void run() {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 identifies this request in the activity's onRequestPermissionsResult;
            // the request is asynchronous, so run returns before the user answers.
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }
}
