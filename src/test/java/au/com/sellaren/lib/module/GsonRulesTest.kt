/*
 * Tests the app's own Gson on the forms the server uses. A zoneless date string becomes a
 * LocalDateTime, and URL strings become Uri, with an empty string read as null. Duration strings
 * become Period in both directions, and offset date-times are normalised to UTC. A list is read
 * element by element, and any element that fails to parse is dropped.
 */
package au.com.sellaren.lib.module

import android.net.Uri
import au.com.sellaren.lib.event.Result
import au.com.sellaren.lib.model.Event
import com.google.gson.reflect.TypeToken
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's Gson (SellaRenLibModule.provideGson) reading and writing the server's JSON.
 */
@RunWith(RobolectricTestRunner::class)
class GsonRulesTest {
    private val gson = SellaRenLibModule().provideGson()

    @Test
    fun convertersReadAndWriteTheServerForms() {
        val event = gson.fromJson("""{"EventId":5,"Start":"2026-12-16T08:30:00","FeatureImageUrl":"http://img.example/a.png",
            "SmallImageUrl":""}""", Event::class.java)
        assertEquals(LocalDateTime(2026, 12, 16, 8, 30), event.start)
        assertEquals(Uri.parse("http://img.example/a.png"), event.featureImageUri)
        assertNull(event.smallImageUri)

        // Worked: 1.02:03:04.5000000 is 1 day 2 h, giving 26 hours, 3 minutes, 4 seconds and 500
        // ms. A leading minus negates every field, so -00:00:01.2500000 becomes -1 s and -250 ms.
        val result = gson.fromJson("""{"TotalTime":"1.02:03:04.5000000","TotalTimeToLeader":"-00:00:01.2500000"}""", Result::class.java)
        assertEquals(Period(26, 3, 4, 500), result.totalTime)
        assertEquals(Period(0, 0, -1, -250), result.totalTimeToLeader)
        assertEquals("\"1.02:03:04.5000000\"", gson.toJson(result.totalTime))
        // A period under a day with no milliseconds is written as hh:mm:ss only: 90 s gives
        // 00:01:30.
        assertEquals("\"00:01:30\"", gson.toJson(Period.seconds(90)))

        val dateTime = gson.fromJson("\"2026-12-16T08:30:00+10:00\"", DateTime::class.java)
        // 08:30 at +10:00 is 22:30 UTC on the day before, and it is written back in UTC with
        // milliseconds and Z.
        assertEquals(DateTime(2026, 12, 15, 22, 30, DateTimeZone.UTC), dateTime)
        assertEquals("\"2026-12-15T22:30:00.000Z\"", gson.toJson(dateTime))
    }

    @Test
    fun malformedListItemsAreSkipped() {
        // A string id and an unparseable Start each drop only their own element, leaving ids 1 and
        // 4 in order.
        val json = """[{"EventId":1},{"EventId":"one"},{"EventId":3,"Start":"not a date"},{"EventId":4}]"""
        val events: List<Event> = gson.fromJson(json, object : TypeToken<List<Event>>() {}.type)
        assertEquals(listOf(1, 4), events.map { it.eventId })
    }
}
