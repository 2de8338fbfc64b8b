/*
 * Holds one named map point read from JSON by Gson: coordinates, a type code, an id and a name.
 * getType turns the code into a PointType, and getObjectId returns the point id, which BaseModel
 * uses as the hash code.
 */
package au.com.sellaren.lib.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class LocationPoint extends BaseModel {
    @SerializedName("Lat")
    private double mLatitude;
    @SerializedName("Lng")
    private double mLongitude;
    @SerializedName("LocationPointTypeCode")
    private String mTypeCode;
    @SerializedName("LocationPointId")
    private int mLocationPointId;
    @SerializedName("Name")
    private String mName;

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Builds a new LatLng on each call from the two stored doubles.
     */
    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    public int getLocationPointId() {
        return mLocationPointId;
    }

    public String getTypeCode() {
        return mTypeCode;
    }

    /**
     * Returns null when the code is missing or matches no constant.
     */
    public PointType getType() {
        return PointType.fromCode(getTypeCode());
    }

    public String getName() {
        return mName;
    }

    @Override
    public int getObjectId() {
        return getLocationPointId();
    }

    public enum PointType {
        TimeControl("TC", "Time Control"),
        StageStart("SS", "Stage Start"),
        StageFinish("SF", "Stage Finish"),
        ChicaneStart("CS", "Chicane Start"),
        ChicaneFinish("CF", "Chicane Finish");


        private String mCode;
        private String mDescription;

        PointType(String code, String description) {
            mCode = code;
            mDescription = description;
        }

        /**
         * Scans the constants in declaration order with a case-sensitive match: "SF" gives
         * StageFinish, while "sf" or null gives null.
         */
        public static PointType fromCode(String code) {
            for (PointType pt : values()) {
                if (pt.getCode().equals(code)) {
                    return pt;
                }
            }
            return null;
        }

        /**
         * Prints the short code, e.g. StageStart prints "SS", not its description.
         */
        @Override
        public String toString() {
            return mCode;
        }


        public String getCode() {
            return mCode;
        }
    }
}
