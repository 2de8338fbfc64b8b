/*
 * Shows a list of data supplied by a subclass through getData, placing loading, error and empty
 * placeholders over a RecyclerView that has swipe-to-refresh. The data is fetched once in onCreate
 * and kept when the activity is recreated, because the instance is retained. onViewCreated
 * connects swipe and retry to manualRefresh. onStart subscribes, until the lifecycle disposes
 * them, to footer height for padding, to elements and errors feeding setError, and to a combined
 * empty, loading and error state that picks which placeholder shows. errorSubject is the shared
 * state linking setError to that combined stream.
 */
package au.com.sellaren.lib.times

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.sellaren.R
import au.com.sellaren.lib.app.ErrorMessage
import au.com.sellaren.lib.app.Errors
import au.com.sellaren.lib.event.RxEvent
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.kotlin.addSwipeRefreshOverscrollFix
import au.com.sellaren.lib.kotlin.empty
import au.com.sellaren.lib.ui.fragment.BaseFragment

import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.Some
import com.lorlano.daggie.optional.toOptional
import com.lorlano.poweradapters.data.rxjava2.elements
import com.lorlano.poweradapters.data.rxjava2.errors
import com.lorlano.poweradapters.data.rxjava2.loading
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.times_fragment.*

import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class TimesFragment : BaseFragment() {

    private val log: Logger = LoggerFactory.getLogger(TimesFragment::class.java.name)
    /**
     * Assigned in onCreate and read by every listener and subscription, so getData must not depend
     * on views.
     */
    private lateinit var data: ManuallyRefreshableData<*>
    /**
     * Holds the latest error, with None meaning no error, and starts as None.
     */
    private val errorSubject: BehaviorSubject<Optional<Throwable>> = BehaviorSubject.createDefault(None)

    abstract fun getData(): ManuallyRefreshableData<*>

    @Inject internal lateinit var errors: Errors

    @Inject lateinit var timesOffsets: TimesOffsets

    @Inject lateinit var rxEvents: RxEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment, and so data, alive when the activity is recreated, so the data is
        // not fetched again.
        retainInstance = true
        data = getData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.times_fragment, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorLayout.isVisible = false
        loadingView.isVisible = false
        emptyText.isVisible = false
        recyclerView.addSwipeRefreshOverscrollFix(swipeRefresh)
        swipeRefresh.setColorSchemeResources(R.color.accent)
        swipeRefresh.setOnRefreshListener {
            log.debug("refresh")
            data.manualRefresh()
            // Clears the error at once so the error layout is not shown again while the refresh
            // runs.
            errorSubject.onNext(None)
        }
        errorRetryButton.setOnClickListener {
            // The isLoading check stops a second refresh from starting while one is running.
            if (!data.isLoading) {
                // Retry does not come from a swipe, so the spinner is turned on here; while it
                // shows, the state subscriber leaves the placeholders unchanged.
                swipeRefresh.isRefreshing = true
                data.manualRefresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Pads both containers by the footer height so the footer does not cover the last content,
        // and updates the padding whenever the stored height changes.
        timesOffsets.footerHeight().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe { height ->
            otherViews.setPadding(0, 0, 0, height)
            recyclerView.setPadding(0, 0, 0, height)
        }
        // Any emitted elements count as success and clear an earlier error.
        data.elements().map { Unit }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe { setError(null) }
        data.errors().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe { setError(it) }

        // combineLatest waits until all three sources have emitted. distinctUntilChanged drops
        // repeated triples, and the 100 ms debounce on the main thread draws only a state that has
        // stayed unchanged that long.
        Observables.combineLatest(data.empty(), data.loading(), errorSubject.startWith(None))
                .distinctUntilChanged()
                .debounce(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { (isEmpty, loading, error) ->
                    // Stop the refresh indicator once loading has finished
                    if (swipeRefresh.isRefreshing && !loading) {
                        swipeRefresh.isRefreshing = false
                    }
                    // For example, if a refresh ends with an error while the list still has rows,
                    // the spinner is turned off above and the error branch shows a toast, not the
                    // error layout.
                    if (!swipeRefresh.isRefreshing) {
                        if (loading) {
                            errorLayout.isVisible = false
                            loadingView.isVisible = isEmpty
                            emptyText.isVisible = false
                        } else if (error is Some) {
                            errorLayout.isVisible = isEmpty
                            loadingView.isVisible = false
                            emptyText.isVisible = false
                            // Rows are already on screen, so the error appears as a toast rather
                            // than replacing the list.
                            if (!isEmpty) Toast.makeText(context, errors.getFriendlyMessage(context!!, error.value), Toast.LENGTH_LONG).show()
                        } else {
                            errorLayout.isVisible = false
                            loadingView.isVisible = false
                            emptyText.isVisible = isEmpty
                        }
                    }
                }
    }

    protected fun event(): Observable<RxEvent> {
        // Delivers events on the main thread so subscribers can update views directly.
        return rxEvents.rxEvent().observeOn(AndroidSchedulers.mainThread())!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null error sets both texts to null and hides the extra info; context is read only for a
     * non-null error.
     */
    internal fun setError(error: Throwable?) {
        errorSubject.onNext(error.toOptional())
        val errorMessage: ErrorMessage? = error?.let { errors.getErrorMessage(context!!, error) }
        this.errorMessage.text = errorMessage?.friendlyMessage
        val extraInfo = errorMessage?.extraInfo
        errorExtraInfo.text = extraInfo
        errorExtraInfo.isVisible = extraInfo != null
    }

    /**
     * Does nothing when the view has not been created, because emptyText is then null.
     */
    internal fun setEmptyText(emptyTextRes: Int) = emptyText?.setText(emptyTextRes)
}
