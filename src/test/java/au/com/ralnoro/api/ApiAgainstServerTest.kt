/*
 * Robolectric tests that build the HTTP client, auth and API objects with the same modules and
 * interceptors the app uses. A system property points them at a replacement server started
 * in-process. A recording network interceptor logs each request that goes out, so tests can check
 * call order, Authorization headers and whether a response came from the offline cache. setUp
 * builds fresh objects before each test. tearDown clears the property and stops the server, unless
 * the test has already stopped it.
 */
package au.com.ralnoro.api

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import au.com.ralnoro.okhttp.OkHttpInterceptor
import au.com.ralnoro.okhttp.appOkHttpClient
import au.com.ralnoro.retrofit.RetrofitModule
import au.com.sellaren.lib.app.Clock
import au.com.sellaren.lib.authstore.Auth
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.model.Event
import au.com.sellaren.lib.model.VehicleLiveUpdate
import au.com.sellaren.lib.module.SellaRenLibModule
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.lorlano.daggie.ReleaseModule
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import replacementserver.ReplacementServer
import retrofit2.HttpException
import java.io.IOException
import java.net.URLEncoder
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * SellaRenServerApi, Auth, RxEvents and PubnubUpdateFactory built as the app builds them, against
 * the replacement server started in-process and named by the sellaren.server setting.
 */
