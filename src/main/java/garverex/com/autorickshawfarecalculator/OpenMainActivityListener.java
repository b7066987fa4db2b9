/*
 * Returns any activity to MainActivity. REORDER_TO_FRONT brings an existing MainActivity in the
 * task to the front instead of stacking a new one, and the launch uses request code 1111.
 */
package garverex.com.autorickshawfarecalculator;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenMainActivityListener implements View.OnClickListener {

    final Activity activity;

    OpenMainActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, 1111);
    }
}
