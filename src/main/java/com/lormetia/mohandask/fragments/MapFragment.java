/*
 * Wraps a MapView, forwarding the fragment's lifecycle calls to it as the view requires. A touch
 * on the map calls the optional OnTouchListener, and a tap moves the single marker and reports the
 * point's coordinates.
 */
package com.lormetia.mohandask.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lormetia.mohandask.R;

/**
 * A map on which a tap picks a location: the tapped point keeps the one marker and is handed to
 * the LocationClicked callback as latitude and longitude strings.
 */
public class MapFragment extends Fragment {

    public interface LocationClicked {
        void getLocationClicked(String lat, String lng);
    }

    /**
     * Told when a finger touches the map, so that a scrolling parent can leave the gesture to it.
     */
    public interface OnTouchListener {
        void onTouch();
    }

    /**
     * Set only through newInstance and kept in a field rather than in the arguments.
     */
    private LocationClicked locationClicked;
    private OnTouchListener touchListener;
    private MapView mMapView;

    public static MapFragment newInstance(LocationClicked locationClicked) {
        MapFragment fragment = new MapFragment();
        fragment.locationClicked = locationClicked;
        return fragment;
    }

    public void setListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_fragment, container, false);
        mMapView = view.findViewById(R.id.mapView);
        // MapView needs onCreate and the other lifecycle calls forwarded, or the map does not
        // render.
        mMapView.onCreate(savedInstanceState);
        mMapView.setOnTouchListener((v, event) -> {
            if (touchListener != null) touchListener.onTouch();
            // Returning false leaves the touch to the map, so it still pans and zooms.
            return false;
        });
        mMapView.getMapAsync(googleMap -> googleMap.setOnMapClickListener(latLng -> {
            // Clearing first removes the earlier marker, so only the newest tap is marked.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(latLng).title("العنوان"));
            if (locationClicked != null) {
                // Coordinates go out via String.valueOf as decimal text, latitude first.
                locationClicked.getLocationClicked(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
            }
        }));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because onDestroy can run without the view having been created.
        if (mMapView != null) mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }
}
