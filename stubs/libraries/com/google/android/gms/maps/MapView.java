// Stand-in for Google Maps' MapView, which no registry serves and which renders real maps. This
// one draws a plain placeholder: a green field with a red dot for each marker, placed around the
// camera's target. A tap gives the map's click listener the point under the finger.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapView extends View {

    private final GoogleMap map = new GoogleMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(200, 230, 201));
        markerPaint.setColor(Color.rgb(211, 47, 47));
        setClickable(true);
    }

    /**
     * These lifecycle calls do nothing here, while the real MapView needs them forwarded to load
     * and draw the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /**
     * Answers on the main thread once the calls already queued there have run, as the real map
     * answers once it is ready.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** Degrees of longitude across the view's width at the camera's zoom. */
    private double span() {
        return 360 / Math.pow(2, map.zoom);
    }

    private LatLng pointAt(float x, float y) {
        double degreesPerPixel = span() / Math.max(1, getWidth());
        return new LatLng(map.target.latitude - (y - getHeight() / 2f) * degreesPerPixel,
                map.target.longitude + (x - getWidth() / 2f) * degreesPerPixel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double pixelsPerDegree = Math.max(1, getWidth()) / span();
        float radius = Math.max(6, Math.min(getWidth(), getHeight()) / 20f);
        for (MarkerOptions marker : map.markers) {
            LatLng p = marker.getPosition();
            float x = (float) (getWidth() / 2f + (p.longitude - map.target.longitude) * pixelsPerDegree);
            float y = (float) (getHeight() / 2f - (p.latitude - map.target.latitude) * pixelsPerDegree);
            canvas.drawCircle(x, y, radius, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
            map.clickListener.onMapClick(pointAt(event.getX(), event.getY()));
        }
        return true;
    }
}
