/*
 * Holds a vehicle class id and name, ordered by name and equal only when both fields match.
 */
package au.com.sellaren.lib.model

class VehicleClass(val id: Int, val className: String) : Comparable<VehicleClass> {
    /**
     * The id is ignored here, so same-named classes compare as 0 even when their ids differ.
     */
    override fun compareTo(other: VehicleClass): Int = className.compareTo(other.className)

    override fun toString(): String = className

    override fun equals(other: Any?): Boolean =
            if (this === other) {
                true
            } else {
                other is VehicleClass &&
                        id == other.id &&
                        className == other.className
            }
    override fun hashCode(): Int = id.hashCode() * 31 + className.hashCode()

    companion object {
        // Throws NullPointerException when classId or className is null.
        fun fromVehicleDefinition(vehicleDefinition: VehicleDefinition) =
                VehicleClass(vehicleDefinition.classId!!, vehicleDefinition.className!!)
    }
}
