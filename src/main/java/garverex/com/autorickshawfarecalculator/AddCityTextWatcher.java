/*
 * Keeps the AddCity form's save button in step with its fields. After every edit it checks the
 * four numeric inputs, and when all of them hold a number it rebuilds city.currentFare from them
 * and enables saving. Because the fare is rebuilt on each valid edit, the save handler can read
 * currentFare without parsing the form itself.
 */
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
        if(TextUtils.isEmpty(city.minFare.getText().toString())||
                city.minFare.getText().toString().equals(".")||
                TextUtils.isEmpty(city.minDistance.getText().toString())||
                city.minDistance.getText().toString().equals(".")||
                TextUtils.isEmpty(city.extraKMRate.getText().toString())||
                city.extraKMRate.getText().toString().equals(".")||
                TextUtils.isEmpty(city.nightRate.getText().toString())||
                city.nightRate.getText().toString().equals("."))
        {
            // An empty field or a lone "." would make Float.parseFloat throw, so saving stays off
            // until all four fields have a number; for example "." blocks saving, but "5." parses
            // as 5.0.
            city.save.setEnabled(false);
        }
        else
        {
            // The night-rate timing is optional. When it is left empty, the fare carries "N/A"
            // instead of an empty string.
            if(TextUtils.isEmpty(city.nightRateTiming.getText().toString()))
                city.currentFare = new FareInfo(Float.parseFloat(city.minFare.getText().toString()),
                        Float.parseFloat(city.minDistance.getText().toString()),
                        Float.parseFloat(city.extraKMRate.getText().toString()),
                        Float.parseFloat(city.nightRate.getText().toString()), "N/A");
            else
                city.currentFare = new FareInfo(Float.parseFloat(city.minFare.getText().toString()),
                        Float.parseFloat(city.minDistance.getText().toString()),
                        Float.parseFloat(city.extraKMRate.getText().toString()),
                        Float.parseFloat(city.nightRate.getText().toString()), city.nightRateTiming.getText().toString());

            city.save.setEnabled(true);
        }
    }

    /**
     * Only the finished text matters, so the before-change and during-change callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
