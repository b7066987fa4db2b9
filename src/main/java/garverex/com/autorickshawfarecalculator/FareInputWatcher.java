/*
 * Watches the fare fields of EditFareDetails and rebuilds the activity's FareInfo after every
 * edit. Save is enabled only while all four numeric fields can be parsed and a city is selected.
 * SaveFareListener later writes the currentFare that was built here.
 */
package garverex.com.autorickshawfarecalculator;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FareInputWatcher implements TextWatcher {

    final EditFareDetails activity;

    FareInputWatcher(EditFareDetails activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A lone "." passes the empty check but makes Float.parseFloat throw, so it is rejected
        // here along with empty text.
        if (!TextUtils.isEmpty(activity.minFare.getText().toString()) && !activity.minFare.getText().toString().equals(".") && !TextUtils.isEmpty(activity.minDistance.getText().toString()) && !activity.minDistance.getText().toString().equals(".") && !TextUtils.isEmpty(activity.extraKMRate.getText().toString()) && !activity.extraKMRate.getText().toString().equals(".") && !TextUtils.isEmpty(activity.nightRate.getText().toString()) && !activity.nightRate.getText().toString().equals(".") && activity.selectedCity != null) {
            // The night rate timing is optional, and a blank field is stored as "N/A".
            if (TextUtils.isEmpty(activity.nightRateTiming.getText().toString())) {
                activity.currentFare = new FareInfo(Float.parseFloat(activity.minFare.getText().toString()), Float.parseFloat(activity.minDistance.getText().toString()), Float.parseFloat(activity.extraKMRate.getText().toString()), Float.parseFloat(activity.nightRate.getText().toString()), "N/A");
            } else {
                activity.currentFare = new FareInfo(Float.parseFloat(activity.minFare.getText().toString()), Float.parseFloat(activity.minDistance.getText().toString()), Float.parseFloat(activity.extraKMRate.getText().toString()), Float.parseFloat(activity.nightRate.getText().toString()), activity.nightRateTiming.getText().toString());
            }
            activity.save.setEnabled(true);
        } else {
            // currentFare is left holding the last valid values, but Save stays disabled until the
            // fields are valid again.
            activity.save.setEnabled(false);
        }
    }
}
