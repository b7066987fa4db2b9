// Stand-in for the ad service's full-screen ad (ads are not rebuilt): loading makes it ready, and
// showing it closes it at once and tells the listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the real ad, this closes and calls the listener even when it is not loaded.
     */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
