/*
 * Exercises ReplacementServer, with a fresh server for each test, through two of its faces: a
 * PubNub-compatible publish and subscribe relay, and the REST event API. The relay test points a
 * real PubNub SDK client at the server and subscribes it. It then publishes both through the SDK
 * and through a plain HTTP GET, and checks channel filtering, message content and that a vehicle
 * update shows up in the live vehicles endpoint. The results test queries event 3 by stage and
 * class and checks who is placed, in what order, and the 404 cases.
 */
package replacementserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNReconnectionPolicy
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

// Robolectric: the PubNub SDK logs through the app's logback-android, which needs Android.
@RunWith(RobolectricTestRunner::class)
class ReplacementServerTest {
    /**
     * start(0) takes any free port, and JUnit builds a new instance for each test, so each test
     * gets its own server, which the After method stops.
     */
    private val server = ReplacementServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * Returns the status with the parsed JSON body. For status 400 and above, HttpURLConnection's
     * getInputStream throws, so the body is read from errorStream instead.
     */
    private fun get(path: String): Pair<Int, JsonElement> {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return connection.responseCode to stream.reader().use { JsonParser.parseReader(it) }
    }

    /** A message published on EventUpdate<id> reaches a PubNub client subscribed as the app subscribes. */
    @Test
    fun pubNubRelayDeliversPublishedMessagesToChannelSubscribers() {
        // The origin is host and port without the scheme, and secure is off so the SDK uses plain
        // HTTP. Reconnection NONE stops the client from retrying after a failed request.
        val pubNub = PubNub(PNConfiguration()
            .setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY")
            .setPublishKey("test")
            .setOrigin(server.url.removePrefix("http://"))
            .setSecure(false)
            .setReconnectionPolicy(PNReconnectionPolicy.NONE))
        // The test waits on this latch for the connected status, so the publishes below happen
        // only once the subscription is in place.
        val connected = CountDownLatch(1)
        val received = LinkedBlockingQueue<PNMessageResult>()
        pubNub.addListener(object : SubscribeCallback() {
            override fun status(pubnub: PubNub, status: PNStatus) {
                if (status.category == PNStatusCategory.PNConnectedCategory) connected.countDown()
            }
            override fun message(pubnub: PubNub, message: PNMessageResult) { received.add(message) }
            // SubscribeCallback declares these methods abstract, so each needs a body even where
            // the test ignores it.
            override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {}
            override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {}
            override fun user(pubnub: PubNub, pnUserResult: PNUserResult) {}
            override fun space(pubnub: PubNub, pnSpaceResult: PNSpaceResult) {}
            override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {}
            override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {}
        })
        try {
            pubNub.subscribe().channels(listOf("EventUpdate1")).withPresence().execute()
            assertTrue(connected.await(10, TimeUnit.SECONDS))

            val update = JsonParser.parseString(
                """{"Type":"3","VehicleId":11,"Lat":-34.9,"Lng":138.8,"RacingStatus":"Racing","Note":"a/b c+d"}""")
            // The empty message on EventUpdate2 goes out first. Because the client subscribes only
            // to EventUpdate1, the first message received must still be the EventUpdate1 update.
            pubNub.publish().channel("EventUpdate2").message(JsonObject()).sync()
            pubNub.publish().channel("EventUpdate1").message(update).sync()
            // the server's own publish path (a plain HTTP GET, as a script would send)
            get("/publish/test/YOUR_PUBNUB_SUBSCRIBE_KEY/0/EventUpdate1/0/%7B%22Type%22%3A%225%22%2C%22LocationGroupId%22%3A103%7D")

            // Each poll waits at most 25 seconds; a timeout gives null, and the !! then fails the
            // test.
            val first = received.poll(25, TimeUnit.SECONDS)!!
            assertEquals("EventUpdate1", first.channel)
            // Gson compares JsonElements by content, so this checks that the message arrives
            // unchanged, including the slash, space and plus in Note.
            assertEquals(update, first.message)
            assertEquals("""{"Type":"5","LocationGroupId":103}""", received.poll(25, TimeUnit.SECONDS)!!.message.toString())
            // the REST live vehicles follow the published vehicle update
            val vehicle = (get("/api/events/1/livevehicles").second as JsonArray)
                .map { it.asJsonObject }.single { it["VehicleId"].asInt == 11 }
            assertEquals(-34.9, vehicle["Lat"].asDouble, 0.0)
        } finally {
            pubNub.unsubscribeAll()
            pubNub.forceDestroy()
        }
    }

    @Test
    fun resultsAreFilteredByStageAndClassAndPlacedByTotalTime() {
        fun results(query: String) = (get("/api/events/3/results?$query").second as JsonArray).map { it.asJsonObject }

        // Overall: car 24 has no time on the last stage (DNF) and is not placed.
        val overall = results("stageId=0&classId=0")
        assertEquals(listOf("21", "22", "23"), overall.map { it["Identifier"].asString })
        assertEquals(listOf(1, 2, 3), overall.map { it["Position"].asInt })
        // TotalTime strings are parsed into spans so the order check compares durations rather
        // than text.
        val totals = overall.map { ReplacementServer.parseTimeSpan(it["TotalTime"].asString) }
        assertEquals(totals.sorted(), totals)

        // After stage 302, class 2 only: both class-2 cars, positions counted within the class.
        val class2 = results("stageId=302&classId=2")
        assertEquals(setOf("23", "24"), class2.map { it["Identifier"].asString }.toSet())
        assertEquals(listOf(1, 2), class2.map { it["Position"].asInt })
        assertTrue(class2.all { it["ClassId"].asInt == 2 })
        // The class leader's gap to the leader is a zero span in the same text form as the other
        // times.
        assertEquals("00:00:00.0000000", class2[0]["TotalTimeToLeader"].asString)

        // An unknown event and a stage that event 3 is expected not to have both give 404.
        assertEquals(404, get("/api/events/99/results?stageId=0&classId=0").first)
        assertEquals(404, get("/api/events/3/results?stageId=101&classId=0").first)
    }
}
