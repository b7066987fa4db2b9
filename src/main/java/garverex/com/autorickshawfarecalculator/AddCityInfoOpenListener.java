/*
 * Opens AddCity with request code 1 for the city named in the startCity extra, and unlike the
 * dismiss listener it records no preference.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AddCityInfoOpenListener implements View.OnClickListener {

    final AddCityInfo info;
    final Bundle bundle;

    AddCityInfoOpenListener(AddCityInfo info, Bundle bundle) {
        this.info = info;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        Intent activityIntent = new Intent(info, AddCity.class);
        activityIntent.putExtra("startCity",bundle.getString("startCity"));
        info.startActivityForResult(activityIntent,1);
    }
}
