/*
 * Walks the event jobs end to end under Robolectric against the server that StartApp starts for
 * the class. Each test first sets the stored consent and kept event through kept(), then drives
 * the screens with StartApp's launch, follow, tap and run, and reads what is shown through
 * visibleTexts. Started activities are consumed from the shadow application's queue, so the order
 * of next and nextStartedActivity calls matters: each one removes an intent. Analytics is checked
 * through the log lines captured under tag "FA", and stored state is checked by building a fresh
 * injected kept() each time.
 */
package au.com.sellaren

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import au.com.sellaren.StartApp.Companion.findText
import au.com.sellaren.StartApp.Companion.follow
import au.com.sellaren.StartApp.Companion.installBilling
import au.com.sellaren.StartApp.Companion.kept
import au.com.sellaren.StartApp.Companion.launch
import au.com.sellaren.StartApp.Companion.run
import au.com.sellaren.StartApp.Companion.tap
import au.com.sellaren.StartApp.Companion.visibleTexts
import au.com.sellaren.lib.settings.SettingsActivity
import au.com.sellaren.lib.ui.BaseActivity
import au.com.sellaren.lib.ui.EventDescriptionActivity
import au.com.sellaren.lib.ui.EventListingActivity
import au.com.sellaren.lib.ui.MainActivity
import au.com.sellaren.lib.ui.eventDescriptionIntent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The event jobs run from the start against the replacement server's sample data: consent, the
 * list, details, opening, buying, the access code, settings, and what analytics receives.
 */
@RunWith(RobolectricTestRunner::class)
class EventJobsTest {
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
     * Joins every captured "FA" message into one string, so checks search for an event name
     * anywhere in what was logged up to that point.
     */
    private fun analytics() = ShadowLog.getLogsForTag("FA").joinToString("\n") { it.msg }

    private fun texts(activity: Activity) = visibleTexts(activity.window.decorView)

    /**
     * Takes the next started intent and follows its chain; when nothing was started, follow
     * returns the activity passed in.
     */
    private fun next(activity: Activity) = follow(shadowOf(app).nextStartedActivity, activity)

