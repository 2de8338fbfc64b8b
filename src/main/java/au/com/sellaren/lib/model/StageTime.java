package au.com.sellaren.lib.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.Period;

/**
 * Times that have only an issued stage time string sort before those that have a rounded period.
 */
public class StageTime implements Comparable<StageTime> {
    @SerializedName("RoundedStageTime")
    private Period mRoundedStageTime;
    @SerializedName("IssuedStageTime")
    private String mIssuedStageTime;
    @SerializedName("VehicleId")
    private int mVehicleId;
    @SerializedName("FinishTime")
    private DateTime mFinishTime;
    @SerializedName("IssuedStartTime")
    private DateTime mIssuedStartTime;
    @SerializedName("RoundedStartTime")
    private DateTime mRoundedStartTime;

    public DateTime getFinishTime() {
        return mFinishTime;
    }

    /**
     * Prefers the rounded Period in Joda's ISO form, for example "PT1M30S". Otherwise it falls
     * back to the raw issued string, which may be null.
     */
    public String getRoundedStageTime() {
        return mRoundedStageTime != null ? mRoundedStageTime.toString() : mIssuedStageTime;
    }

    public DateTime getRoundedStartTime() {
        // Falls back to the issued start time when no rounded start time is present.
        return mRoundedStartTime == null ? mIssuedStartTime : mRoundedStartTime;
    }

    public int getVehicleId() {
        return mVehicleId;
    }

    public Period getResultPeriod() {
        // Unlike getRoundedStageTime, this gives null rather than the issued string when no period
        // is present.
        return mRoundedStageTime;
    }

    @Override
    public int compareTo(StageTime o) {
        // This check also passes when the other time has only an issued string, because
        // getRoundedStageTime falls back to that string. Two times with neither are equal.
        if(o == null || o.getRoundedStageTime() == null) {
            return getRoundedStageTime() == null ? 0 : 1;
        }
        // Two times with only an issued string are equal.
        if(mRoundedStageTime == null) {
            return o.mRoundedStageTime == null && mIssuedStageTime != null ? 0 : -1;
        }
        // The other time may only have an issued (string) stage time
        if(o.mRoundedStageTime == null) {
            return 1;
        }
        // For example, PT1M30S compared with PT2M gives a negative result. toStandardDuration
        // throws if a period holds years or months.
        return mRoundedStageTime.toStandardDuration().compareTo(o.mRoundedStageTime.toStandardDuration());
    }

}
