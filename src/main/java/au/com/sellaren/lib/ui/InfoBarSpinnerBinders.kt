/*
 * Binds a DropdownAwareSpinner either to the stages or to the vehicle classes of an RxEvent, and
 * keeps the spinner's selection and the RxEvent's current stage or class in step in both
 * directions. A user selection writes the chosen id back into the RxEvent. Subscriptions to
 * RxEvent streams push status changes and current-item changes back into the adapter and
 * selection, and they are disposed with the given lifecycle scope.
 */
package au.com.sellaren.lib.ui

import android.view.View
import android.widget.AdapterView

import au.com.sellaren.R
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.model.StageStatus
import au.com.sellaren.lib.model.VehicleClass
import au.com.sellaren.lib.util.DateTimeFormatter
import au.com.sellaren.lib.widget.DropdownAwareSpinner

import com.lorlano.daggie.optional.value
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.autodispose.autoDispose

import io.reactivex.android.schedulers.AndroidSchedulers

fun DropdownAwareSpinner.bindStageAdapter(
    dateTimeFormatter: DateTimeFormatter,
    rxEvent: RxEvent,
    scope: LifecycleScopeProvider<*>,
    showOverviewItem: Boolean = false,
    showTextPreview: Boolean = false,
    onStageSelectedAction: (status: StageStatus?) -> Unit
) {
    // The adapter starts from a snapshot of the live statuses. Later changes reach it only through
    // the subscription set up below.
    adapter = InfoBarSpinnerAdapter.StageAdapter(
        dateTimeFormatter,
        rxEvent.event,
        rxEvent.stages,
        rxEvent.liveStageStatuses.values(),
        showOverviewItem,
        showTextPreview
    )
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            (adapter as? InfoBarSpinnerAdapter.StageAdapter)?.run {
                // The item may be null, and then null goes to the adapter's selected id, to the
                // RxEvent's current stage id and to the callback.
                val stageStatus = getItem(position)
                updateSelectedId(stageStatus?.stageId)
                rxEvent.setCurrentStageId(stageStatus?.stageId)
                onStageSelectedAction(stageStatus)
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>) {
            //not used
        }
    }
    // Observed on the main thread because the adapter is changed from this callback.
    rxEvent.liveStageStatuses.asObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .autoDispose(scope)
        .subscribe {
            (adapter as? InfoBarSpinnerAdapter.StageAdapter)?.updateStatuses(it.values.toList())
        }
    rxEvent.currentStage().observeOn(AndroidSchedulers.mainThread())
        .autoDispose(scope)
        .subscribe { stage ->
            (adapter as? InfoBarSpinnerAdapter.StageAdapter)?.let {
                // The index is -1 when the current stage is empty or is not in the adapter, and in
                // that case the selection is left unchanged.
                val indexOfCurrent = stage.value?.let { value -> it.indexOf(value) } ?: -1
                if (indexOfCurrent >= 0) {
                    setSelection(indexOfCurrent)
                }
                // This runs whether or not a matching position was found.
                restoreDropdownIfNecessary()
            }
        }
}

fun DropdownAwareSpinner.bindClassAdapter(
    rxEvent: RxEvent,
    scope: LifecycleScopeProvider<*>,
    showTextPreview: Boolean = false
) {
    // An "overall" entry with id 0 is put first only when at least one vehicle class exists, so
    // positions shift by one. For example, classes [A(id 5)] become [overall(0), A(5)], and
    // position 1 maps to id 5.
    val classList = mutableListOf<VehicleClass>().apply {
        addAll(rxEvent.vehicleClasses)
        if (isNotEmpty()) {
            add(0, VehicleClass(0, context.getString(R.string.overall)))
        }
    }.toList()
    val adapter = InfoBarSpinnerAdapter.ClassAdapter(classList, showTextPreview)
    this.adapter = adapter
    // There is no observeOn here, so selection happens on whichever thread emits. A null id
    // matches nothing. If several entries share an id, each one is selected in turn and the last
    // one wins.
    rxEvent.currentClassId().autoDispose(scope).subscribe { id ->
        classList.forEachIndexed { index, vehicleClass ->
            if (id != null && vehicleClass.id == id) {
                setSelection(index)
                adapter.updateSelectedId(id)
            }
        }
    }
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // The position indexes classList directly, so the adapter must keep the same order as
            // classList.
            rxEvent.setCurrentClassId(classList[position].id)
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
            //not used
        }
    }
    restoreDropdownIfNecessary()
}
