/*
 * Combines a stage, an optional itinerary entry and an optional live update into one immutable
 * view whose values are all fixed at construction. Itinerary values override stage values where
 * present, and apply builds a fresh instance with a new update, leaving the original untouched.
 */
package au.com.sellaren.lib.model

import org.joda.time.LocalDateTime

class StageStatus(private val stage: Stage,
                  private val itinerary: ItineraryViewModel?,
                  private val liveUpdate: StageLiveUpdate?) {

    val stageId: Int = stage.stageId

    /**
     * A live update wins even when its name is unrecognised: parse then gives NOT_AVAILABLE and
     * the itinerary status is not consulted.
     */
    val status: Status = when {
        liveUpdate != null -> Status.parse(liveUpdate.statusName)
        itinerary != null -> itinerary.status ?: Status.NOT_AVAILABLE
        else -> Status.NOT_AVAILABLE
    }

    private val isTransit = if (itinerary != null) itinerary.isTransit else stage.isTransit

    val name: String = itinerary?.name ?: stage.name

    private val stageNumber = if (itinerary != null) itinerary.number else stage.number

    val length: Float = itinerary?.length ?: stage.length

    val polyline = stage.stagePolyLine

    val firstCarDue: LocalDateTime? = itinerary?.firstCarDue

    /**
     * A null update is accepted and yields a view whose status falls back to the itinerary, or to
     * NOT_AVAILABLE without one.
     */
    fun apply(update: StageLiveUpdate?): StageStatus {
        if (update != null && update.stageId != stageId) {
            throw IllegalArgumentException("IDs should match, update id: ${update.stageId} this id: ${stageId}")
        }

        return StageStatus(stage, itinerary, update)
    }

    override fun equals(other: Any?): Boolean =
            if (this === other) {
                true
            } else {
                other is StageStatus &&
                        stage == other.stage &&
                        itinerary == other.itinerary &&
                        liveUpdate == other.liveUpdate
            }

    override fun hashCode(): Int =
            (stage.hashCode() * 31 + (itinerary?.hashCode() ?: 0)) * 31 + (liveUpdate?.hashCode() ?: 0)

    override fun toString(): String {
        return "StageStatus(stage=$stage, itinerary=$itinerary, liveUpdate=$liveUpdate)"
    }
}
