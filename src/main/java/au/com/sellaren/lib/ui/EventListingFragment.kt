/*
 * Drives the event list screen from a stream of states. Each start makes one non-fresh load, and
 * each pull or retry makes a fresh one. A load turns into Loading, then Loaded with the sorted
 * shared listings, or Failed with the error. render turns each state into the rows, progress bar,
 * message and retry button. A one-second timer, made anew for each view, drives every row's
 * countdown. Taps post an EventItemClickedEvent on the bus, then open the event's description.
 */
package au.com.sellaren.lib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.sellaren.R
import au.com.sellaren.lib.app.Errors
import au.com.sellaren.lib.event.EventListingView
import au.com.sellaren.lib.eventstore.EventListings
import au.com.sellaren.lib.model.EventListing
import au.com.sellaren.lib.ui.fragment.BaseFragment
import au.com.ralnoro.api.SellaRenApi
import au.com.ralnoro.bus.Bus
import com.jakewharton.rxrelay2.PublishRelay
import com.lorlano.daggie.Injector
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The list of events, one [EventListingView] per row, earliest start first. A tap opens the
 * event's description. Pull to refresh fetches the events past the offline cache.
 */
class EventListingFragment : BaseFragment() {

    @Inject
    lateinit var eventListings: EventListings

    @Inject
    lateinit var api: SellaRenApi

    @Inject
    lateinit var errors: Errors

    @Inject
    lateinit var bus: Bus

    /**
     * Each load emits Loading first, then one Loaded for each change of the listings, or a single
     * Failed that ends that load.
     */
    private sealed class State {
        object Loading : State()
        data class Loaded(val listings: List<EventListing>) : State()
        data class Failed(val error: Throwable) : State()
    }

    /**
     * Carries pull-to-refresh and retry taps; true asks for a server fetch before the listings are
     * read.
     */
    private val refreshes = PublishRelay.create<Boolean>()
    private val adapter = ListingAdapter()

    /** Completes when the view goes, ending the rows' countdown timer. */
    private var viewGone = CompletableSubject.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.event_listing_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new subject for each view: the last one was completed in onDestroyView, and takeUntil
        // on a completed subject would end the new timer at once.
        viewGone = CompletableSubject.create()
        // One timer for all rows, shared, and ended with the view (the rows never dispose it).
        adapter.timer = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .takeUntil(viewGone.toObservable<Unit>())
                .share()

        val list = view.findViewById<RecyclerView>(R.id.eventList)
        list.adapter = adapter
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).apply {
            // The pull gesture may start only when the list can't scroll further up (-1 means
            // upward), that is, when it is at its top.
            setOnChildScrollUpCallback { _, _ -> list.canScrollVertically(-1) }
            setOnRefreshListener { refreshes.accept(true) }
        }
        view.findViewById<Button>(R.id.retryButton).setOnClickListener { refreshes.accept(true) }
    }

    override fun onStart() {
        super.onStart()
        // Disposed at onStop. A refresh first fetches the events from the server, skipping the
        // offline cache, then reloads the shared listings.
        refreshes
                .startWith(false)
                .switchMap { fresh ->
                    val reload = if (fresh) {
                        // Only the completion of the first response is awaited; its events are
                        // dropped, and the rows come from eventListings afterwards.
                        api.getEvents(skipOfflineCache = true).firstOrError().ignoreElement()
                    } else {
                        io.reactivex.Completable.complete()
                    }
                    // switchMap drops the load under way when a new refresh arrives, so a slow
                    // earlier fetch can't render over a newer one. A failed fetch skips the
                    // listings and gives Failed.
                    reload.andThen(eventListings.listings())
                            .map<State> { State.Loaded(sorted(it)) }
                            .onErrorReturn { State.Failed(it) }
                            .startWith(State.Loading)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { render(it) }
    }

    override fun onDestroyView() {
        // Completing the subject ends the shared timer, so rows stop ticking once their views are
        // gone.
        viewGone.onComplete()
        super.onDestroyView()
    }

    private fun sorted(listings: List<EventListing>) =
            // Null starts go last (Event.compareTo would throw on them).
            listings.sortedWith(compareBy(nullsLast()) { it.event.start })

    private fun render(state: State) {
        val view = requireView()
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        val messageText = view.findViewById<TextView>(R.id.messageText)
        val retryButton = view.findViewById<Button>(R.id.retryButton)

        // The pull-to-refresh spinner stands in for the progress bar while rows are shown.
        progressBar.isVisible = state is State.Loading && adapter.itemCount == 0
        // Loaded and Failed both stop the pull spinner; Loading leaves it as the gesture set it.
        if (state !is State.Loading) swipeRefresh.isRefreshing = false

        when (state) {
            is State.Loaded -> {
                adapter.listings = state.listings
                messageText.isVisible = state.listings.isEmpty()
                messageText.setText(R.string.event_list_empty)
                retryButton.isVisible = false
            }
            is State.Failed -> {
                // The rows are cleared on failure, so only the error message and the retry button
                // show.
                adapter.listings = emptyList()
                val message = errors.getErrorMessage(requireContext(), state.error)
                // Extra info, when there is some, goes on a second line below the friendly
                // message.
                messageText.text = message.extraInfo?.let { "${message.friendlyMessage}\n$it" }
                        ?: message.friendlyMessage
                messageText.isVisible = true
                retryButton.isVisible = true
            }
            is State.Loading -> {
                messageText.isVisible = false
                retryButton.isVisible = false
            }
        }
    }

    private fun onListingClicked(listing: EventListing) {
        bus.post(EventItemClickedEvent(listing))
        startActivity(eventDescriptionIntent(requireContext(), listing.event.eventId))
    }

    private inner class ListingAdapter : RecyclerView.Adapter<ListingAdapter.Holder>() {
        /**
         * Read only when a row view is created, so it must be set before the list creates rows.
         */
        var timer: Observable<Long>? = null

        var listings: List<EventListing> = emptyList()
            set(value) {
                // Equal lists are skipped, so repeated Loaded states with the same listings don't
                // rebind every row.
                if (field != value) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        inner class Holder(val view: EventListingView) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = listings.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = EventListingView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Set once per row view, so recycling adds no further subscriptions.
                timerObservable = timer
                isClickable = true
                isFocusable = true
            }
            val holder = Holder(view)
            view.setOnClickListener {
                // The position is read at click time rather than captured at creation, because a
                // holder moves between positions; NO_POSITION during a pending update is ignored.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) onListingClicked(listings[position])
            }
            return holder
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.view.eventListing = listings[position]
        }
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
