// Stand-in for Google Play services' Maps SDK (not served from a public registry).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * Unlike the Maps SDK, whose factory throws until maps are initialized, this stub builds
     * updates at any time.
     */
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, width, height) -> position);
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    /**
     * Frames the bounds with the padding in pixels; like the real map, not before the map has a size.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, width, height) -> {
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
            }
            double spanX = Math.max(Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude), 1e-9);
            double spanY = Math.max(Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude), 1e-9);
            double scale = Math.min(Math.max(width - 2 * padding, 1) / spanX, Math.max(height - 2 * padding, 1) / spanY);
            float zoom = (float) Math.min(21, Math.log(scale / Projection.TILE_SIZE) / Math.log(2));
            return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
        });
    }
}
