/*
 * Shows an event's timing data as tabbed pages, with class and stage spinners. Each start takes
 * one event from rxEvents, builds a PagerAdapter from its visibility flags, reopens the last
 * selected tab and links the tab layout to the pager. Picking a stage posts a StageSelectedEvent
 * on the bus.
 */
package au.com.sellaren.lib.times

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager

import au.com.sellaren.R
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.model.Event
import au.com.sellaren.lib.ui.StageSelectedEvent
import au.com.sellaren.lib.ui.fragment.BaseFragment
import au.com.sellaren.lib.ui.bindClassAdapter
import au.com.sellaren.lib.ui.bindStageAdapter
import au.com.sellaren.lib.util.DateTimeFormatter
import au.com.ralnoro.bus.Bus

import com.lorlano.daggie.Injector
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.times_tabs_fragment.*

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TimesTabsFragment : BaseFragment() {

    private val log: Logger = LoggerFactory.getLogger(TimesTabsFragment::class.java.name)

    /**
     * Last page the user selected. The listener in onViewCreated updates it, and onStart reapplies
     * it after clamping it to the page count.
     */
    private var currentPosition: Int = 0

    @Inject internal lateinit var bus: Bus
    @Inject lateinit var rxEvents: RxEvents
    @Inject internal lateinit var dateTimeFormatter: DateTimeFormatter

    /**
     * Builds the tab pages from one event snapshot; onStart makes a new adapter for each event it
     * receives.
     */
    private inner class PagerAdapter(fm: FragmentManager, rxEvent: RxEvent) : FragmentPagerAdapter(fm) {

        private val event: Event = rxEvent.event

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // A hidden stage or split section still gets a tab, filled with a placeholder.
                // context!! throws if the fragment is detached when the pager asks for a page.
                0 -> if (event.areStageTimesVisible) StageTimesFragment() else NoDataFragment.create(context!!, R.string.stage)
                1 -> if (event.areSplitTimesVisible) SplitTimesFragment() else NoDataFragment.create(context!!, R.string.tab_split_times)
                2 -> if (event.areResultsVisible) ResultsFragment() else NoDataFragment.create(context!!, R.string.tab_result_times)
                else -> throw IndexOutOfBoundsException("getItem $position")
            }
        }

        /**
         * Results is the last tab, so hiding it only shortens the count: 3 tabs when visible,
         * otherwise 2.
         */
        override fun getCount() = if (event.areResultsVisible) 3 else 2

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> getString(R.string.stage)
                1 -> getString(R.string.tab_split_times)
                2 -> getString(R.string.tab_result_times)
                else -> throw IndexOutOfBoundsException("getPageTitle $position")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so currentPosition is not reset to 0.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.times_tabs_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // firstElement takes only one event per start. AutoDispose ends the subscription at
        // ON_STOP, the stop that matches this onStart.
        rxEvents.rxEvent()
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { event ->

                    log.debug("TimesTabsFragment got {} rxEvent", event)

                    val adapter = PagerAdapter(childFragmentManager, event)
                    viewPager.adapter = adapter
                    // Example: if tab 2 was selected and results are now hidden, the count is 2,
                    // so the pager opens tab 1.
                    viewPager.currentItem = currentPosition.coerceIn(0, adapter.count - 1)
                    // Runs after the adapter is set, so the tabs come from its count and page
                    // titles.
                    tabLayout.setupWithViewPager(viewPager)

                    // Scoped to ON_STOP like the subscription, so each start's bindings end at the
                    // matching stop.
                    classSpinner.bindClassAdapter(event, scope = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP))
                    stageSpinner.bindStageAdapter(dateTimeFormatter, event, scope = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP)) { stageStatus ->
                        if (stageStatus != null) {
                            bus.post(StageSelectedEvent(stageStatus))
                        }
                    }
                }
    }

    override fun inject(injector: Injector) {
        // Fills the lateinit @Inject fields. Reading bus, rxEvents or dateTimeFormatter before
        // this runs throws.
        injector.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
