/*
 * Handles a long press on the fare editor's city spinner by asking whether to delete the selected
 * city's saved fares, with three possible outcomes. Every button's listener calls back into this
 * helper with one shared preferences editor that has not been committed, so nothing is written
 * until a delete method commits it. Delete removes the entry and resets the spinner, Delete and
 * close also returns to the main screen, and Cancel only closes the dialog.
 */
package garverex.com.autorickshawfarecalculator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Arrays;

/**
 * A long press on the city list asks whether to delete the selected city's saved fares. A
 * predefined city then falls back to its bundled fares; an added city leaves the list.
 */
class CityDialogHelper implements View.OnLongClickListener {

    final EditFareDetails activity;
    final Spinner citySpinner;

    CityDialogHelper(EditFareDetails activity, Spinner citySpinner) {
        this.activity = activity;
        this.citySpinner = citySpinner;
    }

    @Override
    public boolean onLongClick(View v) {
        // With no city selected, returning false leaves the long press unhandled and no dialog
        // appears.
        if (activity.selectedCity == null) {
            return false;
        }
        SharedPreferences.Editor editor = activity.prefs.edit();
        new AlertDialog.Builder(activity)
                .setMessage("Delete the saved fares of " + activity.selectedCity.replace("_", " ") + "?")
                .setPositiveButton("Delete", new CityDeleteConfirmListener(this, editor, citySpinner.getSelectedItemId()))
                .setNeutralButton("Delete and close", new CityDeleteContextListener(this, editor, activity))
                .setNegativeButton("Cancel", new CityDeleteCancelListener(this, editor))
                .show();
        return true;
    }

    void deleteCity(SharedPreferences.Editor editor, DialogInterface dialog, long rowId) {
        // The row id is used as a position, which works because an ArrayAdapter's item id is its
        // position.
        String cityName = citySpinner.getItemAtPosition((int) rowId).toString();
        editor.remove(cityName.replace(" ", "_"));
        editor.commit();
        dialog.dismiss();
        // Shows the list again with nothing selected, which also clears the form.
        String[] predefinedCities = activity.getResources().getStringArray(R.array.predefined_cities);
        // Removing a predefined city from the adapter would hide its bundled fares, so only added
        // cities leave the list.
        if (!Arrays.asList(predefinedCities).contains(cityName)) {
            ((ArrayAdapter<String>) citySpinner.getAdapter()).remove(cityName);
        }
        citySpinner.setSelection(0);
    }

    void deleteCityWithContext(SharedPreferences.Editor editor, DialogInterface dialog, Context context) {
        editor.remove(activity.selectedCity);
        editor.commit();
        dialog.dismiss();
        Intent intent = new Intent(context, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    void cancelDelete(SharedPreferences.Editor editor, DialogInterface dialog) {
        dialog.cancel();
    }
}
