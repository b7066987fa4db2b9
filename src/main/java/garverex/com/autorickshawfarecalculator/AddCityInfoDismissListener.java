/*
 * Handles the dismiss choice on the add-city info screen. It first records in the "MyPrefsFile2"
 * preferences that the info should not be shown again, then opens AddCity for the city named in
 * the startCity extra.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

class AddCityInfoDismissListener  implements View.OnClickListener {

    final AddCityInfo info;
    final Bundle bundle;

    AddCityInfoDismissListener(AddCityInfo info, Bundle bundle) {
        this.info = info;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences pref = info.getSharedPreferences(
                "MyPrefsFile2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // The flag is stored as the string "true" rather than a boolean, so any reader must
        // compare it as text.
        editor.putString("NeverShowAddCityInfo", "true");
        // commit writes synchronously, so the flag is saved before AddCity opens.
        editor.commit();
        Intent activityIntent = new Intent(info, AddCity.class);
        activityIntent.putExtra("startCity",bundle.getString("startCity"));
        info.startActivityForResult(activityIntent,1);

    }
}
