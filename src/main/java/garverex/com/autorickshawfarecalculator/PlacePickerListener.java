package garverex.com.autorickshawfarecalculator;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;

/**
 * Opens the Play Services place picker from MainActivity so the user can choose a start location.
 * The result comes back through the activity's currentLocationRequestCode. When an end place is
 * already chosen, the picker's starting bounds are built around it. If Play Services is missing or
 * needs repair, the exceptions are caught and nothing opens.
 */
class PlacePickerListener implements View.OnClickListener {

    final MainActivity activity;

    PlacePickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.endPlace != null) {
            try {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                // computeBounds receives the destination coordinates and 30*1000.0 = 30000.0.
                builder.setLatLngBounds(activity.computeBounds(activity.endPlace.getLatLng(), 30*1000.0d));

                Intent intent = builder.build(activity);
                activity.startActivityForResult(intent, activity.currentLocationRequestCode);
            } catch (GooglePlayServicesRepairableException e) {
            } catch (GooglePlayServicesNotAvailableException e) {
            }
        }
        else {
            // With no end place, the builder gets no bounds and the picker opens on its default
            // view.
            try {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

                Intent intent = builder.build(activity);
                activity.startActivityForResult(intent, activity.currentLocationRequestCode);
            } catch (GooglePlayServicesRepairableException e) {
            } catch (GooglePlayServicesNotAvailableException e) {
            }
        }
    }
}
