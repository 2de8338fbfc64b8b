/*
 * Displays one event listing in an inflated layout: a status label, title, duration text, three
 * remote images and a countdown. Assigning eventListing fills all of these once for each changed
 * non-null value. Assigning timerObservable swaps the single timer subscription, so each tick
 * refreshes only the countdown views from the current listing. The layout is inflated and the
 * formatter injected in init, so both are ready before either property can be set.
 */
package au.com.sellaren.lib.event

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import au.com.sellaren.R
import au.com.sellaren.lib.R as LibR
import au.com.sellaren.lib.getFlagUri
import au.com.sellaren.lib.model.EventListing
import au.com.sellaren.lib.util.DateTimeFormatter
import com.lorlano.daggie.getInjector
import com.lorlano.daggie.glide.RemoteImageView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * [View] that shows an event.
 */
class EventListingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Filled by the injector in init; the eventListing setter reads it, so a listing must not be
     * assigned before injection has run.
     */
    @Inject
    internal lateinit var dateTimeFormatter: DateTimeFormatter

    // Views are only updated when the listing actually changes
    var eventListing by Delegates.observable<EventListing?>(null) { _, oldEventListing, eventListing ->
        if (oldEventListing != eventListing && eventListing != null) {
            val eventDurationString = dateTimeFormatter.getEventDurationString(eventListing.event)

            // The first match wins, so a finished event shows the finished label even when it is
            // purchased or free, and an unfinished, unpurchased, non-free listing without sku
            // details shows coming soon.
            val status = when {
                eventListing.event.isFinished() -> context.getString(R.string.finished)
                eventListing.isPurchased -> context.getString(R.string.purchased)
                eventListing.event.isFree() -> context.getString(R.string.free)
                else -> eventListing.skuDetails?.price ?: context.getString(R.string.coming_soon)
            }

            findViewById<TextView>(LibR.id.typeView).text = status
            findViewById<TextView>(LibR.id.titleView).text = eventListing.event.name
            findViewById<TextView>(LibR.id.subtitleView).text = eventDurationString

            findViewById<RemoteImageView>(LibR.id.featureImageView).uri = eventListing.event.featureImageUri
            findViewById<RemoteImageView>(LibR.id.smallImageView).uri = eventListing.event.smallImageUri
            findViewById<RemoteImageView>(LibR.id.flagImageView).uri = getFlagUri(eventListing.event.countryCode)

            // Keeps the countdown in step with the new listing even when no timer has been set.
            refreshTimer()
        }
    }

    /**
     * Subscription to the current timerObservable; at most one is held, and it is disposed
     * whenever that property changes.
     */
    private var timerSubscription: Disposable? = null

    var timerObservable by Delegates.observable<Observable<Long>?>(null) { _, oldTimerObservable, timerObservable ->
        if (oldTimerObservable != timerObservable) {
            // Each emission only recomputes the countdown from whatever listing is current; the
            // other views keep what eventListing last set. The old timer's subscription ends here.
            timerSubscription?.dispose()
            timerSubscription = timerObservable?.subscribe { refreshTimer() }
        }
    }

    /**
     * Inflation must come before any findViewById call made by the property setters or by
     * refreshTimer.
     */
    init {
        View.inflate(context, R.layout.event_listing_view, this)
        context.getInjector().inject(this)
    }

    private fun refreshTimer() {
        val countdownText = eventListing?.countdownText()
        val exists = countdownText != null

        findViewById<AppCompatImageView>(LibR.id.countdownIcon).isVisible = exists
        findViewById<AppCompatTextView>(LibR.id.countdownView).isVisible = exists
        findViewById<AppCompatTextView>(LibR.id.countdownView).text = countdownText
    }
}
