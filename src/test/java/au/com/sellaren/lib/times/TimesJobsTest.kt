/*
 * End-to-end Robolectric tests of the Times tab, running the whole app through the StartApp
 * helpers against a replacement server that runs for the whole class. Each test keeps consent and
 * an event id, launches MainActivity, closes the safety tutorial if shown and selects Times. It
 * then drives spinners and taps, running the paused looper after each step before reading the
 * visible texts in screen order. One test stops the server to check the toast, retry and
 * offline-cache paths, and its finally block starts the shared server again for the other tests.
 */
package au.com.sellaren.lib.times

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import au.com.ralnoro.api.ServerSetting
import au.com.sellaren.R
import au.com.sellaren.StartApp
import au.com.sellaren.StartApp.Companion.findText
import au.com.sellaren.StartApp.Companion.keep
import au.com.sellaren.StartApp.Companion.launch
import au.com.sellaren.StartApp.Companion.run
import au.com.sellaren.StartApp.Companion.visibleTexts
import au.com.sellaren.lib.ui.MainActivity
import au.com.sellaren.lib.ui.SafetyTutorialFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorlano.daggie.glide.RemoteImageView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import replacementserver.ReplacementServer
import java.net.ServerSocket

/**
 * The Times tab's jobs, run from the start against the replacement server's sample data: event 1
 * (Adelaide Hills Rally) shows every kind of time, event 4 (Outback Sprint) none.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1000dp")
class TimesJobsTest {
    /**
     * The server starts once before all tests and stops after them, so any test that stops it must
     * start it again.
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

    /** Starts the app with [eventId] kept, closes the safety tutorial and taps Times. */
    private fun timesTab(eventId: Int): TimesTabsFragment {
        // Kept before launch, so the app starts on this event with consent already given.
        keep(consent = true, eventId = eventId)
        val activity = launch() as MainActivity
        // The tutorial's list is scrolled to its last row and laid out by run(1), so the view
        // showing OK exists before the tap looks for it.
        activity.supportFragmentManager.fragments.filterIsInstance<SafetyTutorialFragment>().forEach { tutorial ->
            val list = tutorial.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(au.com.sellaren.lib.R.id.safetyTutorialRecyclerView)
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            run(1)
            tap(tutorial.requireView(), app.getString(R.string.ok))
        }
        // Setting selectedItemId acts like a tap on the Times item; run(3) then lets the tab's
        // fragments load.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_navigation_times
        run(3)
        // single() throws unless exactly one Times fragment is attached.
        return activity.supportFragmentManager.fragments.filterIsInstance<TimesTabsFragment>().single()
    }

    /** A tap on the view showing [text], then the app runs. */
    private fun tap(root: View, text: String) {
        StartApp.tap(root, text)
        // Every tap and pick runs the looper afterwards, so assertions see the screen after the
        // change.
        run(3)
    }

    private fun pick(tabs: TimesTabsFragment, spinnerId: Int, position: Int) {
        tabs.requireView().findViewById<Spinner>(spinnerId).setSelection(position)
        run(3)
    }

    /**
     * Each page is the only fragment of its type among the tabs' children, so single() finds it.
     */
    private inline fun <reified T : TimesFragment> page(tabs: TimesTabsFragment): T =
        tabs.childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun texts(fragment: TimesFragment) = visibleTexts(fragment.requireView())

    @Test
    fun tabsFollowWhatTheEventShows() {
        // Event 4 has two tabs, and each shows the data-unavailable message naming the tab and the
        // app.
        val tabs = timesTab(4)

        val pager = tabs.requireView().findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("Stage", "Split times"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        val texts = visibleTexts(pager)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            app.getString(R.string.data_unavailable_message, "Stage", app.getString(R.string.app_name)),
            app.getString(R.string.data_unavailable_message, "Split times", app.getString(R.string.app_name)))))
    }

    @Test
    fun stageTimesSortedWithGapsExpandAndFollowThePickers() {
        val tabs = timesTab(1)
        val stageTimes = page<StageTimesFragment>(tabs)

        // Mylor, all classes: by stage time, gaps to the leader.
        assertEquals(listOf(
            "1st", "2", "Outright 4WD", "Lena Okafor", "Ben Huxley", "03:53.500",
            "2nd", "1", "Outright 4WD", "Jess Moreau", "Alex Dunn", "03:54.200", "+00:00.700",
            "3rd", "4", "Classic 2WD", "Kate Rowe", "Tom Baxter", "04:14.800", "+00:21.300",
            "4th", "3", "Classic 2WD", "Mia Lindqvist", "Sam Whitford", "04:15.000", "+00:21.500"), texts(stageTimes))
        // The name's TextView sits two levels below the row view, and the row's flag has a uri
        // set.
        val first = findText(stageTimes.requireView(), "Lena Okafor")!!.parent.parent as View
        assertNotNull(first.findViewById<RemoteImageView>(au.com.sellaren.lib.R.id.driverFlag).uri)

        // Tapping the 2nd row opens it, and Start follows its gap in the visible texts, with
        // Finish shown too.
        tap(stageTimes.requireView(), "2nd")
        assertTrue(texts(stageTimes).joinToString().contains("Jess Moreau, Alex Dunn, 03:54.200, +00:00.700, Start, "))
        assertTrue(texts(stageTimes).contains("Finish"))

        // Class Classic 2WD: the leader of the class has no gap.
        pick(tabs, R.id.classSpinner, 1)
        // Worked: the gap is taken from the class leader, so 04:15.000 − 04:14.800 gives
        // +00:00.200.
        assertEquals(listOf("1st", "4", "Classic 2WD", "Kate Rowe", "Tom Baxter", "04:14.800",
            "2nd", "3", "Classic 2WD", "Mia Lindqvist", "Sam Whitford", "04:15.000", "+00:00.200"), texts(stageTimes))

        // Echunga has no times yet; without a stage the user is asked to choose one.
        pick(tabs, R.id.stageSpinner, 2)
        assertEquals(listOf(app.getString(R.string.no_results_for_this_stage)), texts(stageTimes))
        // The stage is cleared on the event taken with blockingFirst from rxEvents, not through
        // the spinner.
        stageTimes.rxEvents.rxEvent().blockingFirst().setCurrentStageId(null)
        run(3)
        assertEquals(listOf(app.getString(R.string.choose_a_stage_to_view_results)), texts(stageTimes))
    }

    @Test
    fun splitTimesGroupPerSplitExpandOnTapStayOpenOnClassChangeAndCollapseOnStageChange() {
        val tabs = timesTab(1)
        tap(tabs.requireView(), "Split times")
        val splits = page<SplitTimesFragment>(tabs)

        // Collapsed, each split shows its name and distance, then its leader's number, class,
        // driver and time.
        val groups = listOf(
            "Split 1", "2.2 km", "1", "Outright 4WD", "Jess Moreau", "01:15.600",
            "Split 2", "4.5 km", "2", "Outright 4WD", "Lena Okafor", "02:32.000")
        assertEquals(groups, texts(splits))

        tap(splits.requireView(), "Split 2")
        // Opening Split 2 lists the rest with gaps to its leader, for example 02:32.000 +
        // 00:04.300 for Jess Moreau.
        assertEquals(groups + listOf(
            "2nd", "1", "Outright 4WD", "Jess Moreau", "+00:04.300",
            "3rd", "3", "Classic 2WD", "Mia Lindqvist", "+00:13.200",
            "4th", "4", "Classic 2WD", "Kate Rowe", "+00:15.900"), texts(splits))

        // A class change keeps Split 2 open, with the class's rows.
        pick(tabs, R.id.classSpinner, 1)
        // In Classic 2WD, Mia Lindqvist leads both splits, and Split 2 still lists Kate Rowe below
        // her at +00:02.700.
        assertEquals(listOf(
            "Split 1", "2.2 km", "3", "Classic 2WD", "Mia Lindqvist", "01:21.400",
            "Split 2", "4.5 km", "3", "Classic 2WD", "Mia Lindqvist", "02:45.200",
            "2nd", "4", "Classic 2WD", "Kate Rowe", "+00:02.700"), texts(splits))

        // Back to all classes, so the stage change below is checked on the full list.
        pick(tabs, R.id.classSpinner, 0)

        pick(tabs, R.id.stageSpinner, 1)
        // On the new stage both splits are collapsed again.
        assertEquals(listOf(
            "Split 1", "3.2 km", "1", "Outright 4WD", "Jess Moreau", "01:55.600",
            "Split 2", "6.5 km", "1", "Outright 4WD", "Jess Moreau", "03:53.700"), texts(splits))
    }

    @Test
    fun resultsForStageAndClassWithGapsAndLogos() {
        val tabs = timesTab(1)
        tap(tabs.requireView(), "Results")
        val results = page<ResultsFragment>(tabs)

        pick(tabs, R.id.classSpinner, 2)
        assertEquals(listOf(
            "1st", "2", "Outright 4WD", "Lena Okafor", "Ben Huxley", "03:53.500",
            "2nd", "1", "Outright 4WD", "Jess Moreau", "Alex Dunn", "03:54.200", "+00:00.700"), texts(results))
        // The manufacturer logo sits in the same row as the driver's name and is shown, with a uri
        // ending in /toyota.png.
        val logo = findText(results.requireView(), "Lena Okafor")!!.let { it.parent.parent as View }
            .findViewById<RemoteImageView>(au.com.sellaren.lib.R.id.manufacturerImage)
        assertTrue(logo.isShown)
        assertTrue(logo.uri.toString(), logo.uri.toString().endsWith("/toyota.png"))

        pick(tabs, R.id.stageSpinner, 2)
        // This stage shows no_results, a different message from the stage times page.
        assertEquals(listOf(app.getString(R.string.no_results)), texts(results))
    }

    @Test
    fun eventRowAndResultRowImagesComeFromTheReplacementServer() {
        // Glide fetches and decodes them on its own threads: the event list's first row, then a result's flag.
        keep(consent = true, eventId = -1)
        // Event id -1 opens the event list. run(2) lets Glide fetch and decode the first row's
        // three images.
        val row = launch().findViewById<RecyclerView>(R.id.eventList).getChildAt(0)
        run(2)
        for (id in listOf(R.id.featureImageView, R.id.smallImageView, R.id.flagImageView)) {
            assertTrue(row.findViewById<RemoteImageView>(id).drawable is BitmapDrawable)
        }

        val tabs = timesTab(1)
        tap(tabs.requireView(), "Results")
        run(2)
        val flag = findText(page<ResultsFragment>(tabs).requireView(), "Lena Okafor")!!.let { it.parent.parent as View }
            .findViewById<RemoteImageView>(R.id.driverFlag)
        // The flag is fetched from the replacement server's /cdn/ path and decoded to a bitmap.
        assertTrue(flag.uri.toString(), flag.uri.toString().startsWith(StartApp.server.url + "/cdn/") && flag.drawable is BitmapDrawable)
    }

    @Test
    fun listsShowErrorsAsRetryOrToastAndPullToRefreshSkipsTheOfflineCache() {
        val tabs = timesTab(1)
        val stageTimes = page<StageTimesFragment>(tabs)
        val view = stageTimes.requireView()
        val rows = texts(stageTimes)
        assertTrue(rows.contains("4th"))
        // The footer offset from the main screen.
        val footer = stageTimes.timesOffsets.footerHeight
        assertTrue(footer > 0)
        assertEquals(footer, view.findViewById<View>(R.id.recyclerView).paddingBottom)

        // The port is taken from after the last colon of the server setting property, so the same
        // port can be bound and restarted later.
        val port = System.getProperty(ServerSetting.PROPERTY)!!.substringAfterLast(':').toInt()
        StartApp.stopServer()
        var restarted: ReplacementServer? = null
        try {
            // A pull to refresh goes to the network: the error is a toast over the kept rows.
            val swipe = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            run(3)
            assertNotNull(ShadowToast.getTextOfLatestToast())
            // With the server gone, the refresh shows a toast while the rows already on screen
            // stay and no error layout appears.
            assertEquals(rows, texts(stageTimes))
            assertFalse(view.findViewById<View>(R.id.errorLayout).isShown)

            // A stage never loaded, from a server that does not answer: the loading view while it
            // waits, then, with nothing cached, the error with Retry in the empty list's place.
            ServerSocket(port).use {
                pick(tabs, R.id.stageSpinner, 1)
                assertTrue(view.findViewById<View>(R.id.loadingView).isShown)
                assertFalse(view.findViewById<View>(R.id.errorLayout).isShown)
            }
            run(3)
            assertTrue(view.findViewById<View>(R.id.errorLayout).isShown)
            assertTrue(view.findViewById<View>(R.id.errorRetryButton).isShown)
            assertFalse(view.findViewById<View>(R.id.loadingView).isShown)

            // The server is back: Retry loads the stage.
            restarted = ReplacementServer.start(port)
            tap(view, app.getString(R.string.retry))
            assertFalse(view.findViewById<View>(R.id.errorLayout).isShown)
            // Index 3 is the first row's driver, after position, number and class.
            assertEquals("Jess Moreau", texts(stageTimes)[3])
            // Set to null so finally does not stop it a second time.
            restarted.stop()
            restarted = null

            // Back on Mylor, without the server, an ordinary load is served from the offline cache.
            pick(tabs, R.id.stageSpinner, 0)
            // With no server running, Mylor shows the same rows as at the start.
            assertEquals(rows, texts(stageTimes))
        } finally {
            // Stops the temporary server if a failure left it running and restarts the shared one
            // for the remaining tests.
            restarted?.stop()
            StartApp.startServer()
        }
    }
}
