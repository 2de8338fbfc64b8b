/*
 * Checks that the app, started from its launcher in the real Application, reaches the right first
 * screen and has set up its start-time services. The companion starts StartApp's server before any
 * test in the class and stops it after the last, so all tests share one server. Each screen test
 * first writes the kept consent and event with keep, then calls launch, which follows every
 * started activity and returns the last one. The other tests use reflection to reach logging,
 * lifecycle callbacks, the crash handler and the framework's TextLine cache.
 */
package au.com.sellaren

import android.app.Activity
import android.app.Application
import au.com.ralnoro.analytics.crash.CheckPointRecorder
import au.com.ralnoro.leaks.TextLineSpanSetLeakPatch
import au.com.sellaren.StartApp.Companion.keep
import au.com.sellaren.StartApp.Companion.launch
import au.com.sellaren.StartApp.Companion.visibleTexts
import au.com.sellaren.lib.ui.EventListingActivity
import au.com.sellaren.lib.ui.MainActivity
import au.com.sellaren.lib.ui.SafetyTutorialFragment
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import com.lorlano.daggie.foreground.ForegroundModule
import com.lorlano.daggie.logback.LogCatAppender
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.slf4j.LoggerFactory
import java.io.File

/**
 * The app started from its launcher in the real Application, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StartApp.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = StartApp.stopServer()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startWithoutKeptEventShowsTheEventList() {
        // With eventId -1 the kept-event branch is not taken, so the launch ends on the event list
        // instead of the main screen.
        keep(consent = true, eventId = -1)
        val activity = launch()

        assertTrue(activity is EventListingActivity)
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Coastal Forest Rally", "Adelaide Hills Rally")))
    }

    @Test
    fun startWithKeptEventOpensTheMainScreenWithTheSafetyTutorial() {
        keep(consent = true, eventId = 1)
        val activity = launch() as MainActivity

        assertTrue(activity.supportFragmentManager.fragments.any { it is SafetyTutorialFragment })
    }

    @Test
    fun initializersRan() {
        // The cast only holds while logback backs SLF4J; any other backend fails the test here
        // with a ClassCastException.
        val root = (LoggerFactory.getILoggerFactory() as LoggerContext).getLogger(Logger.ROOT_LOGGER_NAME)
        val appenders = root.iteratorForAppenders().asSequence().toList()
        // Order is part of the check: the LogCat appender must come first, with at least two more
        // after it.
        assertTrue(appenders.first() is LogCatAppender)
        assertTrue(appenders.size >= 3)

        // The registered callbacks are read from Application's private field by reflection.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(app) as Collection<*>
        assertTrue(callbacks.any { it is ForegroundModule.Tracker } && callbacks.any { it is CheckPointRecorder })

        // The handler is called directly, with nothing thrown, and the file is read right after,
        // so the report must already be written when the call returns.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val report = File(app.filesDir, "crash-report.txt").readText()
        assertTrue(report.contains("boom"))
    }

    @Test
    fun textLinePatchLeavesEachCachedLineCachedOnce() {
        // TextLine is reached by class name and reflection; sCached is a static array and obtain a
        // static method, hence the null receivers.
        val textLine = Class.forName("android.text.TextLine")
        val cached = textLine.getDeclaredField("sCached").apply { isAccessible = true }.get(null) as Array<Any?>
        val line = textLine.getDeclaredMethod("obtain").apply { isAccessible = true }.invoke(null)
        // Clearing the array and placing the line only at index 1 means a final count of exactly 1
        // shows the line was neither lost nor duplicated.
        cached.fill(null)
        cached[1] = line
        val patch = TextLineSpanSetLeakPatch(app).apply { init() }
        // A complete activity lifecycle runs between init and dispose while the patch is in place.
        Robolectric.buildActivity(Activity::class.java).setup().destroy()
        patch.dispose()
        assertEquals(1, cached.count { it === line })
    }
}
