/*
 * Records that the EditCityInfo screen should not be shown again, then opens EditFareDetails.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class SaveNeverShowListener implements View.OnClickListener {

    final EditCityInfo activity;

    SaveNeverShowListener(EditCityInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        /*SET never show again as true*/
        SharedPreferences pref = activity.getSharedPreferences("MyPrefsFile2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The flag is stored as the string "true", not as a boolean, in "MyPrefsFile2".
        editor.putString("NeverShowEditCityInfo", "true");
        editor.commit();

        Intent intent = new Intent(activity, EditFareDetails.class);
        activity.startActivity(intent);
    }
}
