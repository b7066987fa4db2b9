/*
 * On click in FareDetails, starts ShowDirection with the "action" extra set to "cheapest". The
 * fastest-route listener differs only in that value.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Intent;
import android.view.View;

class OpenCheapestRouteListener implements View.OnClickListener {

    final FareDetails activity;

    OpenCheapestRouteListener(FareDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowDirection.class);
        intent.putExtra("action", "cheapest");
        activity.startActivity(intent);
    }
}
