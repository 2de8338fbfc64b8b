/*
 * Shows the selected event in a three-page ViewPager (map, times, info) driven by a bottom
 * navigation bar, with a sponsor disclaimer bar that slides in and out as pages scroll.
 * Page-change and navigation listeners share currentPosition, headerVisibility and
 * animateDisclaimer to decide where the bar sits. On each start the activity subscribes to the
 * event stream: the first event builds or reuses the pager adapter and the sponsor logo, and
 * errors lead to the event list or a retry dialog. AutoDispose ties every subscription to the
 * activity lifecycle.
 */
package au.com.sellaren.lib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import au.com.sellaren.R
import au.com.sellaren.lib.BuildConfig
import au.com.sellaren.lib.app.Clock
import au.com.sellaren.lib.app.Errors
import au.com.sellaren.lib.event.EventNotFoundException
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.kotlin.toast
import au.com.sellaren.lib.kotlin.tryStartActivity
import au.com.sellaren.lib.map.MapFragment
import au.com.sellaren.lib.map.TrackVehicleRequestEvent
import au.com.sellaren.lib.settings.SettingsActivity
import au.com.sellaren.lib.times.TimesOffsets
import au.com.sellaren.lib.times.TimesTabsFragment
import au.com.sellaren.lib.ui.fragment.BaseFragment
import au.com.sellaren.lib.ui.fragment.SelectVehicleFragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.filterPresent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import kotlin.math.min

import kotlinx.android.synthetic.main.main_activity.*

import retrofit2.HttpException

import org.slf4j.LoggerFactory

class MainActivity : BaseActivity() {
    @Inject lateinit var errors: Errors
    @Inject internal lateinit var rxEvents: RxEvents
    @Inject lateinit var timesOffsets: TimesOffsets
    @Inject lateinit var clock: Clock

    private val log = LoggerFactory.getLogger(MainActivity::class.java.name)
    /**
     * Index of the last selected page; it restores the page after the adapter is rebuilt and tells
     * whether a navigation jump leaves the TIMES tab.
     */
    private var currentPosition = 0
    /**
     * The error dialog currently shown, if any; it is dismissed before a new one is shown and in
     * onDestroy.
     */
    private var alertDialog: AlertDialog? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // Together these flags clear the task, so MainActivity becomes the only activity in
            // it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Gates updateDisclaimerVisibility. It is false during a bottom-navigation jump that neither
     * starts nor ends on TIMES, and it becomes true again once scrolling is idle.
     */
    private var animateDisclaimer: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        window?.setBackgroundDrawable(null)

        setSupportActionBar(toolbar)

