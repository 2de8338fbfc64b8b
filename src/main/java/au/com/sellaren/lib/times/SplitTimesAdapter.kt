/*
 * Builds a two-level list for a stage's splits: each split is a header row showing its fastest
 * vehicle, and beneath it is a child list of every other vehicle's time relative to that fastest
 * time. create wraps the split headers in a TreeAdapter that asks createResultAdapter for each
 * split's children. Both levels share one ExpandableBinderState keyed by split number. Tapping a
 * header toggles its number in that state, and the child list is shown only while that number is
 * expanded.
 */
package au.com.sellaren.lib.times

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import au.com.sellaren.R
import au.com.sellaren.lib.ResultUtils
import au.com.sellaren.lib.getFlagUri
import au.com.sellaren.lib.suffixPlacing
import au.com.sellaren.lib.kotlin.getTimeDifferenceString

import com.lorlano.daggie.glide.RemoteImageView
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

import org.joda.time.Period

/**
 * A very very specialised adapter used for showing one group per split with the fastest result and the times of all
 * vehicles on that split relative to the fastest vehicle.
 */
internal object SplitTimesAdapter {

    /**
     * Result rows alternate between these two backgrounds by finishing position: even positions
     * use the first and odd positions use the second.
     */
    private const val RESULT_BACKGROUND_COLOR_RES_1 = R.color.even_background_color
    private const val RESULT_BACKGROUND_COLOR_RES_2 = R.color.odd_background_color
    private const val CONTENT_LAYOUT_RES = R.layout.split_time_vehicle

    /**
     * Each split's children get a divider before and after them, while the metric flag only
     * decides whether header distances use the kilometre or the mile string.
     */
    fun create(data: Data<Split>, state: ExpandableBinderState<Int>, metric: Boolean): PowerAdapter {
        val splitsAdapter = DataBindingAdapter(SplitTimesBinder(metric, state), data)
        return splitsAdapter.nest { position ->
            val split = data[position]
            val results = createResultAdapter(split, state)
            results.addDividers(leadingItemResource = R.layout.list_divider, trailingItemResource = R.layout.list_divider)
        }
    }

    private fun createResultAdapter(split: Split, state: ExpandableBinderState<Int>): PowerAdapter {
        val resultBinder = SplitResultBinder(split)
        // The fastest vehicle is already shown in the header, so it is dropped here by matching
        // its name, and a split with null results gets an empty child list.
        val resultsData = split.results?.filter { it.vehicleName != split.fastestVehicleName } ?: emptyList()
        // Visibility follows the same split number that SplitGroupViewHolder toggles on click.
        return ListBindingAdapter(resultBinder, resultsData).showOnlyWhile(state.isExpanded(split.number))
    }

    /** Wraps this adapter in an auto-expanding [TreeAdapter] whose children come from [createChildAdapter]. */
    private fun PowerAdapter.nest(createChildAdapter: (position: Int) -> PowerAdapter): TreeAdapter {
        val adapter = TreeAdapter(this, TreeAdapter.ChildAdapterSupplier { createChildAdapter(it) })
        adapter.setAutoExpand(true)
        return adapter
    }

    private class SplitTimesBinder(private val metric: Boolean, private val state: ExpandableBinderState<Int>)
        : ViewHolderBinder<Split, SplitGroupViewHolder>(R.layout.split_time_split_group) {

        override fun bindViewHolder(
            container: Container, split: Split, viewHolder: SplitGroupViewHolder, holder: Holder,
            payloads: MutableList<Any>
        ) {
            viewHolder.bind(split, state)
        }

        override fun newViewHolder(v: View): SplitGroupViewHolder {
            return SplitGroupViewHolder(v, metric)
        }
    }

