/*
 * Checks the start-up wiring that Daggie's modules provide, calling their provider methods
 * directly under Robolectric. One test covers logback: it checks where the LogCat initializer sits
 * in the order and that a warning reaches both LogCat and an app appender. Another follows
 * ForegroundModule's observable through an activity's lifecycle. The last serves ManUp configs
 * from a local HTTP server and checks which dialog each config brings up. The After method resets
 * the RxJava and RxAndroid hooks, because the ManUp test replaces the io and main-thread
 * schedulers globally and later tests would otherwise inherit them.
 */
package com.lorlano.daggie

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.AppenderBase
import com.lorlano.daggie.foreground.ForegroundModule
import com.lorlano.daggie.logback.LogCatAppender
import com.lorlano.daggie.logback.LogCatLogger
import com.lorlano.daggie.logback.LogbackConfig
import com.lorlano.daggie.logback.LogbackModule
import com.lorlano.daggie.manup.ManUpConfig
import com.lorlano.daggie.manup.ManUpModule
import com.lorlano.daggie.rxjava2.RxJava2ErrorHooksModule
import com.lorlano.daggie.rxjava2.RxJava2SchedulerModule
import com.sun.net.httpserver.HttpServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.slf4j.LoggerFactory
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DaggieRuntimeTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun resetPlugins() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun logCatIsTheFirstInitializerAndTheFirstRootAppender() {
        val module = LogbackModule()
        val loggerContext = module.loggerContext()
        val config = LogbackConfig()
        val logback = module.logback(app, loggerContext, config)
        val logCat = module.logCatInitializer(loggerContext, logback, LogCatAppender(LogCatLogger()))
        val scheduler = RxJava2SchedulerModule()
        // The list holds the other start-up initializers. The Joda-Time one is represented by
        // Ordered with order 0 and an empty body, so the check below only passes if the LogCat
        // initializer's order is below zero.
        val others = listOf(
            RxJava2ErrorHooksModule().initializer(),
            scheduler.initializer(scheduler.ioScheduler(), scheduler.computationScheduler(), scheduler.mainThreadScheduler()),
            Ordered(0, { _: android.app.Application -> })) // the Joda-Time initializer's order
        assertTrue(others.all { logCat.order < it.order })

        val appAppender = ListAppender()
        // The LogCat initializer runs before initAppenders, as its order requires, so
        // LogCatAppender is attached first; the expected appender list depends on this call order.
        logCat.value(app)
        module.initAppenders(app, logback, config, setOf(appAppender)).invoke(app)

        assertEquals(listOf(LogCatAppender::class.java, ListAppender::class.java),
            logback.rootLogger.iteratorForAppenders().asSequence().map { it.javaClass }.toList())
        // The test expects the LogCat tag to be the last segment of the logger name, SomeScreen.
        // It also expects the {} placeholder to be filled with 42 in both the LogCat output and
        // the list appender.
        LoggerFactory.getLogger("au.com.sellaren.SomeScreen").warn("hello {}", 42)
        assertEquals("hello 42", appAppender.list.single().formattedMessage)
        assertEquals("hello 42", ShadowLog.getLogsForTag("SomeScreen").single().msg)
    }

    /**
     * Keeps every event it is handed, in order, so the test can read the formatted message back.
     */
    private class ListAppender : AppenderBase<ILoggingEvent>() {
        val list = mutableListOf<ILoggingEvent>()
        override fun append(event: ILoggingEvent) { list += event }
    }

    @Test
    fun foregroundIsTrueWhileAnActivityIsStartedAndSurvivesRotation() {
        val module = ForegroundModule()
        val tracker = module.tracker()
        val values = mutableListOf<Boolean>()
        module.observable(tracker).subscribe { values += it }
        app.registerActivityLifecycleCallbacks(module.activityLifecycleCallbacks(tracker))

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // recreate stops and restarts the activity, yet the expected list is only [false, true].
        // So the observable starts at false, emits true once, and the rotation adds no false; only
        // the pause and stop below add the final false.
        controller.recreate()
        assertEquals(listOf(false, true), values)
        controller.pause().stop()
        assertEquals(listOf(false, true, false), values)
    }

    @Test
    fun manUpShowsTheDialogItsConfigCallsFor() {
        var json = ""
        // Port 0 lets the system pick a free loopback port, read back through server.address.port.
        // The handler serves whatever json holds at request time, so each check changes the config
        // by reassigning it.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/app-android.json") { exchange ->
            val body = json.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // With io and main-thread work on the trampoline, the checks expect each fetch and
            // dialog to happen inside foreground.onNext, so the dialog can be read straight after.
            RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
            RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
            val foreground = PublishSubject.create<Boolean>()
            val config = ManUpConfig("http://127.0.0.1:${server.address.port}/app-android.json".toHttpUrl())
            ManUpModule().initializer(OkHttpClient(), config, foreground).invoke(app)
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

            // The app's versionName is 3.2.10 (src/main/AndroidManifest.xml).
            fun dialogFor(android: String): AlertDialog? {
                // Clearing the last dialog first means a config that shows nothing gives null, not
                // the previous dialog.
                ShadowAlertDialog.reset()
                json = """{"android": $android}"""
                foreground.onNext(true)
                return ShadowAlertDialog.getLatestAlertDialog()
            }

            // With enabled false, the expected dialog is maintenance even though both versions are
            // far below the installed 3.2.10, and it cannot be dismissed.
            val maintenance = dialogFor("""{"latest": "1.0", "minimum": "1.0", "enabled": false}""")!!
            assertEquals("Under maintenance", shadowOf(maintenance).title)
            assertFalse(shadowOf(maintenance).isCancelable)

            // A minimum of 3.2.11 is above 3.2.10 in its last part, so the update is required. The
            // positive button must then start ACTION_VIEW on the config's url.
            val required = dialogFor("""{"latest": "4.0", "minimum": "3.2.11", "url": "market://details?id=au.com.sellaren", "enabled": true}""")!!
            assertEquals("Update required", shadowOf(required).title)
            assertFalse(shadowOf(required).isCancelable)
            required.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Idling the main looper runs the click's posted work before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=au.com.sellaren", store.dataString)

            // 3.10 against 3.2.10 compares 10 with 2 in the second part, so it counts as newer,
            // which text order would not give. The minimum of 3.2 is met, so the update is only
            // offered, with Cancel.
            val available = dialogFor("""{"latest": "3.10", "minimum": "3.2", "enabled": true}""")!!
            assertEquals("Update available", shadowOf(available).title)
            assertTrue(available.isShowing)
            assertEquals("Cancel", available.getButton(AlertDialog.BUTTON_NEGATIVE).text)

            // The latest version equals the installed one and the minimum is met, so no dialog is
            // expected.
            assertNull(dialogFor("""{"latest": "3.2.10", "minimum": "3.2", "enabled": true}"""))
            json = "not json"
            foreground.onNext(true) // a bad config is logged and ignored; later checks still run
            assertTrue(dialogFor("""{"latest": "1.0", "minimum": "1.0", "enabled": false}""")!!.isShowing)
        } finally {
            server.stop(0)
        }
    }
}
