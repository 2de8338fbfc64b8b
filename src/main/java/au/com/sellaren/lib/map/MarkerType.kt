/*
 * Kinds of map marker: vehicle, stage start, stage finish, or unknown.
 */
package au.com.sellaren.lib.map

enum class MarkerType {
    VEHICLE, STAGE_START, STAGE_FINISH, UNKNOWN
}
