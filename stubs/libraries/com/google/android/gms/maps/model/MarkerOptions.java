// Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model), which no registry
// serves: the position of a marker to add; this stand-in draws no titles.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
