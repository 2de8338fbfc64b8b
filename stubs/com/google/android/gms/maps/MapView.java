// Stand-in for Google Play services' Maps SDK (not served from a public registry): a view that
// draws the map's polylines and markers on a plain background (no tiles), and turns taps into
// marker and map clicks.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean created;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : pending) {
            deliver(callback);
        }
        pending.clear();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        created = false;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    /**
     * The map is handed over on the main thread, once the view is created.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            deliver(callback);
        } else {
            pending.add(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    void notifyLoadedWhenLaidOut() {
        post(() -> {
            if (map.mapLoadedCallback != null) {
                map.mapLoadedCallback.onMapLoaded();
            }
        });
    }

    /**
     * Only taps are handled: a release within 16 dp of its press is hit-tested at a 24 dp radius,
     * and unlike the real MapView, dragging or pinching never pans or zooms the camera.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < 16 * getResources().getDisplayMetrics().density) {
            map.tap(event.getX(), event.getY(), 24 * getResources().getDisplayMetrics().density);
        }
        return true;
    }

    /**
     * Unlike the real MapView, no tiles are drawn: each map type fills a flat color, polylines
     * become straight screen segments, and a marker without an icon is a red dot, not the default
     * pin.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (map.getMapType()) {
            case GoogleMap.MAP_TYPE_SATELLITE: canvas.drawColor(Color.rgb(0x2e, 0x4a, 0x2e)); break;
            case GoogleMap.MAP_TYPE_TERRAIN: canvas.drawColor(Color.rgb(0xe8, 0xdc, 0xc0)); break;
            case GoogleMap.MAP_TYPE_HYBRID: canvas.drawColor(Color.rgb(0x4a, 0x55, 0x3a)); break;
            case GoogleMap.MAP_TYPE_NONE: break;
            default: canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        }
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : map.polylines) {
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            Point last = null;
            for (LatLng point : polyline.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (last != null) {
                    canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                }
                last = p;
            }
        }
        for (Marker marker : map.markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().bitmap(getResources());
            if (icon == null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
            } else {
                canvas.drawBitmap(icon, p.x - marker.getAnchorU() * icon.getWidth(), p.y - marker.getAnchorV() * icon.getHeight(), null);
            }
        }
    }
}
