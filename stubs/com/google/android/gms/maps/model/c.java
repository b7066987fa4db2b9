// Stand-in for the maps library's camera position builder: a(LatLng) target, a(float) zoom, a() build.
package com.google.android.gms.maps.model;

public final class c {

    private LatLng target;
    private float zoom;

    public c a(LatLng target) {
        this.target = target;
        return this;
    }

    public c a(float zoom) {
        this.zoom = zoom;
        return this;
    }

    public CameraPosition a() {
        return new CameraPosition(target, zoom);
    }
}
