package garverex.com.autorickshawfarecalculator;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Rebuilds the fare from the inputs on every edit and enables Save only when they are complete.
 */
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
        // Each numeric field must be neither empty nor a lone ".", since Float.parseFloat(".")
        // throws. A city must also be selected.
        if (!TextUtils.isEmpty(activity.minFareInput.getText().toString()) && !activity.minFareInput.getText().toString().equals(".") && !TextUtils.isEmpty(activity.minDistanceInput.getText().toString()) && !activity.minDistanceInput.getText().toString().equals(".") && !TextUtils.isEmpty(activity.extraKmRateInput.getText().toString()) && !activity.extraKmRateInput.getText().toString().equals(".") && !TextUtils.isEmpty(activity.nightRateInput.getText().toString()) && !activity.nightRateInput.getText().toString().equals(".") && activity.selectedCity != null) {
            // Night rate timing is optional, and "N/A" stands in when it is left empty.
            if (TextUtils.isEmpty(activity.nightRateTimingInput.getText().toString())) {
                activity.currentFare = new FareInfo(Float.parseFloat(activity.minFareInput.getText().toString()), Float.parseFloat(activity.minDistanceInput.getText().toString()), Float.parseFloat(activity.extraKmRateInput.getText().toString()), Float.parseFloat(activity.nightRateInput.getText().toString()), "N/A");
            } else {
                activity.currentFare = new FareInfo(Float.parseFloat(activity.minFareInput.getText().toString()), Float.parseFloat(activity.minDistanceInput.getText().toString()), Float.parseFloat(activity.extraKmRateInput.getText().toString()), Float.parseFloat(activity.nightRateInput.getText().toString()), activity.nightRateTimingInput.getText().toString());
            }
            activity.saveButton.setEnabled(true);
        } else {
            // Any incomplete field disables Save but leaves the previous currentFare in place.
            activity.saveButton.setEnabled(false);
        }
    }
}
