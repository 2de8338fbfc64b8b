// Stand-in for Google Play services' Maps SDK (not served from a public registry): a line on the map.
package com.google.android.gms.maps.model;

import java.util.List;
import java.util.function.Consumer;

public final class Polyline {
    private final Consumer<Polyline> onRemove;
    private final Runnable onChange;
    /**
     * Unlike the real Polyline, points and width are fixed at creation, with no setPoints or
     * setWidth.
     */
    private final List<LatLng> points;
    private final float width;
    private int color;
    private float zIndex;

    public Polyline(PolylineOptions options, Consumer<Polyline> onRemove, Runnable onChange) {
        this.onRemove = onRemove;
        this.onChange = onChange;
        points = options.points;
        width = options.width;
        color = options.color;
        zIndex = options.zIndex;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        onChange.run();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        onChange.run();
    }

    public void remove() {
        onRemove.accept(this);
    }
}