    @Test
    fun agreeListOpenFreeEventAndSettings() {
        // Consent off and no kept event, so the launch stops on the event list with the consent
        // choice showing.
        kept().run { privacyCollectionConsent.consentGranted = false; rxEvents.eventId = -1 }
        var activity = launch()
        assertTrue(activity is EventListingActivity)
        // The token was fetched on start, and the events (which wait for it) arrive after Agree.
        assertNotNull((activity as BaseActivity).auth.token)

        tap(activity, "Agree")
        // run(3) advances the paused main looper 30 times by 100 ms, sleeping briefly between
        // steps so background network work can finish.
        run(3)
        assertTrue(kept().privacyCollectionConsent.consentGranted)
        // Each row, scrolled into view in turn: its label, name and dates; the upcoming event
        // counts down to its app data.
        val list = activity.findViewById<RecyclerView>(R.id.eventList)
        // A RecyclerView lays out only rows in view, so texts are gathered after scrolling to each
        // position from 3 down to 0. The list holds repeats, and indexOf finds the first one; the
        // index checks rely on each row's label coming right before its name.
        var texts = (3 downTo 0).flatMap { list.scrollToPosition(it); run(1); texts(activity) }
        assertTrue(texts.toString(), texts.containsAll(listOf(
                "Coastal Forest Rally", "Finished", "Adelaide Hills Rally", "Free", "Mount Barker Stages")))
        // The text after the name must be a date range: number and word, an en dash, then number
        // and word.
        assertTrue(texts.toString(), texts[texts.indexOf("Mount Barker Stages") + 1].matches(Regex("\\d+ \\w+ – \\d+ \\w+")))
        val outback = texts.indexOf("Outback Sprint")
        // Within the four texts starting at the name, one must be a countdown shaped like 1:05:09.
        assertTrue(texts.toString(), outback > 0 && texts[outback - 1] == "Coming soon" && texts.drop(outback).take(4).any { it.matches(Regex("\\d+:\\d\\d:\\d\\d")) })
        assertEquals("Coming soon", texts[texts.indexOf("Mount Barker Stages") - 1])

        tap(activity, "Adelaide Hills Rally")
        activity = next(activity)
        assertTrue(activity is EventDescriptionActivity)
        texts = texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Adelaide Hills Rally", "Adelaide Hills, SA", "Open")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Three days of forest") })
        assertFalse(texts.contains("Buy access"))

        tap(activity, "Open")
        run(1)
        // The kept event is checked before the next activity is followed, so it was stored on the
        // tap itself.
        assertEquals(1, kept().rxEvents.eventId)
        activity = next(activity)
        assertTrue(activity is MainActivity)
        run(2)
        assertEquals("Adelaide Hills Rally", activity.title)
        assertTrue(analytics(), analytics().contains("clicked_event_item") && analytics().contains("free_event_opened"))

        // Calling onOptionsItemSelected with a RoboMenuItem selects the settings item without
        // inflating or opening the menu.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.main_menu_settings))
        activity = next(activity)
        assertTrue(activity is SettingsActivity)
        assertTrue(texts(activity).toString(), texts(activity).contains("Version 3.2.10"))
        activity.findViewById<TextView>(R.id.soundsSwitch).performClick()
        // The default here is true, so reading false shows the click stored the value.
        assertFalse(app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("soundEnabledPref", true))
        tap(activity, app.getString(R.string.settings_privacy_policy))
        // Each nextStartedActivity call removes an intent, so these checks must follow the taps in
        // the same order.
        assertEquals("https://app-vendor.example/privacy-policy/", shadowOf(app).nextStartedActivity.dataString)
        tap(activity, "Website")
        assertEquals("http://links.studio.example/app", shadowOf(app).nextStartedActivity.dataString)
        tap(activity, "Provide feedback")
        run(3)
        // HelpStack opens once, though the event and the inventory may each emit more than once.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity?.action)
        // null after the single chooser intent shows nothing else was started.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(analytics(), analytics().contains("selected_website") && analytics().contains("selected_feedback"))
    }

    @Test
    fun paidEventStaysClosed() {
        kept().run { privacyCollectionConsent.consentGranted = true; rxEvents.eventId = -1 }
        installBilling()
        // The description screen is opened straight from its intent, not from the launcher; the
        // null current is never used because the intent is not null.
        val activity = follow(eventDescriptionIntent(app, 2), null)
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Mount Barker Stages", "Mount Barker, SA", "Buy access")))
        assertFalse(texts(activity).contains("Open") || texts(activity).contains("Coming soon"))

        // The billing stand-in takes no payment: the buy ends unpaid, the user is told, the event stays closed.
        tap(activity, "Buy access")
        run(2)
        // The expected text is the resource formatted with the same argument, so the check follows
        // the resource's wording.
        assertEquals(app.getString(R.string.error_billing, 4), ShadowToast.getTextOfLatestToast())
        assertTrue(texts(activity).contains("Buy access") && !texts(activity).contains("Open"))
        assertEquals(-1, kept().rxEvents.eventId)

        // Access code: the server refuses it; the dialog says so and stays open.
        findText(activity.window.decorView, "Mount Barker Stages")!!.performLongClick()
        run(1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.accessCodeInput)!!.setText("GUESS")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run(2)
        // Still showing after the positive click: a refused code keeps the dialog open.
        assertTrue(dialog.isShowing)
        assertTrue(visibleTexts(dialog.window!!.decorView).contains(app.getString(R.string.access_code_invalid)))
        assertTrue(analytics(), analytics().contains("invalid") && analytics().contains("GUESS"))
        assertEquals(-1, kept().rxEvents.eventId)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun purchaseAddedToTheStoreOpensTheEvent() {
        kept().run { privacyCollectionConsent.consentGranted = true; rxEvents.eventId = -1 }
        val store = installBilling()
        // The purchase is added before launch, so the list shows the event as purchased from the
        // first load.
        val purchase = store.addPurchase("au.com.sellaren.event2")
        var activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.eventList)
        // This time the rows are read scrolling up from position 0; the label-before-name order is
        // the same.
        val texts = (0..3).flatMap { list.scrollToPosition(it); run(1); texts(activity) }
        assertEquals("Purchased", texts[texts.indexOf("Mount Barker Stages") - 1])
        assertEquals("A$2.99", texts[texts.indexOf("Outback Sprint") - 1])

        tap(activity, "Mount Barker Stages")
        activity = next(activity)
        assertTrue(texts(activity).toString(), texts(activity).contains("Open") && !texts(activity).contains("Buy access"))
        tap(activity, "Open")
        run(1)
        assertEquals(2, kept().rxEvents.eventId)
        activity = next(activity)
        assertTrue(activity is MainActivity)
        assertEquals("Mount Barker Stages", activity.title)
        // Opening a purchased event leaves its purchase acknowledged in the store.
        assertTrue(store.isAcknowledged(purchase))
    }

    @Test
    fun disagreeAndNoEventClose() {
        kept().run { privacyCollectionConsent.consentGranted = false; rxEvents.eventId = -1 }
        val activity = launch()
        tap(activity, "Disagree")
        assertTrue(activity.isFinishing)
        assertFalse(kept().privacyCollectionConsent.consentGranted)

        // A description intent for event 0 finishes at once instead of showing a screen.
        assertTrue(follow(eventDescriptionIntent(app, 0), null).isFinishing)
    }

    @Test
    fun updateCheckShowsTheMatchingDialog() {
        kept().run { privacyCollectionConsent.consentGranted = true; rxEvents.eventId = -1 }
        // The server is shared by every test in the class, so the finally block puts both values
        // back to the same version, leaving later tests with no update prompt.
        StartApp.server.setManUpVersions("3.3", "3.2.10")
        try {
            // Shown while the splash is current, it ends on the event list that the user sees.
            val list = launch()
            assertTrue(list is EventListingActivity)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            // The dialog's base context must be the event list, the activity the launch ends on,
            // not the splash that was current when the check ran.
            assertSame(list, (dialog.context as ContextWrapper).baseContext)
            assertTrue(visibleTexts(dialog.window!!.decorView).contains(app.getString(R.string.daggie_manup_update_available_title)))
        } finally {
            StartApp.server.setManUpVersions("3.2.10", "3.2.10")
        }
    }
}
