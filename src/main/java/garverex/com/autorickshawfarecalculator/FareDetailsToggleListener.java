/*
 * Shows the FareDetails interstitial when it has finished loading, and otherwise returns to the
 * main screen at once.
 */
package garverex.com.autorickshawfarecalculator;

import android.view.View;

class FareDetailsToggleListener implements View.OnClickListener {

    final FareDetails activity;

    FareDetailsToggleListener(FareDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.returnToMainActivity();
        }
    }
}
