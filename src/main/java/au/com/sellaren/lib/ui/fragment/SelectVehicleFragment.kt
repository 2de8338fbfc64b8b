/*
 * Shows a searchable list of vehicles, grouped under one section per vehicle class, and lets a tap
 * choose or clear the vehicle that rxEvents tracks. The statuses stream turns a vehicle status map
 * into view models and filters them again whenever the current class id or the search query
 * changes. onCreate wraps that stream in a Data, which outlives view recreation because the
 * instance is retained. Each new view splits that Data into per-class section adapters, and
 * onStart wires the search box into querySubject, the empty-state text and the class spinner.
 */
package au.com.sellaren.lib.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import au.com.sellaren.R
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.kotlin.empty
import au.com.sellaren.lib.kotlin.ensureItemsInsertedAtStartAreVisible
import au.com.sellaren.lib.model.VehicleClass
import au.com.sellaren.lib.ui.bindClassAdapter
import au.com.sellaren.lib.util.tryHideSoftInput
import au.com.sellaren.lib.widget.SelectVehicleView
import au.com.ralnoro.bus.Bus
import au.com.ralnoro.rx.started
import au.com.ralnoro.rx.takeWhile
import com.jakewharton.rxbinding3.appcompat.queryTextChangeEvents
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.value
import com.lorlano.daggie.optional.toOptional
import com.lorlano.poweradapters.Condition
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.DividerAdapterBuilder
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.ViewFactories
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.DataConditions
import com.lorlano.poweradapters.data.rxjava2.ObservableDataBuilder
import com.lorlano.poweradapters.data.rxjava2.elements
import com.lorlano.poweradapters.recyclerview.RecyclerPowerAdapters
import com.lorlano.poweradapters.rxjava2.showOnlyWhile
import com.lorlano.poweradapters.viewFactory
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main.select_vehicle_fragment.*

class SelectVehicleFragment : BaseFragment() {
    lateinit var bus: Bus

    // Every view model that passes the current class and query filters. It is built once in
    // onCreate and shared by every section adapter and by the empty-state text.
    private lateinit var data: Data<SelectVehicleViewModel>

    // Set through inject() and read lazily by statuses, so it must be set before statuses is first
    // read in onCreate.
    internal lateinit var rxEvents: RxEvents

    // Latest trimmed search text. It starts as None so every combineLatest that uses it emits at
    // once, with no query applied.
    private val querySubject: BehaviorSubject<Optional<CharSequence>> =
        BehaviorSubject.createDefault(None)

    // Only the first map from liveVehicleStatuses is taken, so later status changes don't reach
    // the list. What changes is the filtering, which reruns against that snapshot on every class
    // id or query emission. A class id of zero or below keeps every class. share() lets the
    // contents and loading streams built in onCreate use one upstream.
    private val statuses: Observable<List<SelectVehicleViewModel>> by lazy {
        (
            rxEvents.rxEvent()
                .flatMap { events ->
                    events.liveVehicleStatuses.asObservable()
                        .take(1)
                        .map { it.values.toList() }
                        .flatMap { allStatuses ->
                            Observables.combineLatest(
                                events.currentClassId(),
                                querySubject
                            )
                                .map { (classId, query) ->
                                    allStatuses
                                        .filter { (classId <= 0 || classId == it.classId) && (!query.isPresent || it.fitsQuery(query.value!!)) }
                                        .let { filteredStatuses->
                                            val showManufacturer =
                                                filteredStatuses.any { !it.manufacturer.isNullOrEmpty() }
                                            // showManufacturer is decided over the filtered set as
                                            // a whole. If one of three matching vehicles has a
                                            // manufacturer, all three view models get true, so the
                                            // rows lay out alike.
                                            filteredStatuses.map { SelectVehicleViewModel(it, showManufacturer) }
                                        }
                                }
                                .distinctUntilChanged()
                        }
                }
        ).takeWhile(started()).share()
    }

    // Binds rows. newView sets up subscriptions that live as long as the view, while bindView only
    // copies per-model state onto a row and installs its click handler.
    private val binder = object : Binder<SelectVehicleViewModel, SelectVehicleView>() {
        private val viewFactory =
            ViewFactories.asViewFactory(R.layout.select_vehicle_row)

        override fun newView(parent: ViewGroup): View {
            // Each row view keeps its own subscription to the query and the tracked vehicle,
            // disposed when the fragment's view is destroyed rather than on recycle. Highlight and
            // selection therefore update without rebinding.
            return (viewFactory.create(parent) as SelectVehicleView).also { view ->
                Observables.combineLatest(querySubject, rxEvents.trackedVehicleId())
                    .takeWhile(
                    started()
                )
                    .autoDispose(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY))
                    .subscribe { (optionalQuery, selectedVehicleId) ->
                        view.query = optionalQuery.value
                        view.selectedVehicleId = selectedVehicleId
                    }
            }
        }

