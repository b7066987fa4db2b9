// Stand-in for the place service's located item: c() gives its position.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface a_2 {
    LatLng c();
}
