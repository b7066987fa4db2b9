// Stand-in for the maps library's GoogleMap (the renderer is not rebuilt): it keeps the polylines
// and markers it is given and the camera position it was moved to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    public CameraPosition camera;

    /**
     * This returns nothing, where the library returns the added Polyline.
     */
    public void addPolyline(PolylineOptions polyline) {
        polylines.add(polyline);
    }

    public void addMarker(MarkerOptions marker) {
        markers.add(marker);
    }

    public void moveCamera(CameraPosition position) {
        camera = position;
    }
}
