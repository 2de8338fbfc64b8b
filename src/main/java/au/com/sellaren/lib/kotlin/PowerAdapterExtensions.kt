/*
 * Helpers for PowerAdapter lists: a stream of whether some Data is empty, and a wrapping adapter.
 * The wrapper passes each item query and change notification through from the inner adapter, and
 * adds a scroll to the start when items are inserted at position 0. It listens to the inner
 * adapter only while it has observers of its own, and it learns its container from binding.
 */
package au.com.sellaren.lib.kotlin

import android.view.View
import android.view.ViewGroup
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.DataObserver
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava2.elements
import io.reactivex.Observable

/**
 * Whether the data is empty: now, then on each change.
 */
fun Data<*>.empty(): Observable<Boolean> = elements().map { it.isEmpty }.distinctUntilChanged()

/**
 * Scrolls the list back to its start when items are inserted there, so that they are seen rather
 * than pushed above the top.
 */
fun PowerAdapter.ensureItemsInsertedAtStartAreVisible(enabled: Boolean): PowerAdapter =
        if (enabled) StartInsertionsVisibleAdapter(this) else this

private class StartInsertionsVisibleAdapter(private val adapter: PowerAdapter) : PowerAdapter() {
    /**
     * Set on each bind; until some row is bound it stays null, so an insertion at the start
     * scrolls nothing.
     */
    private var container: Container? = null

    private val observer = object : DataObserver {
        override fun onChanged() = notifyDataSetChanged()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
            // Only an insertion at position 0 scrolls. For example, inserting 3 items at 0
            // notifies range (0, 3) and then scrolls, while inserting them at 5 only notifies.
            if (positionStart == 0) container?.scrollToStart()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                notifyItemRangeMoved(fromPosition, toPosition, itemCount)

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun getItemCount() = adapter.itemCount

    override fun getItemViewType(position: Int): Any = adapter.getItemViewType(position)

    override fun hasStableIds() = adapter.hasStableIds()

    override fun getItemId(position: Int) = adapter.getItemId(position)

    override fun newView(parent: ViewGroup, viewType: Any): View = adapter.newView(parent, viewType)

    override fun bindView(container: Container, view: View, holder: Holder, payloads: MutableList<Any>) {
        this.container = container
        adapter.bindView(container, view, holder, payloads)
    }

    /**
     * The inner observer is added with the first outside observer and removed with the last, so
     * the inner adapter keeps no link to this wrapper while nothing watches it.
     */
    override fun onFirstObserverRegistered() = adapter.registerDataObserver(observer)

    override fun onLastObserverUnregistered() = adapter.unregisterDataObserver(observer)
}
