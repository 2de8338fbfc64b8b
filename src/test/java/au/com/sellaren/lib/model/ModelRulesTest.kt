/*
 * Unit tests of the model classes' own rules, run under Robolectric. Every object is parsed from a
 * short JSON string, so only the fields named in that string are set. The tests cover how a
 * stage's status is chosen and how live updates are read by their Type. They also cover the
 * refresh delay worked out from an injected clock, the ordering of stage times and the countdown
 * text shown before an event's app becomes available.
 */
package au.com.sellaren.lib.model

import android.os.Looper
import au.com.sellaren.lib.app.Clock
import com.google.gson.Gson
import io.reactivex.Observable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {
    /**
     * A plain Gson with no adapters registered, so these tests depend only on how the model
     * classes themselves are read.
     */
    private val gson = Gson()

    @Test
    fun stageStatusTakesLiveUpdateThenItinerary() {
        val stage = gson.fromJson("""{"StageId":4,"Name":"SS4"}""", Stage::class.java)
        val itinerary = gson.fromJson("""{"LocationGroupId":4,"Status":"Green"}""", ItineraryViewModel::class.java)
        val live = gson.fromJson("""{"LocationGroupId":4,"StatusName":"Live"}""", StageLiveUpdate::class.java)
        val unknown = gson.fromJson("""{"LocationGroupId":4}""", StageLiveUpdate::class.java)

        // Worked cases: with neither an itinerary nor a live update the status is NOT_AVAILABLE,
        // and an itinerary alone gives GREEN. apply(live) gives LIVE. A live update with no
        // StatusName gives NOT_AVAILABLE even though the itinerary says Green, so any live update
        // present is used ahead of the itinerary. apply(null) falls back to the itinerary's GREEN.
        assertEquals(Status.NOT_AVAILABLE, StageStatus(stage, null, null).status)
        assertEquals(Status.GREEN, StageStatus(stage, itinerary, null).status)
        assertEquals(Status.LIVE, StageStatus(stage, itinerary, null).apply(live).status)
        assertEquals(Status.NOT_AVAILABLE, StageStatus(stage, itinerary, unknown).status)
        assertEquals(Status.GREEN, StageStatus(stage, itinerary, live).apply(null).status)
    }

    @Test
    fun liveUpdatesAreReadByTheirType() {
        // Both strings are read through the LiveUpdate base type: Type "3" yields a
        // VehicleLiveUpdate and "5" a StageLiveUpdate, while an unknown Type "9" yields null
        // rather than an exception.
        val vehicle = gson.fromJson("""{"Type":"3","VehicleId":7,"Lat":-35.1}""", LiveUpdate::class.java)
        val stage = gson.fromJson("""{"Type":"5","LocationGroupId":2,"StatusName":"Amber"}""", LiveUpdate::class.java)

        assertEquals(7, (vehicle as VehicleLiveUpdate).vehicleId)
        assertEquals(-35.1, vehicle.latitude, 0.0)
        assertEquals("Amber", (stage as StageLiveUpdate).statusName)
        assertNull(gson.fromJson("""{"Type":"9","VehicleId":7}""", LiveUpdate::class.java))
    }

    @Test
    fun refreshDelayCountsDownFromTheLastLiveUpdate() {
        // The clock returns the mutable local now, so the test moves time forward by adding to it.
        var now = 1_000_000L
        val clock = object : Clock() {
            override fun currentTimeMillis() = now
        }
        val car = gson.fromJson("""{"VehicleId":7,"Name":"7"}""", VehicleDefinition::class.java)
        val statuses = LiveVehicleStatuses(Observable.never(), listOf(car), emptyList(), clock)
        // With no live update yet, the delay is 0.
        assertEquals(0L, statuses.getDesiredRefreshDelayMillis())

        statuses.applyLiveUpdate(gson.fromJson("""{"VehicleId":7,"Lat":1.5,"Lng":2.5}""", VehicleLiveUpdate::class.java))
        assertEquals(1.5, statuses[7]!!.latitude!!, 0.0)
        now += 120_000
        // 120 s after the update the delay is 180 s, which totals 300 s from the update. At 520 s
        // it is 0, not negative.
        assertEquals(180_000L, statuses.getDesiredRefreshDelayMillis())
        now += 400_000
        assertEquals(0L, statuses.getDesiredRefreshDelayMillis())

        // The main looper is idled before reading, so work posted to it has run; the last map
        // emitted is keyed by vehicle id.
        val seen = statuses.asObservable().test()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf(7), seen.values().last().keys)
        seen.dispose()
    }

    @Test
    fun stageTimesWithOnlyAnIssuedTimeCompareEqual() {
        // A lambda, so each call parses a fresh object and compareTo is never applied to one
        // instance with itself.
        val issued = { gson.fromJson("""{"IssuedStageTime":"DNF"}""", StageTime::class.java) }
        val none = gson.fromJson("{}", StageTime::class.java)

        // Two times holding only an issued time compare as 0, and a time with no fields sorts
        // before one with an issued time.
        assertEquals(0, issued().compareTo(issued()))
        assertTrue(none < issued() && issued() > none)
    }

    @Test
    fun countdownShowsHoursUntilTheAppIsAvailable() {
        // Thirty hours and thirty seconds ahead, so the text starts with 30:00: (hours are not
        // wrapped into days), and the extra seconds keep the minutes at 00 while the test runs.
        val later = EventListing(Event(eventId = 1, appAvailable = DateTime.now(DateTimeZone.UTC).plusHours(30).plusSeconds(30)))
        val earlier = EventListing(Event(eventId = 1, appAvailable = DateTime.now(DateTimeZone.UTC).minusMinutes(1)))

        assertTrue(later.countdownText()!!, later.countdownText()!!.startsWith("30:00:"))
        // A time already past, or no appAvailable at all, gives null.
        assertNull(earlier.countdownText())
        assertNull(EventListing(Event(eventId = 1)).countdownText())
    }
}