    private class SplitResultBinder(private val split: Split)
        : ViewHolderBinder<SplitResult, SplitResultViewHolder>(CONTENT_LAYOUT_RES) {

        /**
         * Read once per split, but binding forces it non-null, so a split without a fastest time
         * fails on its first result row.
         */
        private val fastestTime = split.fastestTime

        override fun bindViewHolder(
            container: Container,
            splitResult: SplitResult,
            viewHolder: SplitResultViewHolder,
            holder: Holder,
            payloads: MutableList<Any>
        ) {
            // The position is looked up in the full, unfiltered results list, so it counts the
            // fastest vehicle too. If the fastest vehicle is at index 0, the first shown row is at
            // index 1 and gets position 2. indexOf matches by equality, so equal results all get
            // the first one's position. results is non-null here because a null list leaves no
            // rows to bind.
            viewHolder.bind(splitResult, split.results!!.indexOf(splitResult) + 1, fastestTime!!)
        }

        override fun newViewHolder(v: View): SplitResultViewHolder {
            return SplitResultViewHolder(v)
        }
    }

    /**
     * The metric flag picks the distance unit string for every header this holder binds.
     */
    internal class SplitGroupViewHolder(v: View, private val metric: Boolean) : ViewHolder(v) {

        private val splitNumber: TextView = v.findViewById(R.id.split_group_split_number)
        private val distance: TextView = v.findViewById(R.id.split_group_distance)
        private val fastestVehicleName: TextView = v.findViewById(R.id.split_group_fastest_vehicle_name)
        private val fastestClassName: TextView = v.findViewById(R.id.split_group_fastest_class_name)
        private val fastestDriverName: TextView = v.findViewById(R.id.split_group_fastest_driver_name)
        private val fastestDriverFlagImage: RemoteImageView = v.findViewById(R.id.split_group_fastest_driver_flag_image)
        private val fastestTime: TextView = v.findViewById(R.id.split_group_fastest_time)

        @SuppressLint("SetTextI18n")
        fun bind(split: Split, state: ExpandableBinderState<Int>) {
            splitNumber.text = splitNumber.resources.getString(R.string.split_n, split.number)
            // Throws if the split has no fastest time.
            fastestTime.text = split.fastestTime!!.toString(ResultUtils.RESULT_PERIOD_FORMATTER)
            distance.text = view.context.getString(if (metric) R.string.n_km else R.string.n_mi, split.distance)
            fastestVehicleName.text = split.fastestVehicleName
            fastestClassName.text = split.fastestClassName
            fastestDriverName.text = split.fastestDriver
            fastestDriverFlagImage.setUri(getFlagUri(split.fastestDriverCountryCode))
            // The click toggles this split's number, which is the key that createResultAdapter's
            // visibility check reads.
            view.setOnClickListener { state.toggle(split.number) }
        }
    }

    internal class SplitResultViewHolder(private val v: View) : ViewHolder(v) {

        private val finishPosition: TextView = v.findViewById(R.id.split_vehicle_finish_position)
        private val vehicleName: TextView = v.findViewById(R.id.split_vehicle_vehicle_name)
        private val className: TextView = v.findViewById(R.id.split_vehicle_class_name)
        private val driver: TextView = v.findViewById(R.id.split_vehicle_driver)
        private val driverFlagImage: RemoteImageView = v.findViewById(R.id.split_vehicle_driver_flag_image)
        private val time: TextView = v.findViewById(R.id.split_vehicle_time)

        @SuppressLint("SetTextI18n")
        fun bind(splitResult: SplitResult, position: Int, fastestTime: Period) {
            finishPosition.text = suffixPlacing(position)
            vehicleName.text = splitResult.vehicleName
            className.text = splitResult.vehicleClass
            driver.text = splitResult.driver
            driverFlagImage.setUri(getFlagUri(splitResult.driverCountryCode))
            // Each vehicle's time is shown as a difference from the split's fastest time.
            time.text = getTimeDifferenceString(splitResult.time, fastestTime)

            // For example, position 2 gives even_background_color and position 3 gives
            // odd_background_color.
            v.setBackgroundResource(if (position % 2 == 0) RESULT_BACKGROUND_COLOR_RES_1 else RESULT_BACKGROUND_COLOR_RES_2)
        }
    }
}
