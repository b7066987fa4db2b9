package garverex.com.autorickshawfarecalculator;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class PlacePickerClickListener  implements View.OnClickListener {

    final MainActivity activity;

    PlacePickerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a known location the picker is limited to bounds around it; otherwise it opens
        // without bounds.
        if(activity.currentLocation!=null)
        {
            try {
                com.google.android.gms.location.places.a.b builder = new com.google.android.gms.location.places.a.b(1);
                // 30000 is passed to computeBounds as the span around the current position.
                Intent pickerIntent = builder.a(activity.computeBounds(new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude()), 30000)).a(activity);
                // Both branches use endLocationRequestCode, so the result is always handled as the
                // destination.
                activity.startActivityForResult(pickerIntent, activity.endLocationRequestCode);
            } catch (com.google.android.gms.common.d e) {
            } catch (com.google.android.gms.common.c e) {
            }
        }
        else
        {
            try {
                com.google.android.gms.location.places.a.b builder = new com.google.android.gms.location.places.a.b(1);
                Intent pickerIntent = builder.a(activity);
                activity.startActivityForResult(pickerIntent, activity.endLocationRequestCode);
            } catch (com.google.android.gms.common.d e) {
            } catch (com.google.android.gms.common.c e) {
            }
        }

    }
}