@RunWith(RobolectricTestRunner::class)
class ApiAgainstServerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = ReplacementServer.start(0)
    /**
     * Lets tearDown skip stopping a server that a test has already stopped.
     */
    private var serverRunning = true

    /** "METHOD /path Authorization" of each request that reached the network. */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val recorder = object : OkHttpInterceptor {
        override fun getInterceptor() = Interceptor { chain ->
            val request = chain.request()
            // A missing header prints as the text null, which the token request is expected to
            // show.
            requests += "${request.method} ${request.url.encodedPath} ${request.header("Authorization")}"
            chain.proceed(request)
        }

        override fun getPriority() = -1
    }

    private val gson = SellaRenLibModule().provideGson()
    private lateinit var auth: Auth
    private lateinit var api: SellaRenServerApi

    @Before
    fun setUp() {
        // Set first, before any client, module or URL below is built, using the port the server
        // reports.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:${server.port}")
        // The { auth } lambda defers reading the lateinit auth, which is only assigned a few lines
        // later.
        val client = appOkHttpClient(app,
            setOf(OfflineResponseCacheInterceptor(app)),
            setOf(AppNetworkInterceptor(app, ApiModule().getUserAgent(app)) { auth }, recorder))
        val apiUrl = ReleaseModule().provideApiUrl()
        val retrofitModule = RetrofitModule()
        auth = Auth(SellaRenAuthServerApi(retrofitModule.builder(Schedulers.io(), client, gson), apiUrl))
        api = SellaRenServerApi(retrofitModule.builder(Schedulers.io(), client, gson), client, gson, { auth }, apiUrl)
    }

    @After
    fun tearDown() {
        if (serverRunning) server.stop()
        System.clearProperty(ServerSetting.PROPERTY)
    }

    private fun firstEvent(): Event {
        // Events are only requested once a token exists, so the token is refreshed first. The
        // timeout caps the wait at 20 seconds.
        auth.refreshToken()
        return api.getEvents().timeout(20, TimeUnit.SECONDS).blockingFirst().first()
    }

    @Test
    fun eventLoadsAfterTheTokenWithStagesEntriesAndTimes() {
        val events = api.getEvents().test()
        // Subscribing alone sends nothing, because the events call waits for a token.
        assertTrue(requests.isEmpty())

        auth.refreshToken()

        events.awaitCount(1)
        val token = auth.token!!
        // The token request goes out without an Authorization header, then the events request
        // carries the new bearer token.
        assertEquals(listOf("POST /api/token null", "GET /api/events Bearer $token"), requests.take(2))
        val eventId = events.values().first().first().eventId

        val rxEvents = RxEvents(api, ReleaseModule().provideUpdateFactory(gson),
            RxSharedPreferences.create(app.getSharedPreferences("test", Context.MODE_PRIVATE)), Clock())
        rxEvents.eventId = eventId
        val rxEvent = rxEvents.rxEvent().timeout(20, TimeUnit.SECONDS).blockingFirst()

        assertEquals(eventId, rxEvent.event.eventId)
        assertTrue(rxEvent.stages.any { it.stagePolyLine.polyPoints().isNotEmpty() && it.locationPoints.isNotEmpty() })
        val entries = api.getEntries(eventId).blockingFirst()
        assertTrue(entries.isNotEmpty())
        assertTrue(rxEvent.liveVehicleStatuses.values().any { status -> entries.any { it.identifier == status.name } })

        // Uses the first stage that has any times; first throws if every stage's list is empty.
        val times = rxEvent.stages.map { api.getStageTimes(it.stageId, false).blockingFirst() }.first { it.isNotEmpty() }
        assertTrue(times.any { it.resultPeriod != null })
    }

    @Test
    fun unknownEventIs404() {
        // An HTTP error status surfaces from blockingFirst as retrofit's HttpException.
        val error = assertThrows(HttpException::class.java) { api.getStages(987654).blockingFirst() }
        assertEquals(404, error.code())
    }

    @Test
    fun offlineCacheServesTheLastResponseUnlessSkipped() {
        val eventId = firstEvent().eventId
        val stageIds = api.getStages(eventId).blockingFirst().map { it.stageId }
        // Request count after the fetch, used to show that the offline reads below add no network
        // traffic.
        val reached = requests.size

        // Offline according to the device: served from the cache without trying the network.
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(connectivityManager)
        @Suppress("DEPRECATION") val online = connectivityManager.activeNetworkInfo
        // With no active network, the device looks offline.
        connectivity.setActiveNetworkInfo(null)
        assertEquals(stageIds, api.getStages(eventId).blockingFirst().map { it.stageId })
        assertEquals(reached, requests.size)

        // Online according to the device, but the server is gone: the failed call falls back to
        // the cache...
        connectivity.setActiveNetworkInfo(online)
        server.stop()
        serverRunning = false
        assertEquals(stageIds, api.getStages(eventId).blockingFirst().map { it.stageId })
        // ...but a manual refresh goes to the network and fails.
        api.getStages(eventId, skipOfflineCache = true).test().await().assertError(IOException::class.java)
    }

    @Test
    fun publishedLiveUpdateArrivesAsVehicleLiveUpdate() {
        val eventId = firstEvent().eventId
        val updates = ReleaseModule().provideUpdateFactory(gson)(eventId).test()
        // The JSON message is URL-encoded because it is sent as a path segment of the publish
        // request.
        val message = URLEncoder.encode("""{"Type":"3","VehicleId":7,"Lat":-35.1,"Lng":149.1}""", "UTF-8")
        val publish = Request.Builder()
            .url("http://127.0.0.1:${server.port}/publish/demo/YOUR_PUBNUB_SUBSCRIBE_KEY/0/EventUpdate$eventId/0/$message")
            .build()
        // A bare client, so the publish bypasses the app interceptors and is not recorded.
        val plainClient = OkHttpClient()

        // The subscription starts asynchronously: publish until the first message comes through.
        for (attempt in 1..20) {
            plainClient.newCall(publish).execute().close()
            // Each attempt waits up to 1000 ms in 10 ms sleeps, so 20 attempts allow about 20
            // seconds before giving up.
            if (updates.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 1000).values().isNotEmpty()) break
        }
        updates.dispose()

        // first() throws if no update arrived in any attempt, and the cast fails if the update is
        // of another type.
        val update = updates.values().first() as VehicleLiveUpdate
        assertEquals(7, update.vehicleId)
        // A delta of 0.0 requires the parsed latitude to equal the published value exactly.
        assertEquals(-35.1, update.latitude, 0.0)
    }
}
