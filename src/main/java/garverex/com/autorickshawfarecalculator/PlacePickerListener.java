package garverex.com.autorickshawfarecalculator;

import android.content.Intent;
import android.view.View;

/**
 * Opens the place picker. When a destination exists, the picker is limited to bounds around it.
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
                com.google.android.gms.location.places.a.b builder = new com.google.android.gms.location.places.a.b(1);
                // The bounds use 30 × 1000.0 = 30000.0 centred on the current destination.
                builder.a(activity.computeBounds(activity.endPlace.c(), 30*1000.0d));

                Intent intent = builder.a(activity);
                // Both branches use the same request code, so the result handler treats them
                // alike.
                activity.startActivityForResult(intent, activity.currentLocationRequestCode);
            } catch (com.google.android.gms.common.d e) {
            } catch (com.google.android.gms.common.c e) {
            }
        }
        else {
            try {
                com.google.android.gms.location.places.a.b builder = new com.google.android.gms.location.places.a.b(1);

                Intent intent = builder.a(activity);
                activity.startActivityForResult(intent, activity.currentLocationRequestCode);
            } catch (com.google.android.gms.common.d e) {
            } catch (com.google.android.gms.common.c e) {
            }
        }
    }
}
