/*
 * A latitude and longitude read from the JSON keys Lat and Lng, turned on demand into a Maps
 * LatLng.
 */
package au.com.sellaren.lib.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * One point of a stage's polyline, filled by Gson.
 */
public class StagePolyPoint {
    @SerializedName("Lat")
    private double mLatitude;
    @SerializedName("Lng")
    private double mLongitude;

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Builds a new LatLng on each call.
     */
    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }
}