        log.debug("onCreate called with intent for eventId: {}", rxEvents.eventId)
        // The bar's y depends on measured heights, so it is placed again after every layout
        // change.
        disclaimerBar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateDisclaimerVisibility() }
        viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // With TIMES at ordinal 1, the bar is fully shown only on TIMES. Position 0
                    // with offset 0.5 gives min(1, 0.5) = 0.5, position 1 with offset 0 gives 2 -
                    // 1 = 1, position 1 with offset 0.5 gives 0.5, and position 2 gives 0.
                    headerVisibility = if (position >= Tab.TIMES.ordinal) {
                        (2f - (position + positionOffset)).coerceIn(0f, 1f)
                    } else {
                        min(1f, position + positionOffset)
                    }
                    updateDisclaimerVisibility()
                }

                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    // Relies on the bottom menu items being in the same order as the Tab enum.
                    bottomNavigation.menu.getItem(currentPosition)?.isChecked = true
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Animation is re-enabled once any jump has settled.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        animateDisclaimer = true
                    }
                }
            }
        )
        bottomNavigation.setOnNavigationItemSelectedListener(
            object : BottomNavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    val position = getTabPosition(item.itemId)
                    // Jumping from MAP to INFO scrolls past TIMES and would briefly slide the bar
                    // in, so animation is turned off unless TIMES is the start or the target.
                    animateDisclaimer = (position == Tab.TIMES.ordinal) || (currentPosition == Tab.TIMES.ordinal)
                    viewPager.setCurrentItem(position, true)
                    return true
                }
            }
        )

        // Posted only on first creation, not when the activity is recreated with saved state.
        if (savedInstanceState == null) {
            bus.post(ShowSafetyTutorialEvent(supportFragmentManager, false))
        }
    }

    override fun onDestroy() {
        alertDialog?.dismiss()

        super.onDestroy()
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    /**
     * How much of the disclaimer bar is visible. [0, 1] 0: hidden, 1: fully shown
     */
    private var headerVisibility: Float = 0f

    /**
     * Places the bar at content height minus bar height times visibility. For a content height of
     * 1000 and a bar of 80 at visibility 0.5, y = 960, so half the bar shows. The footer height
     * and visibility are also copied into timesOffsets for the times screens.
     */
    private fun updateDisclaimerVisibility() {
        if (!animateDisclaimer) {
            return
        }
        disclaimerBar.visibility = View.VISIBLE
        val contentHeight = viewPager.measuredHeight
        val bottomBarHeight = disclaimerBar.measuredHeight

        timesOffsets.footerHeight = bottomBarHeight
        timesOffsets.barVisibility = headerVisibility

        disclaimerBar.y = (contentHeight - bottomBarHeight * headerVisibility)
    }

    override fun onStart() {
        super.onStart()
        log.debug("onStart")

        val eventId = rxEvents.eventId

        // A non-positive id means no event is selected, so no subscriptions are made for this
        // start.
        if (eventId <= 0) {
            log.error("event id is {} in MainActivity", rxEvents.eventId)
            return
        }

        log.debug("MainActivity subscribe event {}", eventId)

        // Show loading until the first event arrives.
        if (viewPager.adapter == null) {
            loadingView.visibility = View.VISIBLE
        }

        // Show vehicle selection whenever a TrackVehicleRequestEvent is posted.
        bus.observeAll()
            .filter { it.javaClass == TrackVehicleRequestEvent::class.java }
            .cast(TrackVehicleRequestEvent::class.java)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe {
                // The filter compares exact classes, so subclasses of TrackVehicleRequestEvent do
                // not open the picker.
                SelectVehicleFragment.show(supportFragmentManager)
            }

        // Only the first emission after each onStart is used. Later events reach the pager only
        // after the activity stops and starts again.
        rxEvents.rxEvent()
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                log.debug("MainActivity got {} rxEvent", it)
                title = it.event.name

                var adapter = viewPager.adapter as? MainFragmentPagerAdapter
                // The adapter is rebuilt only when it is missing or belongs to another event. The
                // new pager opens without animation on the tab already checked in the bottom bar,
                // or on MAP if that id is unknown.
                if (adapter == null || adapter.eventId != it.event.eventId) {
                    adapter = MainFragmentPagerAdapter(supportFragmentManager, it.event.eventId)
                    viewPager.adapter = adapter
                    viewPager.setCurrentItem(getTabPosition(bottomNavigation.selectedItemId), false)
                }

                val maxCount = adapter.count

                // The limit equals the tab count, so all pages stay alive.
                viewPager.offscreenPageLimit = maxCount

                // Keeps the saved index inside the adapter's range. For example, 5 with three tabs
                // becomes 2, and 0 stays 0.
                val limitedPosition = currentPosition.coerceIn(0, maxCount - 1)
                viewPager.currentItem = limitedPosition
                loadingView.visibility = View.GONE

                val event = it.event

                disclaimer_logo_view.uri = event.sponsorImageUri
                val goToSponsorUri = event.sponsorLinkUri
                // With no sponsor link the listener is null, so tapping the logo does nothing.
                disclaimer_logo_view.setOnClickListener(goToSponsorUri?.let { uri ->
                    View.OnClickListener {
                        bus.post(SponsorBannerClickEvent(event.eventId))
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        tryStartActivity(intent)
                    }
                })
            }

        // Empty optionals are dropped, so only real errors reach handleError on the main thread.
        rxEvents.eventError()
            .filterPresent()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { handleError(it) }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.main_content)

        // The visible content fragment can consume back first. If it returns true, the activity
        // does not handle it.
        if (fragment is BaseFragment && fragment.onBackPressed()) {
            return
        }

        super.onBackPressed()
    }

    private fun handleError(error: Throwable) {
        // Clears any earlier dialog so that at most one error dialog is open.
        alertDialog?.dismiss()
        alertDialog = null

        log.debug("eventId: {} handle error: {}", rxEvents.eventId, error, error)

        // When no event is selected, close this Activity and show the event list.
        if (rxEvents.eventId <= 0) {
            log.debug("event id <= 0. eventId: {}. error: {}", rxEvents.eventId, error)
            EventListingActivity.start(this)
            finish()
        } else {
            // Varying error codes require different actions
            val notFound =
                error is EventNotFoundException ||
                    (error is HttpException && error.code() == 404)

            log.error("could not load stages and/or event", error)
            // A missing event, either an EventNotFoundException or an HTTP 404, clears the
            // selection and returns to the listing with a toast. Any other error gets the retry
            // dialog.
            if (notFound) {
                rxEvents.clearEvent()
                EventListingActivity.start(this)
                finish()
                toast(R.string.error_loading_event)
            } else {
                showErrorDialog(error)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Whether the safety tutorial entry appears depends on the build flag.
        menu.findItem(R.id.main_menu_safety_information).isVisible = BuildConfig.SHOW_SAFETY_TUTORIAL

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.main_menu_safety_information -> {
                bus.post(ShowSafetyTutorialEvent(supportFragmentManager, true))
                true
            }
            R.id.main_menu_select_event -> {
                EventListingActivity.start(this)
                true
            }
            R.id.main_menu_settings -> {
                SettingsActivity.start(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds the dialog from the friendly message and optional extra info in Errors. Retry asks
     * rxEvents to load the event again, while Close or cancelling the dialog both go back to the
     * events list.
     */
    private fun showErrorDialog(e: Throwable) {
        val errorMessage = errors.getErrorMessage(this, e)
        val view: View = View.inflate(this, R.layout.error_dialog_layout, null)

        val friendlyMessage: TextView? = view.findViewById(R.id.error_dialog_text_friendly_message)
        val extraInfoText: TextView? = view.findViewById(R.id.error_dialog_text_extra_info)

        friendlyMessage?.text = errorMessage.friendlyMessage

        // The extra-info text is shown only when there is extra info; otherwise the view keeps its
        // layout default.
        if (errorMessage.extraInfo != null) {
            extraInfoText?.visibility = View.VISIBLE
            extraInfoText?.text = errorMessage.extraInfo
        }

        val builder = AlertDialog.Builder(this, R.style.Theme_SellaRen_Dialog)
        builder.setView(view)
        builder.setPositiveButton(R.string.retry) { _, _ ->
            rxEvents.retryEvent()
        }
        builder.setNegativeButton(R.string.close) { _, _ ->
            goBackToEventsList()
        }
        builder.setOnCancelListener {
            goBackToEventsList()
        }

        alertDialog = builder.show()
    }

    /**
     * The ordinal of each tab is its pager position. creator receives the event id, but only INFO
     * uses it.
     */
    private enum class Tab(val menuId: Int, val titleRes: Int, val creator: (eventId: Int) -> Fragment) {
        MAP(R.id.bottom_navigation_map, R.string.tab_map, { MapFragment() }),
        TIMES(R.id.bottom_navigation_times, R.string.tab_times, { TimesTabsFragment() }),
        INFO(R.id.bottom_navigation_info, R.string.tab_info, { EventDescriptionFragment.create(it, showEntryPoints = false) });
    }

    private inner class MainFragmentPagerAdapter(fm: FragmentManager, val eventId: Int) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls this only when no fragment for the position is already in
            // the manager, so each tab is created fresh from its Tab entry.
            return Tab.values()[position].creator(eventId)
        }

        override fun getCount(): Int = Tab.values().size
        override fun getPageTitle(position: Int): String {
            return getString(Tab.values()[position].titleRes)
        }
    }

    private fun getTabPosition(@IdRes id: Int): Int {
        // An unknown menu id falls back to position 0, the MAP tab.
        return Tab.values().find { it.menuId == id }?.ordinal ?: 0
    }
}
