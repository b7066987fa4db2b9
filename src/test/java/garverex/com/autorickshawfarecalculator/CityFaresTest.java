/*
 * Robolectric tests for adding a city's fares, editing or deleting saved fares, and the info
 * screens that lead there. Fares are kept as JSON strings in the MyPrefsFile preferences under the
 * city's name, with underscores for spaces, and the never-show-again flags are kept in
 * MyPrefsFile2; the helpers read and write these directly. Each test drives the screens by
 * selecting spinner entries, typing into fields and clicking, then checks the stored JSON and the
 * next activity started.
 */
package garverex.com.autorickshawfarecalculator;

import static garverex.com.autorickshawfarecalculator.MainScreenTest.saveFare;
import static garverex.com.autorickshawfarecalculator.MainScreenTest.start;
import static garverex.com.autorickshawfarecalculator.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CityFaresTest {

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * starts; the call fails with a null pointer if nothing was started.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Idling the main looper runs the selection callback, which Spinner delivers later rather than
     * inside setSelection.
     */
    static void select(Activity activity, String city) {
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(city));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * setup drives the activity through create, start and resume, so the form is ready; the
     * startCity extra names the city being added.
     */
    static AddCity addCity(String city) {
        return Robolectric.buildActivity(AddCity.class, new Intent().putExtra("startCity", city)).setup().get();
    }

    static EditFareDetails editFares() {
        return Robolectric.buildActivity(EditFareDetails.class).setup().get();
    }

    /**
     * OK forwards the city to AddCity without storing anything, while Never show again also stores
     * the string true.
     */
    @Test
    public void addCityInfoLeadsToAddCityAndCanBeSkipped() {
        Intent intent = new Intent().putExtra("startCity", "Jaipur");
        AddCityInfo info = Robolectric.buildActivity(AddCityInfo.class, intent).setup().get();
        info.findViewById(R.id.ok).performClick();
        assertEquals("Jaipur", shadowOf(info).getNextStartedActivity().getStringExtra("startCity"));
        assertNull(prefs("MyPrefsFile2").getString("NeverShowAddCityInfo", null));
        info.findViewById(R.id.neverShowAgain).performClick();
        assertEquals(AddCity.class.getName(), started(info));
        assertEquals("true", prefs("MyPrefsFile2").getString("NeverShowAddCityInfo", null));
    }

    @Test
    public void addedCityIsSavedAndUsedByTheNextLookup() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // The location is set before setup so the lookup in onCreate finds Jaipur, which has no
        // saved or bundled fares.
        MainScreenTest.setDeviceLocation(26.9124, 75.7873);
        main.setup();
        assertNull(main.get().currentFare);

        // A saved entry that can't be read, and that has no bundled fares, leaves the form as it is.
        prefs("MyPrefsFile").edit().putString("Goa", "{\"MinFare\":\"20\"}").commit();
        AddCity add = addCity("Jaipur");
        assertEquals("Jaipur", text(add, R.id.cityName));
        Spinner spinner = (Spinner) add.findViewById(R.id.spinner);
        // Position 0 holds the No City Selected placeholder ahead of the real cities.
        assertEquals("No City Selected", spinner.getItemAtPosition(0));
        assertEquals("Bengaluru", spinner.getItemAtPosition(1));
        // Save stays disabled while the form is empty.
        assertFalse(add.save.isEnabled());
        select(add, "Pune");
        assertEquals("25.0", text(add, R.id.minFare));
        assertEquals("17.0", text(add, R.id.extraKmRate));
        assertTrue(add.save.isEnabled());
        select(add, "Goa");
        assertEquals("25.0", text(add, R.id.minFare));
        // A second choice replaces the whole form.
        select(add, "Mumbai");
        assertEquals("23.0", text(add, R.id.minFare));
        assertEquals("15.33", text(add, R.id.extraKmRate));
        // The typed 26 is read as a number and saved as 26.0, while the untouched fields keep
        // Mumbai's values.
        type(add, R.id.minFare, "26");
        type(add, R.id.nighRateTiming, "11 PM - 5 AM");
        add.save.performClick();
        assertEquals(MainActivity.class.getName(), started(add));
        JSONObject saved = new JSONObject(prefs("MyPrefsFile").getString("Jaipur", null));
        assertEquals("26.0", saved.getString("MinFare"));
        assertEquals("15.33", saved.getString("RatePerKM"));
        assertEquals("11 PM - 5 AM", saved.getString("NightRateTiming"));

        // Restarting the main screen makes it look up the fare for its city again; idling lets
        // posted work finish before the check.
        main.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(26f, main.get().currentFare.getMinFare(), 0);
        assertEquals(15.33f, main.get().currentFare.getRatePerKm(), 0);
    }

    /**
     * The four numbers are minimum fare, minimum distance, rate per km and night rate; a lone dot
     * is not a number.
     */
    @Test
    public void saveIsEnabledOnlyWhileTheFourNumbersAreValid() {
        AddCity add = addCity("Jaipur");
        type(add, R.id.minFare, "20");
        type(add, R.id.minDistance, "1.5");
        type(add, R.id.extraKmRate, "12");
        assertFalse(add.save.isEnabled());
        type(add, R.id.nighRate, ".");
        assertFalse(add.save.isEnabled());
        type(add, R.id.nighRate, "1.5");
        assertTrue(add.save.isEnabled());
        // An empty night timing is stored as N/A.
        assertEquals("N/A", add.currentFare.getNightRateTiming());
        // Clearing a number disables Save again.
        type(add, R.id.minDistance, "");
        assertFalse(add.save.isEnabled());

        // The editor also needs a selected city.
        EditFareDetails edit = editFares();
        type(edit, R.id.minFare, "20");
        type(edit, R.id.minDistance, "1.5");
        type(edit, R.id.extraKmRate, "12");
        type(edit, R.id.nighRate, "1.5");
        assertFalse(edit.save.isEnabled());
        select(edit, "Chennai");
        type(edit, R.id.extraKmRate, ".");
        assertFalse(edit.save.isEnabled());
        type(edit, R.id.extraKmRate, "13");
        assertTrue(edit.save.isEnabled());
        // Choosing the placeholder clears selectedCity and empties the form, which disables Save.
        select(edit, "No City Selected");
        assertNull(edit.selectedCity);
        assertEquals("", text(edit, R.id.minFare));
        assertFalse(edit.save.isEnabled());
    }

    /**
     * The menu first opens the info screen; both of its buttons continue to the editor, and once
     * Never show again is stored the menu opens the editor directly.
     */
    @Test
    public void editCityFaresFromTheMenu() throws Exception {
        MainActivity main = start(19.0760, 72.8777);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.editCityFares));
        assertEquals(EditCityInfo.class.getName(), started(main));
        EditCityInfo info = Robolectric.buildActivity(EditCityInfo.class).setup().get();
        info.findViewById(R.id.ok).performClick();
        assertEquals(EditFareDetails.class.getName(), started(info));
        info.findViewById(R.id.neverShowAgain).performClick();
        assertEquals(EditFareDetails.class.getName(), started(info));
        assertEquals("true", prefs("MyPrefsFile2").getString("NeverShowEditCityInfo", null));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.editCityFares));
        assertEquals(EditFareDetails.class.getName(), started(main));

        // Goa's partial entry can't fill the form and Goa has no bundled fares, so the form keeps
        // New Delhi's 30.0.
        prefs("MyPrefsFile").edit().putString("Goa", "{\"MinFare\":\"20\"}").commit();
        EditFareDetails edit = editFares();
        select(edit, "New Delhi");
        select(edit, "Goa");
        assertEquals("30.0", text(edit, R.id.minFare));
        select(edit, "Mumbai");
        assertEquals("23.0", text(edit, R.id.minFare));
        assertEquals("15.33", text(edit, R.id.extraKmRate));
        assertEquals("12 AM - 5 AM", text(edit, R.id.nighRateTiming));
        // Only MinFare and the night timing change; the saved JSON keeps Mumbai's 15.33 rate per
        // km.
        type(edit, R.id.minFare, "28");
        type(edit, R.id.nighRateTiming, "11 PM - 5 AM");
        edit.save.performClick();
        assertEquals(MainActivity.class.getName(), started(edit));
        JSONObject saved = new JSONObject(prefs("MyPrefsFile").getString("Mumbai", null));
        assertEquals("28.0", saved.getString("MinFare"));
        assertEquals("15.33", saved.getString("RatePerKM"));
        assertEquals("11 PM - 5 AM", saved.getString("NightRateTiming"));

        // A saved fare fills the form from then on; Cancel goes back without saving.
        EditFareDetails again = editFares();
        select(again, "Mumbai");
        assertEquals("28.0", text(again, R.id.minFare));
        again.findViewById(R.id.cancelButton).performClick();
        assertEquals(MainActivity.class.getName(), started(again));
    }

    /**
     * Selects the city first because a long press with nothing selected shows no dialog; returns
     * the dialog most recently shown.
     */
    static AlertDialog longPress(EditFareDetails edit, String city) {
        select(edit, city);
        edit.findViewById(R.id.spinner).performLongClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click lets the dialog's dismissal and any posted spinner callbacks run.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteSavedFaresFromTheLongPressDialog() {
        saveFare("Mumbai", "28");
        saveFare("Jaipur", "26");
        EditFareDetails edit = editFares();
        Spinner spinner = (Spinner) edit.findViewById(R.id.spinner);
        // Nothing is selected yet, so the long press is not handled.
        assertFalse(spinner.performLongClick());

        AlertDialog dialog = longPress(edit, "Mumbai");
        // Cancel closes the dialog and leaves the saved entry in place.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(prefs("MyPrefsFile").contains("Mumbai"));

        // Delete: a predefined city stays in the list with its bundled fares; an added one leaves it.
        press(longPress(edit, "Mumbai"), AlertDialog.BUTTON_POSITIVE);
        assertFalse(prefs("MyPrefsFile").contains("Mumbai"));
        // After a delete the spinner is back on the placeholder at position 0.
        assertEquals(0, spinner.getSelectedItemPosition());
        select(edit, "Mumbai");
        // With the saved entry gone, Mumbai falls back to its bundled 23.0.
        assertEquals("23.0", text(edit, R.id.minFare));
        press(longPress(edit, "Jaipur"), AlertDialog.BUTTON_POSITIVE);
        assertFalse(prefs("MyPrefsFile").contains("Jaipur"));
        // getPosition returns -1 because Jaipur, an added city, was removed from the adapter.
        assertEquals(-1, ((ArrayAdapter<String>) spinner.getAdapter()).getPosition("Jaipur"));

        // Delete and close returns to the main screen.
        saveFare("Pune", "30");
        EditFareDetails other = editFares();
        // The neutral button is Delete and close: it removes Pune's entry and starts MainActivity.
        press(longPress(other, "Pune"), AlertDialog.BUTTON_NEUTRAL);
        assertFalse(prefs("MyPrefsFile").contains("Pune"));
        assertEquals(MainActivity.class.getName(), started(other));
    }
}
