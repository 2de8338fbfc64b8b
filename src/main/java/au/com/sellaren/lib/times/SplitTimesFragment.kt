/*
 * Shows a stage's split times in a list that is rebuilt whenever the event stream emits, using
 * that event's metric setting. While the fragment is started, it follows the event's current stage
 * and class id. It updates the empty text and swipe-to-refresh, collapses all splits when the
 * stage changes, and passes the selection to the injected SplitData, which is both the list's data
 * and what the base class refreshes.
 */
package au.com.sellaren.lib.times

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.sellaren.R
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.model.Stage

import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.value
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

class SplitTimesFragment : TimesFragment() {

    @Inject internal lateinit var splitData: SplitData

    /**
     * Kept as a fragment field, so expanded splits survive each adapter rebuild and a recreated
     * view.
     */
    private val state = ExpandableBinderState<Int>()
    /**
     * Compared with the incoming stage by equality to detect a stage change; it starts null,
     * matching the no-stage case.
     */
    private var currentStage: Stage? = null

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    override fun getData(): ManuallyRefreshableData<*> = splitData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ends with the view, so a recreated view subscribes once more for itself.
        event()
                .`as`(AutoDispose.autoDisposable<RxEvent>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe { rxEvent ->
                    val recyclerView = requireView().findViewById<RecyclerView>(au.com.sellaren.lib.R.id.recyclerView)
                    recyclerView.adapter = SplitTimesAdapter.create(splitData, state, rxEvent.event.isMetric).toRecyclerAdapter()
                }
    }

    override fun onStart() {
        super.onStart()

        // switchMap drops the stage and class streams of any previous event, and the subscription
        // is tied to the fragment's lifecycle rather than the view's.
        event()
                .switchMap { Observables.combineLatest(it.currentStage(), it.currentClassId()) }
                .`as`(AutoDispose.autoDisposable<Pair<Optional<Stage>, Int>>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ (stageOpt, classId) ->
                    val stage = stageOpt.value

                    setEmptyText(if (stage != null) R.string.no_results_for_this_stage else R.string.choose_a_stage_to_view_results)

                    val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(au.com.sellaren.lib.R.id.swipeRefresh)
                    // Refreshing stays disabled until a stage is chosen.
                    swipeRefresh.isEnabled = stage != null

                    if (currentStage != stage) {
                        currentStage = stage
                        state.clear() // Collapse all splits when the stage changes.
                    }

                    // The class id is unboxed here, so a null id would end in an error.
                    splitData.updateSelections(stage, classId)
                }, this::setError)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
