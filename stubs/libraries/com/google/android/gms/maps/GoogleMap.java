// Stand-in for Google Maps' GoogleMap, which no registry serves. It renders nothing itself: it
// keeps the markers, the camera and the click listener that the stand-in MapView draws and calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final MapView view;
    final List<MarkerOptions> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 2;
    OnMapClickListener clickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    /**
     * Returns nothing here, while the real addMarker returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }
}