        override fun bindView(container: Container, model: SelectVehicleViewModel, view: SelectVehicleView, holder: Holder, payloads: MutableList<Any>) {
            // A vehicle hidden from the map stays tappable if it is the tracked one, so it can
            // still be untracked. This is computed at bind time only, not when the tracked vehicle
            // changes.
            val enabled = model.status.shouldShowOnMap() || model.status.vehicleId == rxEvents.trackedVehicleId
            view.vehicleStatus = model.status
            view.isEnabled = enabled
            view.isManufacturerEnabled = model.showManufacturer
            view.setOnClickListener {
                // Tapping the tracked vehicle again stops tracking it
                val vehicleId = model.status.vehicleId.let { if (it == rxEvents.trackedVehicleId) -1 else it }
                rxEvents.trackedVehicleId = vehicleId
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps data and its statuses stream across configuration changes,
        // and only the view-scoped subscriptions are rebuilt.
        retainInstance = true
        // Loading starts true and becomes false on the first statuses emission, or on an error, so
        // the list doesn't stay in loading after a failure.
        data = ObservableDataBuilder<SelectVehicleViewModel>()
            .contents(statuses)
            .loading(statuses
                .map { false }
                .startWith(true)
                .onErrorReturn { false })
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.select_vehicle_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.inflateMenu(R.menu.select_vehicle)
        // Ends with the view, so a recreated view subscribes once more for itself.
        rxEvents.rxEvent()
            .observeOn(mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY))
            .subscribe { events ->
                val vehicleClassComparator = compareBy<SelectVehicleViewModel> { it.status.className }
                // Rebuilt on each rxEvent emission. It gives one section per vehicle class,
                // ordered by class name, concatenated into one RecyclerView adapter.
                recyclerView.adapter = RecyclerPowerAdapters.toRecyclerAdapter(
                    PowerAdapter.concat(*events.vehicleClasses
                        .sortedBy(VehicleClass::className)
                        .map { vehicleClass ->
                            createAdapter(vehicleClass.className, vehicleClassComparator) { it.status.classId == vehicleClass.id }
                        }
                        .toTypedArray())
                        .ensureItemsInsertedAtStartAreVisible(true)
                )
            }
    }

    // Builds one list section: the rows of data that pass filter, sorted, under a header showing
    // label. The whole section collapses when it has no rows.
    private fun createAdapter(label: String, sortComparator: Comparator<SelectVehicleViewModel>, filter: (SelectVehicleViewModel) -> Boolean): PowerAdapter {
        val dataFiltered: Data<SelectVehicleViewModel> = ObservableDataBuilder<SelectVehicleViewModel>()
            .contents(
                data.elements()
                    .switchMap {
                        // The list is copied here, before moving to the computation thread, so the
                        // background filter and sort work on a fixed snapshot. switchMap drops a
                        // pending result once a newer change arrives.
                        val viewModels = data.asList().toList()
                        Observable.fromCallable { viewModels.filter(filter).sortedWith(sortComparator) }
                            .subscribeOn(Schedulers.computation())
                    }
            )
            .build()
        // The class header appears only when the current class id is exactly 0, the all-classes
        // view. With one class chosen, the section shows rows alone.
        val headerAdapter = PowerAdapter.asAdapter(
            viewFactory(R.layout.select_vehicle_group_header) {
                findViewById<TextView>(R.id.labelView).text = label
            }
        )
            .showOnlyWhile(
                rxEvents.rxEvent()
                    .flatMap {
                        it.currentClassId()
                            .map { classId -> classId == 0 }
                    }
            )
        // Dividers go between rows and the header goes on top. The whole section, header included,
        // is hidden while its filtered list is empty.
        return DataBindingAdapter(binder, dataFiltered)
            .compose(DividerAdapterBuilder().apply { innerResource(R.layout.list_divider) })
            .prepend(headerAdapter)
            .showOnlyWhile(Condition.not(DataConditions.isEmpty(dataFiltered)))
    }

    override fun onStart() {
        super.onStart()

        // These subscriptions are scoped to the fragment lifecycle from onStart, so AutoDispose
        // ends them at ON_STOP and the next start makes them again.
        Observables.combineLatest(data.empty(), rxEvents.rxEvent().switchMap { it.currentClassId() }, querySubject)
            .observeOn(mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe { (empty, classId, searchQuery) ->
                emptyText.apply {
                    // No class filter and a blank query means there are no vehicles at all. For
                    // example, class 3 or the query "bus" matching nothing shows the filtered
                    // message instead.
                    val stringId = if (classId <= 0 && searchQuery.value.isNullOrBlank()) {
                        R.string.vehicle_list_empty
                    } else {
                        R.string.vehicle_list_filtered_empty
                    }
                    text = getString(stringId)
                }
                emptyText.visibility = if (empty) View.VISIBLE else View.GONE
            }

        toolbar.also {
            val searchView = it.menu.findItem(R.id.action_search).actionView as SearchView
            // Every text change, submitted or not, is pushed into querySubject, which drives
            // statuses, row highlighting and the empty text. Submitting also hides the keyboard
            // and clears focus so the results can be seen.
            searchView.queryTextChangeEvents()
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe {
                    if (it.isSubmitted) {
                        tryHideSoftInput(context!!, it.view)
                        it.view.clearFocus()
                    }
                    querySubject.onNext(it.queryText.trim().toOptional())
                }
        }

        // The spinner is rebound on each rxEvent emission, with its own bindings scoped to end at
        // ON_STOP.
        rxEvents.rxEvent()
            .observeOn(mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe { events ->
                classSpinner.bindClassAdapter(events, AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP), true)
            }
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    override fun onBackPressed(): Boolean {
        // Pops the back stack entry added by show, which removes this fragment, then returns true.
        activity!!.supportFragmentManager.popBackStackImmediate()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Adds the fragment over main_content with slide animations for entering, leaving and
         * popping. The transaction goes on the back stack under the class's simple name, so
         * onBackPressed can remove it.
         */
        fun show(fragmentManager: FragmentManager) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_up_in, R.anim.slide_down_out, R.anim.slide_up_in, R.anim.slide_down_out)
                    .add(R.id.main_content, SelectVehicleFragment())
                    .addToBackStack(SelectVehicleFragment::class.java.simpleName)
                    .commit()
        }
    }
}
