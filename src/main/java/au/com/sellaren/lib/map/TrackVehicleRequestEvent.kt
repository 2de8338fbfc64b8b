/*
 * Event with no data, signalling a request to track a vehicle.
 */
package au.com.sellaren.lib.map

class TrackVehicleRequestEvent
