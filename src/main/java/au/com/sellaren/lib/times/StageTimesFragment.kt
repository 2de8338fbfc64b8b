/*
 * Shows stage times for the current event in a list backed by the injected StageTimesData. From
 * start to stop it follows the event's current stage and class, passes them to updateSelections,
 * and sets the empty text and whether swipe-to-refresh is allowed. While the view exists it builds
 * a new adapter whenever the live vehicle statuses change. Every adapter is given the same
 * expansion state.
 */
package au.com.sellaren.lib.times

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle

import au.com.sellaren.R
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.model.Stage

import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.value
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import kotlinx.android.synthetic.main.times_fragment.*

class StageTimesFragment : TimesFragment() {

    @Inject internal lateinit var stageTimesData: StageTimesData

    private var state: ExpandableBinderState<StageTimeViewModel> = ExpandableBinderState()

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    // Returns the same instance that updateSelections feeds, so a manual refresh acts on the
    // current selections.
    override fun getData(): ManuallyRefreshableData<*> = stageTimesData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuild the list whenever the live vehicle statuses change, for as long as the view lasts
        event().map { event -> event.liveVehicleStatuses.values() }
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // The whole adapter is replaced on each status emission instead of being
                    // updated in place.
                    recyclerView.adapter = StageTimesAdapter.create(stageTimesData, state, it).toRecyclerAdapter()
                }
    }

    override fun onStart() {
        super.onStart()

        // Update the selected stage and class whenever the event changes
        event().flatMapToStageTimesData()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        { value: Triple<RxEvent, Optional<Stage?>, Int?> ->
                            val (event, stage, classId) = value

                            // A null stage means no stage is chosen yet.
                            with(stage.value) {
                                // With no stage the user is asked to pick one. With a stage, an
                                // empty list reads as no results.
                                setEmptyText(if (this != null) R.string.no_results_for_this_stage else R.string.choose_a_stage_to_view_results)

                                // Refreshing is only possible once a stage is chosen.
                                swipeRefresh.isEnabled = this != null

                                // classId must be non-null here, because the !! throws on null.
                                stageTimesData.updateSelections(event, this, classId!!)
                            }
                        },
                        { this.setError(it) }
                )
    }

    // combineLatest waits until both stage and class have emitted once, then emits again whenever
    // either one changes. A newer event replaces the earlier event's streams.
    private fun Observable<RxEvent>.flatMapToStageTimesData(): Observable<Triple<RxEvent, Optional<Stage?>, Int?>> {
        return switchMap { event ->
            Observables.combineLatest(event.currentStage(), event.currentClassId())
                    .map { value -> Triple(event, value.first, value.second) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
