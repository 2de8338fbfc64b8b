/*
 * Drives the app's main screen under Robolectric against a local replacement server shared by
 * every test in the class. Each test stores consent and an event id with keep, then calls launch
 * and casts its result to the activity it expects. From there it checks the title, the safety
 * tutorial, the pairing of tabs and bottom navigation, the menu targets, and the toast or dialog
 * shown when an event fails to load. Two tests stop the shared server partway and restart it on
 * the same port in a finally block, so the tests after them still reach it.
 */
package au.com.sellaren.lib.ui

import android.content.Context
import androidx.viewpager.widget.ViewPager
import au.com.sellaren.R
import au.com.sellaren.StartApp
import au.com.sellaren.StartApp.Companion.keep
import au.com.sellaren.StartApp.Companion.kept
import au.com.sellaren.StartApp.Companion.launch
import au.com.sellaren.StartApp.Companion.run
import au.com.sellaren.lib.module.SellaRenLibModule
import au.com.sellaren.lib.settings.SettingsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import replacementserver.ReplacementServer
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The main screen's jobs, from the app's start against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {
    /**
     * JUnit's BeforeClass and AfterClass need static methods, so they sit in the companion with
     * JvmStatic and the server starts once for the whole class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StartApp.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = StartApp.stopServer()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * True while any SafetyTutorialFragment is attached to the activity's support fragment
     * manager.
     */
    private fun tutorialShown(activity: MainActivity) = activity.supportFragmentManager.fragments.any { it is SafetyTutorialFragment }

    /**
     * Robolectric's shadow removes each started intent as it hands it over, so each call sees the
     * next activity started, or null when there is none.
     */
    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun mainScreenTabsMenuAndSafetyTutorial() {
        keep(consent = true, eventId = 1)
        val activity = launch() as MainActivity
        assertEquals("Adelaide Hills Rally", activity.title)
        assertTrue("shown on the first open", tutorialShown(activity))
        // The tutorial is expected to be on the back stack, so popping it must remove it.
        activity.supportFragmentManager.popBackStackImmediate()
        assertTrue(!tutorialShown(activity))

        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // run(1) after each change gives the other control its turn to follow: the times item
        // should move the pager to page 1, and page 2 should select the info item.
        navigation.selectedItemId = R.id.bottom_navigation_times
        run(1)
        assertEquals(1, pager.currentItem)
        pager.currentItem = 2
        run(1)
        assertEquals(R.id.bottom_navigation_info, navigation.selectedItemId)

        shadowOf(activity).clickMenuItem(R.id.main_menu_safety_information)
        run(1)
        assertTrue("shown from the menu", tutorialShown(activity))
        // Settings and event selection open other activities, so they are checked through the
        // queue of started intents rather than this screen.
        shadowOf(activity).clickMenuItem(R.id.main_menu_settings)
        assertEquals(SettingsActivity::class.java.name, started())
        shadowOf(activity).clickMenuItem(R.id.main_menu_select_event)
        assertEquals(EventListingActivity::class.java.name, started())
    }

    @Test
    fun safetyTutorialShowsAgainOnlyAfter12Hours() {
        keep(consent = true, eventId = 1)
        assertTrue(tutorialShown(launch() as MainActivity))
        assertTrue("not again within 12 hours", !tutorialShown(launch() as MainActivity))

        // The 12-hour rule is driven through tutorialLastShownTime in the app preferences; commit
        // writes the backdated time before the next launch reads it, and 13 hours ago is past the
        // limit.
        val lastShown = app.getSharedPreferences(SellaRenLibModule.APP_PREFERENCES, Context.MODE_PRIVATE)
        lastShown.edit().putLong("tutorialLastShownTime", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13)).commit()
        assertTrue(tutorialShown(launch() as MainActivity))
    }

    @Test
    fun eventLoadErrors() {
        // Event 99 is expected to be missing: the launch ends on the event list with the
        // load-error toast, and the kept event id drops to zero or below.
        keep(consent = true, eventId = 99)
        val listing = launch()
        assertTrue("a missing event returns to the list", listing is EventListingActivity)
        assertEquals(app.getString(R.string.error_loading_event), ShadowToast.getTextOfLatestToast())
        assertTrue("and is no longer kept", kept().rxEvents.eventId <= 0)

        keep(consent = true, eventId = 1)
        // The port is saved so that the restart in finally puts the server back at the address the
        // app already uses.
        val port = StartApp.server.port
        StartApp.server.stop()
        try {
            assertTrue("another error keeps the main screen", launch() is MainActivity)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
            assertEquals(app.getString(R.string.close), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        } finally {
            StartApp.server = ReplacementServer.start(port)
        }

        keep(consent = true, eventId = 1)
        assertTrue(launch() is MainActivity)
        // After a successful load, clearing the event must leave nothing for a new subscriber;
        // test() collects what rxEvent emits at subscription.
        kept().rxEvents.clearEvent()
        assertTrue("a cleared event is not replayed", kept().rxEvents.rxEvent().test().values().isEmpty())
    }

    @Test
    fun aFailedTokenRequestShowsTheDialogAndRetryLoadsTheEvent() {
        keep(consent = true, eventId = 1)
        // The server is down only while launch runs, so the first request fails; it is back before
        // the retry button is pressed, and run(3) lets the retried load finish before the title is
        // read.
        val port = StartApp.server.port
        StartApp.server.stop()
        val activity: MainActivity
        try {
            activity = launch() as MainActivity
        } finally {
            StartApp.server = ReplacementServer.start(port)
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run(3)
        assertEquals("Adelaide Hills Rally", activity.title)
    }
}
