// Stand-in for the maps library's camera update factory: the update moves the camera to the position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class b {

    public static CameraPosition a(CameraPosition position) {
        return position;
    }
}
