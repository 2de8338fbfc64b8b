/*
 * Shows the results for the current event as a list, and fills in each row with the live status of
 * the matching vehicle. onViewCreated wraps resultsData in a binding adapter with dividers and
 * attaches it to the RecyclerView. onStart subscribes to the event. For each event it starts two
 * inner subscriptions that end at ON_STOP. One copies live vehicle statuses into the shared
 * vehicles map and redraws the list. The other pushes every stage and class pair into resultsData.
 * The binder reads the vehicles map each time it binds a row.
 */
package au.com.sellaren.lib.times

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import au.com.sellaren.R
import au.com.sellaren.lib.VehicleStatus
import au.com.sellaren.lib.event.Result
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.value
import com.lorlano.poweradapters.DividerAdapterBuilder
import com.lorlano.poweradapters.binding.BindViewFunction
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.recyclerview.RecyclerPowerAdapters
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class ResultsFragment: TimesFragment() {

  @Inject internal lateinit var resultsData: ResultsData

  /**
   * The lambda runs only when a row is bound, so it can read vehicles even though that field is
   * declared further down.
   */
  private val binder = Binder.create<Result, ResultView>(R.layout.result_row, BindViewFunction { _, item, view, _ ->
    view !!
    view.result = item
    // Statuses are stored under their name, so a Result whose identifier matches no stored name is
    // bound with a null vehicle.
    view.vehicle = vehicles[item.identifier]
  })

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setEmptyText(R.string.no_results)

    val data = DataBindingAdapter(binder, resultsData)
    val adapter = data.compose(DividerAdapterBuilder().innerResource(R.layout.list_divider))
    view.findViewById<RecyclerView>(au.com.sellaren.lib.R.id.recyclerView)!!.adapter = RecyclerPowerAdapters.toRecyclerAdapter(adapter)
  }

  override fun onStart() {
    super.onStart()

    event()
      .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
      .subscribe({
        it.liveVehicleStatuses.asObservable()
          .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP)))
          .subscribe({
                       it.forEach {
                         // Statuses with a null name are skipped, and a later status with the same
                         // name replaces the earlier one.
                         it.value.name?.apply { vehicles[this] = it.value }
                       }
                       // The adapter is not told which rows changed, so a full refresh makes every
                       // row rebind and pick up the new statuses.
                       view?.findViewById<RecyclerView>(au.com.sellaren.lib.R.id.recyclerView)?.adapter?.notifyDataSetChanged()  // TODO crappy way to force redraw
                     }, { setError(it) })

        // This emits nothing until both stage and class have emitted once, then emits again on
        // every change to either.
        Observables.combineLatest(it.currentStage(), it.currentClassId())
          .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP)))
          .subscribe({ (stage, classId) ->
                       resultsData.updateSelections(it, stage.value, classId)
                     }, { setError(it) })
      }, { setError(it) })
  }

  override fun inject(injector: Injector) {
    injector.inject(this)
  }

  override fun getData(): ManuallyRefreshableData<*> {
    return resultsData
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  val vehicles: HashMap<String, VehicleStatus> = hashMapOf()
}
