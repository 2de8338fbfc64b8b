/*
 * Builds a list adapter for stage times in which each header row, bound by HeaderBinder, has a
 * child adapter nested under it that shows the expanded view between two dividers. The child is
 * visible only while the shared ExpandableBinderState reports that item as expanded, and a click
 * on a header toggles that state. Both binders find the row's vehicle by matching its name, and
 * bind null when nothing matches.
 */
package au.com.sellaren.lib.times

import android.view.View
import au.com.sellaren.R
import au.com.sellaren.lib.VehicleStatus
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.TreeAdapter
import com.lorlano.poweradapters.addDividers
import com.lorlano.poweradapters.binding.ListBindingAdapter
import com.lorlano.poweradapters.binding.ViewHolder
import com.lorlano.poweradapters.binding.ViewHolderBinder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.DataBindingAdapter

object StageTimesAdapter {

    fun create(
        data: Data<StageTimeViewModel>,
        state: ExpandableBinderState<in StageTimeViewModel>,
        vehicles: List<VehicleStatus>
    ): PowerAdapter {
        // The header adapter is wrapped by nest, so each header position gets its own child
        // adapter built from the item at that position.
        return DataBindingAdapter<StageTimeViewModel>(
            HeaderBinder(vehicles, state),
            data
        ).nest { position ->
            createResultAdapter(data[position], vehicles, state).addDividers(
                leadingItemResource = R.layout.list_divider,
                trailingItemResource = R.layout.list_divider
            )
        }
    }

    private fun createResultAdapter(
        viewModel: StageTimeViewModel,
        vehicles: List<VehicleStatus>,
        state: ExpandableBinderState<in StageTimeViewModel>
    ): PowerAdapter {
        // The child always holds exactly one item, the header's own view model; showOnlyWhile
        // makes its visibility follow the expansion state rather than the list contents.
        return ListBindingAdapter(
            ExpandedBinder(vehicles),
            listOf(viewModel)
        ).showOnlyWhile(state.isExpanded(viewModel))
    }

    private fun PowerAdapter.nest(createChildAdapter: (position: Int) -> PowerAdapter): TreeAdapter {
        val treeAdapter = TreeAdapter(this, TreeAdapter.ChildAdapterSupplier { createChildAdapter(it) })
        // Auto-expand attaches every child adapter, so whether expanded content shows is decided
        // only by the showOnlyWhile condition.
        treeAdapter.setAutoExpand(true)
        return treeAdapter
    }

    class HeaderViewHolder(private val resultView: ResultView) : ViewHolder(resultView) {

        fun bind(
            viewModel: StageTimeViewModel,
            vehicle: VehicleStatus?,
            state: ExpandableBinderState<in StageTimeViewModel>
        ) {
            resultView.viewModel = viewModel
            resultView.vehicle = vehicle
            resultView.expandable = true
            // The listener is set again on every bind, so a recycled view toggles the item it
            // currently shows, not the one it showed before.
            view.setOnClickListener { state.toggle(viewModel) }
        }
    }

    class ExpandedViewHolder(private val stageTimeExpandedView: StageTimeExpandedView) : ViewHolder(stageTimeExpandedView) {

        fun bind(viewModel: StageTimeViewModel, vehicle: VehicleStatus?) {
            stageTimeExpandedView.viewModel = viewModel
            stageTimeExpandedView.vehicle = vehicle
        }
    }

    private class HeaderBinder(
        private val vehicles: List<VehicleStatus>,
        state: ExpandableBinderState<in StageTimeViewModel>
    ) : ViewHolderBinder<StageTimeViewModel, HeaderViewHolder>(R.layout.result_row) {
        /**
         * This is an unchecked cast from the in-projected type; because generics are erased it
         * does not fail at runtime.
         */
        private val state: ExpandableBinderState<StageTimeViewModel> = state as ExpandableBinderState<StageTimeViewModel>

        override fun bindViewHolder(
            container: Container,
            data: StageTimeViewModel,
            viewHolder: HeaderViewHolder,
            holder: Holder,
            payloads: List<Any>
        ) {
            // This takes the first vehicle whose name equals the row's vehicleName, or null when
            // none does, and that null is passed on to the view.
            val vehicle = vehicles.firstOrNull { it.name == data.vehicleName }
            viewHolder.bind(data, vehicle, state)
        }

        /**
         * The root of result_row must be a ResultView, or this cast throws ClassCastException.
         */
        override fun newViewHolder(v: View) = HeaderViewHolder(v as ResultView)
    }

    private class ExpandedBinder(
        private val vehicles: List<VehicleStatus>
    ) : ViewHolderBinder<StageTimeViewModel, ExpandedViewHolder>(R.layout.stage_time_row_expanded) {

        override fun bindViewHolder(
            container: Container,
            data: StageTimeViewModel,
            viewHolder: ExpandedViewHolder,
            holder: Holder,
            payloads: List<Any>
        ) {
            val vehicle = vehicles.firstOrNull { it.name == data.vehicleName }
            viewHolder.bind(data, vehicle)
        }

        /**
         * The root of stage_time_row_expanded must be a StageTimeExpandedView for this cast to
         * succeed.
         */
        override fun newViewHolder(v: View) = ExpandedViewHolder(v as StageTimeExpandedView)
    }
}
