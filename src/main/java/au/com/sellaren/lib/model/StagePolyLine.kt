/*
 * Wraps a stage's list of poly points from JSON; polyPoints returns an empty list when the key is
 * absent.
 */
package au.com.sellaren.lib.model

import com.google.gson.annotations.SerializedName

class StagePolyLine {
    @SerializedName("PolyPoints") private val apiPolyPoints: List<StagePolyPoint>? = null

    fun polyPoints() = apiPolyPoints.orEmpty()
}
