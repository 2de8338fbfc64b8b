package au.com.sellaren.lib.ui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat

import au.com.sellaren.R
import au.com.sellaren.lib.kotlin.setTextOrHide
import au.com.sellaren.lib.model.Event
import au.com.sellaren.lib.model.Stage
import au.com.sellaren.lib.model.StageStatus
import au.com.sellaren.lib.model.VehicleClass
import au.com.sellaren.lib.util.DateTimeFormatter
import au.com.sellaren.lib.widget.PolylineView

/**
 * Rows of the info bar spinners (stage and class pickers). The dropdown marks the row whose id was
 * last passed to [updateSelectedId]. With [showTextPreview] the closed spinner shows the selected
 * row in full (title and details); without it only the title.
 */
abstract class InfoBarSpinnerAdapter(protected val showTextPreview: Boolean) : BaseAdapter() {

    private var selectedId: Int? = null

    /** Marks the row with this id as the current one; null marks a row without id (overview). */
    fun updateSelectedId(id: Int?) {
        if (selectedId != id) {
            selectedId = id
            notifyDataSetChanged()
        }
    }

    /** The id a row is matched against [updateSelectedId] with, null for a row without one. */
    protected abstract fun rowId(position: Int): Int?

    protected abstract fun title(context: Context, position: Int): CharSequence

    protected open fun details(context: Context, position: Int): String? = null

    override fun getItemId(position: Int): Long = rowId(position)?.toLong() ?: -1L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(convertView ?: inflate(R.layout.info_bar_spinner_item, parent), position, showTextPreview)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(convertView ?: inflate(R.layout.info_bar_spinner_dropdown_item, parent), position, true).apply {
            val selected = rowId(position) == selectedId
            isActivated = selected
            findViewById<TextView>(R.id.spinnerTitle).setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }

    private fun inflate(layout: Int, parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    private fun bind(view: View, position: Int, withDetails: Boolean): View {
        view.findViewById<TextView>(R.id.spinnerTitle).text = title(view.context, position)
        view.findViewById<TextView>(R.id.spinnerDetails).setTextOrHide(if (withDetails) details(view.context, position) else null)
        return view
    }

    /**
     * One row per stage, in the given order, each with its live status looked up by stage id. With
     * [showOverviewItem] an "overview" row comes first; its item is null. A dropdown row shows its
     * stage's shape in the map's stage-line colour; the overview row shows none.
     */
    class StageAdapter(
        private val dateTimeFormatter: DateTimeFormatter,
        private val event: Event,
        private val stages: List<Stage>,
        statuses: List<StageStatus>,
        private val showOverviewItem: Boolean,
        showTextPreview: Boolean
    ) : InfoBarSpinnerAdapter(showTextPreview) {

        private var statuses: Map<Int, StageStatus> = statuses.associateBy { it.stageId }

        private val offset get() = if (showOverviewItem) 1 else 0

        fun updateStatuses(statuses: List<StageStatus>) {
            this.statuses = statuses.associateBy { it.stageId }
            notifyDataSetChanged()
        }

        /** The row of this stage, counting the overview row, or -1 if it is not listed. */
        fun indexOf(stage: Stage): Int =
            stages.indexOfFirst { it.stageId == stage.stageId }.let { if (it < 0) -1 else it + offset }

        override fun getCount(): Int = stages.size + offset

        override fun getItem(position: Int): StageStatus? =
            stages.getOrNull(position - offset)?.let { statuses[it.stageId] ?: StageStatus(it, null, null) }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            super.getDropDownView(position, convertView, parent).apply {
                findViewById<PolylineView>(R.id.spinnerPolyline).run {
                    polyline = getItem(position)?.polyline
                    strokeColor = ContextCompat.getColor(context, R.color.map_polyline)
                    visibility = if (polyline == null) View.GONE else View.VISIBLE
                }
            }

        override fun rowId(position: Int): Int? = stages.getOrNull(position - offset)?.stageId

        override fun title(context: Context, position: Int): CharSequence =
            getItem(position)?.name ?: context.getString(R.string.stage_overview)

        override fun details(context: Context, position: Int): String? {
            val status = getItem(position) ?: return null
            val label = context.getString(status.status.labelRes)
            val start = status.firstCarDue?.let { dateTimeFormatter.getStageStartText(it.toDateTime(event.getTimeZone())) }
            return if (start == null) label else "$label · $start"
        }
    }

    /** One row per class, position i being classes[i]. */
    class ClassAdapter(private val classes: List<VehicleClass>, showTextPreview: Boolean) : InfoBarSpinnerAdapter(showTextPreview) {

        override fun getCount(): Int = classes.size

        override fun getItem(position: Int): VehicleClass = classes[position]

        override fun rowId(position: Int): Int? = classes[position].id

        override fun title(context: Context, position: Int): CharSequence = classes[position].className
    }
}
