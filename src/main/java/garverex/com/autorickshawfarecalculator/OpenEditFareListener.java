/*
 * On click in EditCityInfo, opens EditFareDetails with no extras. Unlike SaveNeverShowListener, it
 * leaves the never-show preference unchanged.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Intent;
import android.view.View;

class OpenEditFareListener implements View.OnClickListener {

    final EditCityInfo activity;

    OpenEditFareListener(EditCityInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EditFareDetails.class);
        activity.startActivity(intent);
    }
}
