/*
 * On click in FareDetails, starts ShowDirection with the "action" extra set to "fastest". The
 * cheapest-route listener differs only in that value.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Intent;
import android.view.View;

class OpenFastestRouteListener implements View.OnClickListener {

    final FareDetails activity;

    OpenFastestRouteListener(FareDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowDirection.class);
        intent.putExtra("action", "fastest");
        activity.startActivity(intent);
    }
}
