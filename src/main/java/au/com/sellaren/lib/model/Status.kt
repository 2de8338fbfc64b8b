/*
 * Lists the states a stage can report, each tied to a display string resource, with one parser for
 * the same text codes that the Gson annotations use.
 */
package au.com.sellaren.lib.model

import au.com.sellaren.R
import com.google.gson.annotations.SerializedName

enum class Status(val labelRes: Int) {
    @SerializedName("NotChecked")
    NOT_CHECKED(R.string.not_checked),
    @SerializedName("Amber")
    AMBER(R.string.amber),
    @SerializedName("Green")
    GREEN(R.string.green),
    @SerializedName("Live")
    LIVE(R.string.live),
    @SerializedName("Completed")
    COMPLETED(R.string.completed),
    @SerializedName("Abandoned")
    ABANDONED(R.string.abandoned),
    @SerializedName("Downgraded")
    DOWNGRADED(R.string.downgraded),
    NOT_AVAILABLE(R.string.not_available);

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "green" or any unknown code yields
         * NOT_AVAILABLE, the only constant without a serialized name.
         */
        fun parse(code: String?) =
                when (code) {
                    "Amber" -> AMBER
                    "Green" -> GREEN
                    "Live" -> LIVE
                    "Completed" -> COMPLETED
                    "Abandoned" -> ABANDONED
                    "Downgraded" -> DOWNGRADED
                    "NotChecked" -> NOT_CHECKED
                    else -> NOT_AVAILABLE
                }
    }
}
