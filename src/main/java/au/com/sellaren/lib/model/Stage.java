/*
 * Holds one stage read from JSON by Gson, with its length, number, name, transit flag, location
 * points and polyline. Stages sort by stage id, and that same id is their hash code.
 */
package au.com.sellaren.lib.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.Set;

public class Stage extends BaseModel implements Comparable<Stage> {
    @SerializedName("Length")
    private float mLength;
    @SerializedName("Number")
    private int mNumber;
    @SerializedName("Name")
    private String mName;
    @SerializedName("StageId")
    private int mStageId;
    @SerializedName("IsTransit")
    private boolean mTransit;
    @SerializedName("LocationPoints")
    Set<LocationPoint> mLocationPoints;
    @SerializedName("PolyLine")
    private StagePolyLine mStagePolyLine;

    /**
     * Upper-cases with the default locale; a missing name prints as an empty string.
     */
    @Override
    public String toString() {
        return getName().toUpperCase(Locale.getDefault());
    }

    /**
     * A null other stage counts as id 0, so stage 3 compared to null gives 1.
     */
    @Override
    public int compareTo(Stage o) {
        return Integer.valueOf(getStageId()).compareTo(o != null ? o.getStageId() : 0);
    }

    public boolean isTransit() {
        return mTransit;
    }

    public float getLength() {
        return mLength;
    }

    /**
     * Null when the JSON has no LocationPoints entry.
     */
    public Set<LocationPoint> getLocationPoints() {
        return mLocationPoints;
    }

    public String getName() {
        return mName == null ? "" : mName;
    }

    public int getNumber() {
        return mNumber;
    }

    public StagePolyLine getStagePolyLine() {
        return mStagePolyLine;
    }

    public int getStageId() {
        return mStageId;
    }

    @Override
    public int getObjectId() {
        return getStageId();
    }
}
