package garverex.com.autorickshawfarecalculator;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddCityTextWatcher implements TextWatcher {

    final AddCity city;

    AddCityTextWatcher(AddCity city) {
        this.city = city;
    }

    @Override
    public void afterTextChanged(Editable s) {
        //evaluate all the input fields except for NightRateTiming;
        //only format of input need to be √
        if(TextUtils.isEmpty(city.minFareInput.getText().toString())||
                city.minFareInput.getText().toString().equals(".")||
                TextUtils.isEmpty(city.minDistanceInput.getText().toString())||
                city.minDistanceInput.getText().toString().equals(".")||
                TextUtils.isEmpty(city.extraKmRateInput.getText().toString())||
                city.extraKmRateInput.getText().toString().equals(".")||
                TextUtils.isEmpty(city.nightRateInput.getText().toString())||
                city.nightRateInput.getText().toString().equals("."))
        {
            city.saveButton.setEnabled(false);
        }
        else
        {
            // An empty night-timing field is stored as "N/A" so the saved fare always has a timing
            // value.
            if(TextUtils.isEmpty(city.nightRateTimingInput.getText().toString()))
                city.currentFare = new FareInfo(Float.parseFloat(city.minFareInput.getText().toString()),
                        Float.parseFloat(city.minDistanceInput.getText().toString()),
                        Float.parseFloat(city.extraKmRateInput.getText().toString()),
                        Float.parseFloat(city.nightRateInput.getText().toString()), "N/A");
            else
                city.currentFare = new FareInfo(Float.parseFloat(city.minFareInput.getText().toString()),
                        Float.parseFloat(city.minDistanceInput.getText().toString()),
                        Float.parseFloat(city.extraKmRateInput.getText().toString()),
                        Float.parseFloat(city.nightRateInput.getText().toString()), city.nightRateTimingInput.getText().toString());

            // Save is enabled only after currentFare is rebuilt, so a save always uses the latest
            // valid input.
            city.saveButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
