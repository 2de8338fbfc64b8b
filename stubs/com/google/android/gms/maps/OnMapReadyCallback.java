// Stand-in for Google Play services' Maps SDK (not served from a public registry).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
