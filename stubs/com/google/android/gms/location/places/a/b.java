// Stand-in for the place picker's Intent builder (the picker screen is not rebuilt): the Intent
// names the picker action and carries the bounds, south-west then north-east, when there are some.
package com.google.android.gms.location.places.a;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLngBounds;

public class b {

    public static final String ACTION = "com.google.android.gms.location.places.ui.PICK_PLACE";

    private LatLngBounds bounds;

    public b(int mode) {
    }

    public b a(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public Intent a(Activity activity) throws com.google.android.gms.common.d, com.google.android.gms.common.c {
        Intent intent = new Intent(ACTION);
        if (bounds != null) {
            intent.putExtra("bounds", new double[]{bounds.southwest.latitude, bounds.southwest.longitude,
                    bounds.northeast.latitude, bounds.northeast.longitude});
        }
        return intent;
    }
}
