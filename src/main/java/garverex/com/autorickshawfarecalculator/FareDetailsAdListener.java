/*
 * Once the interstitial ad is closed, asks FareDetails to load an ad again and then return to the
 * main screen.
 */
package garverex.com.autorickshawfarecalculator;

import com.google.android.gms.ads.AdListener;

class FareDetailsAdListener extends AdListener {

    final FareDetails activity;
    FareDetailsAdListener (FareDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAd();
        activity.returnToMainActivity();
        // Load ads into Interstitial Ads
    }

}
