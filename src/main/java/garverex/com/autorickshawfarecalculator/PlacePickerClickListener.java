/*
 * Opens the place picker from MainActivity to choose the end location. If the activity already
 * knows the device location, the picker starts inside bounds computed around that position;
 * otherwise it opens with its default view.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

class PlacePickerClickListener  implements View.OnClickListener {

    final MainActivity activity;

    PlacePickerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches send endLocationRequestCode, so MainActivity handles the picked place the
        // same way whichever branch ran.
        if(activity.currentLocation!=null)
        {
            try {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                // computeBounds receives the current position and 30000, and its result becomes
                // the picker's starting bounds.
                Intent pickerIntent = builder.setLatLngBounds(activity.computeBounds(new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude()), 30000)).build(activity);
                activity.startActivityForResult(pickerIntent, activity.endLocationRequestCode);
            } catch (GooglePlayServicesRepairableException e) {
            } catch (GooglePlayServicesNotAvailableException e) {
            }
        }
        else
        {
            // If Play Services is missing or needs repair, the empty catch blocks mean the click
            // opens nothing.
            try {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                Intent pickerIntent = builder.build(activity);
                activity.startActivityForResult(pickerIntent, activity.endLocationRequestCode);
            } catch (GooglePlayServicesRepairableException e) {
            } catch (GooglePlayServicesNotAvailableException e) {
            }
        }

    }
}
