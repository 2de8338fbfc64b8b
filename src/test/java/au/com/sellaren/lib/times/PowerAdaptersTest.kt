/*
 * Robolectric tests of the poweradapters building blocks behind the Times lists. The first test
 * covers a TreeAdapter of data rows whose child lists appear on a condition between dividers. The
 * second covers ManuallyRefreshableData loading off the main thread and reporting failures. The
 * third covers a RecyclerView adapter hidden while its data is empty. TestData is the data source
 * and records every load, and RecordingObserver logs each notification as a string, so tests
 * compare exact change sequences. idleUntil keeps running the main looper so results posted from
 * background loads arrive.
 */
package au.com.sellaren.lib.times

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlano.poweradapters.Condition
import com.lorlano.poweradapters.DataObserver
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.TreeAdapter
import com.lorlano.poweradapters.ViewFactory
import com.lorlano.poweradapters.addDividers
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.binding.ListBindingAdapter
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.DataConditions
import com.lorlano.poweradapters.data.ErrorObserver
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class PowerAdaptersTest {

    /**
     * One binder shared by every adapter here; it puts each string into the TextView of
     * simple_list_item_1.
     */
    private val binder = Binder.create<String, TextView>(android.R.layout.simple_list_item_1) { _, item, view, _ ->
        view.text = item
    }

    /** Loads [contents] (or throws [failure]) and records the thread and manualRefresh flag of each load. */
    private class TestData(@Volatile var contents: List<String>) : ManuallyRefreshableData<String>() {
        /**
         * Checked before contents is returned, so while it is set every load throws and the data
         * keeps whatever it held before.
         */
        @Volatile var failure: Exception? = null
        /**
         * A copy-on-write list, because loads append from a background thread while the test reads
         * on the main thread.
         */
        val loads = CopyOnWriteArrayList<Pair<Thread, Boolean>>()

        override fun load(manualRefresh: Boolean): List<String> {
            loads += Thread.currentThread() to manualRefresh
            failure?.let { throw it }
            return contents
        }
    }

    /**
     * Moves are logged without positions and payloads are dropped, so expected strings carry only
     * kind, start and count.
     */
    private class RecordingObserver : DataObserver {
        val events = mutableListOf<String>()
        override fun onChanged() { events += "changed" }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart $itemCount" }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "changed $positionStart $itemCount" }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "moved" }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart $itemCount" }
    }

    /** Runs the main looper until [done], for at most five seconds. */
    private fun idleUntil(done: () -> Boolean) {
        // Each pass idles the main looper to deliver what background loads posted, then polls
        // done. Passes are 5 ms apart, and check throws IllegalStateException after 5 s.
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
        }
    }

    @Test
    fun expandingATreeRowShowsItsChildrenBetweenDividers() {
        val data = TestData(listOf("a", "b", "c"))
        val state = ExpandableBinderState<String>()
        // Built as StageTimesAdapter and SplitTimesAdapter build theirs.
        val tree = TreeAdapter(DataBindingAdapter(binder, data), TreeAdapter.ChildAdapterSupplier { position ->
            val parent = data[position]
            // Each parent gets two children, "<parent> 1" and "<parent> 2". showOnlyWhile hides
            // them unless that parent is expanded, and addDividers puts a divider row before and
            // after them, so an expanded parent adds four rows.
            ListBindingAdapter(binder, listOf("$parent 1", "$parent 2"))
                .showOnlyWhile(state.isExpanded(parent))
                .addDividers(leadingItemResource = android.R.layout.simple_list_item_2,
                             trailingItemResource = android.R.layout.simple_list_item_2)
        })
        tree.setAutoExpand(true)
        val observer = RecordingObserver()
        // Registering the first observer is what starts the first load, as the next test shows.
        tree.registerDataObserver(observer)
        idleUntil { !data.isLoading }
        // Collapsed children, and so their dividers, take no rows.
        assertEquals(3, tree.itemCount)
        observer.events.clear()

        // Worked: expanding b (row 1) inserts 4 rows at 2 (divider, b 1, b 2, divider), so the
        // count goes from 3 to 7 and the dividers sit at 2 and 5.
        state.toggle("b")
        assertEquals(listOf("inserted 2 4"), observer.events)
        assertEquals(7, tree.itemCount)
        assertEquals(listOf(false, false, true, false, false, true, false), (0 until 7).map { tree.isDivider(it) })

        state.toggle("a")
        state.toggle("b")
        // Expanding a inserts 4 rows at 1, moving b's block to rows 5 to 9 with its leading
        // divider at 6. Collapsing b then removes 4 rows at 6, leaving 7 rows.
        assertEquals(listOf("inserted 2 4", "inserted 1 4", "removed 6 4"), observer.events)
        assertEquals(7, tree.itemCount)
    }

    /** Dividers have their view factory as view type; items have the binder. */
    private fun PowerAdapter.isDivider(position: Int) = getItemViewType(position) is ViewFactory

    @Test
    fun manualRefreshLoadsOffTheMainThreadAndReplacesContents() {
        val data = TestData(listOf("x", "y"))
        val observer = RecordingObserver()
        val errors = mutableListOf<Throwable>()
        // Failures from later loads arrive here, not as exceptions in the test.
        data.registerErrorObserver(ErrorObserver { errors += it })
        // Nothing loads until the data is observed.
        assertTrue(data.loads.isEmpty())
        data.registerDataObserver(observer)
        // The loading flag is already set on registration, before the background load has
        // finished.
        assertTrue(data.isLoading)
        idleUntil { !data.isLoading }
        assertEquals(listOf("x", "y"), data.asList())
        // The single load ran on some thread other than the main looper's.
        assertNotEquals(Looper.getMainLooper().thread, data.loads.single().first)
        assertEquals(listOf("inserted 0 2"), observer.events)

        data.contents = listOf("z")
        data.manualRefresh()
        idleUntil { !data.isLoading }
        assertEquals(listOf("z"), data.asList())
        // The first load passed manualRefresh false, and manualRefresh() passed true.
        assertEquals(listOf(false, true), data.loads.map { it.second })
        // Replacing [x, y] with [z] is reported as a change of row 0 and a removal of row 1, not
        // as a whole-list onChanged.
        assertEquals(listOf("inserted 0 2", "changed 0 1", "removed 1 1"), observer.events)

        val failure = IOException("offline")
        data.failure = failure
        data.manualRefresh()
        idleUntil { !data.isLoading }
        // The failed refresh reaches the error observer, and the list still holds z.
        assertEquals(listOf(failure), errors)
        assertEquals(listOf("z"), data.asList())
    }

    @Test
    fun recyclerAdapterShowsItemsAndFooterOnlyOnceDataIsNonEmpty() {
        val context = RuntimeEnvironment.getApplication()
        val data = TestData(emptyList())
        // Built as SafetyTutorialFragment builds its list.
        val footer = PowerAdapter.asAdapter(ViewFactory { parent -> View(parent.context) })
        // Items followed by the footer, all hidden while the data is empty: 0 rows when empty, and
        // 2 + 1 = 3 once two strings load.
        val adapter = DataBindingAdapter(binder, data)
            .append(footer)
            .showOnlyWhile(Condition.not(DataConditions.isEmpty(data)))
            .toRecyclerAdapter()
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        fun layOut() {
            // No window is attached, so measure and layout are called directly; 4800 px is tall
            // enough for every row to get a child view.
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                                 View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY))
            recyclerView.layout(0, 0, 480, 4800)
        }
        idleUntil { !data.isLoading }
        layOut()
        assertEquals(0, adapter.itemCount)
        assertEquals(0, recyclerView.childCount)

        data.contents = listOf("one", "two")
        data.manualRefresh()
        idleUntil { !data.isLoading }
        layOut()
        assertEquals(3, adapter.itemCount)
        assertEquals(3, recyclerView.childCount)
        assertEquals("two", (recyclerView.getChildAt(1) as TextView).text)
        assertFalse(recyclerView.getChildAt(2) is TextView)
    }
}
