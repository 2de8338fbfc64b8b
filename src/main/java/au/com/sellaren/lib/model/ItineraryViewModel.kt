/*
 * Holds one itinerary entry that Gson reads from JSON, with each field mapped from its JSON key
 * through SerializedName. It has value equality over all seven fields, and hashCode mixes the same
 * fields, so equal entries also hash alike.
 */
package au.com.sellaren.lib.model

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

class ItineraryViewModel {
    /**
     * LiveStageStatuses pairs a stage with the first itinerary whose stageId equals that stage's
     * stageId.
     */
    @SerializedName("LocationGroupId") val stageId: Int = 0
    @SerializedName("Name") val name: String? = null
    @SerializedName("Number") val number: Int = 0

    @SerializedName("IsTransit") val isTransit: Boolean = false

    @SerializedName("FirstCarDue") val firstCarDue: LocalDateTime? = null
    @SerializedName("Length") val length: Float = 0f

    @SerializedName("Status") val status: Status? = null

    /**
     * length is compared with Float.compareTo, not ==, so NaN equals NaN and 0f differs from -0f;
     * this matches length.hashCode() below and keeps the equals/hashCode contract.
     */
    override fun equals(other: Any?) = this === other || (other is ItineraryViewModel
            && stageId == other.stageId
            && name == other.name
            && number == other.number
            && isTransit == other.isTransit
            && firstCarDue == other.firstCarDue
            && length.compareTo(other.length) == 0
            && status == other.status)

    override fun hashCode(): Int {
        var result = stageId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + number.hashCode()
        // The Boolean is folded in as 1 or 0.
        result = 31 * result + (if (isTransit) 1 else 0)
        result = 31 * result + (firstCarDue?.hashCode() ?: 0)
        result = 31 * result + length.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "ItineraryViewModel(stageId=$stageId, name=$name, number=$number, isTransit=$isTransit, firstCarDue=$firstCarDue, length=$length, status=$status)"

}
