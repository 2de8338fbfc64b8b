/*
 * Turns an event id and an entry-points flag into a stream of screen states and a stream of
 * one-off commands for an event description screen. Setting eventId drives the listing and
 * access-code streams. viewState recombines listing, access code and the flag whenever the
 * app-availability delay fires or countdownTimer ticks. commands merges clicks, detected
 * purchases, billing errors and a missing listing into Command values. A detected purchase reaches
 * both streams: viewState posts an ItemPurchaseEvent and commands opens the event.
 */
package au.com.sellaren.lib.ui

import android.annotation.SuppressLint
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import au.com.sellaren.R
import au.com.sellaren.lib.app.Clock
import au.com.sellaren.lib.billing.AccessCodes
import au.com.sellaren.lib.billing.BillingManager
import au.com.sellaren.lib.billing.Inventory
import au.com.sellaren.lib.billing.ItemPurchaseEvent
import au.com.sellaren.lib.billing.onErrorReturnNone
import au.com.sellaren.lib.event.RxEvents
import au.com.sellaren.lib.eventstore.EventListings
import au.com.sellaren.lib.getFlagUri
import au.com.sellaren.lib.model.EventListing
import au.com.sellaren.lib.util.DateTimeFormatter
import au.com.ralnoro.bus.Bus
import com.android.billingclient.api.SkuDetails
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.filterAbsent
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.optional.value
import com.lorlano.daggie.rxrelay.optionalPropertyDelegate
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import kotlin.Pair
import org.joda.time.Duration
import java.util.concurrent.TimeUnit

/** Event description view model. */
class EventDescriptionViewModel(
  private val rxEvents: RxEvents,
  private val billingManager: BillingManager,
  private val eventListings: EventListings,
  private val bus: Bus,
  private val accessCodes: AccessCodes,
  private val resources: Resources,
  private val dateTimeFormatter: DateTimeFormatter,
  clock: Clock,
  private val mainThreadScheduler: Scheduler
) {

  /**
   * Starts as None, so nothing derived from the event id emits until eventId is set.
   */
  private val eventIdRelay = BehaviorRelay.createDefault(None as Optional<Int>)
  /**
   * viewState waits on this too: no state is built until showEntryPoints has a value.
   */
  private val showEntryPointsRelay = BehaviorRelay.createDefault(None as Optional<Boolean>)

  /**
   * Publish relays keep no history, so clicks made while commands() has no subscriber are lost.
   */
  private val openButtonClicksRelay = PublishRelay.create<Unit>()
  private val buyAccessButtonClicksRelay = PublishRelay.create<Unit>()
  private val titleTextLongClicksRelay = PublishRelay.create<Unit>()

  /**
   * Writes go through the delegates into the relays above, which makes them the inputs of every
   * stream here.
   */
  var eventId: Int? by optionalPropertyDelegate(eventIdRelay)
  var showEntryPoints: Boolean? by optionalPropertyDelegate(showEntryPointsRelay)

  /**
   * Fires at once and then every second on the main thread; each subscription starts its own
   * timer.
   */
  private val countdownTimer = Observable
      .interval(0, 1, TimeUnit.SECONDS, mainThreadScheduler)
  /**
   * Carries countdownTimer() ticks into viewState so the countdown text is rebuilt each second.
   */
  private val countdownRelay = PublishRelay.create<Unit>()

  private val eventListing: Observable<Optional<EventListing>>
  private val accessCode: Observable<String>

  @SuppressLint("CheckResult")
  private val appAvailable: Observable<Unit>
  private val eventPurchase: Observable<Pair<Inventory, EventListing>>

  init {
    // switchMap drops the previous id's listing when the id changes. An error ends the stream with
    // a final None, which commands turns into ReturnToEventList.
    eventListing = eventIdRelay.filterPresent()
        .switchMap { eventListings.listing(it) }
        .onErrorReturn { None }
    accessCode = eventIdRelay.filterPresent()
        .switchMap { accessCodes.accessCode(it) }

    // Emits once the app becomes available for the event
    appAvailable = eventListing.filterPresent()
        .flatMap {
          // Duration from a null start measures from now. An availability time 90 seconds away
          // gives a 90 second delay; a time already past gives zero or less, so the Unit comes at
          // once.
          val appAvailableUtc = it.event.getAppAvailableUtc()

          // Without an availability time nothing is emitted, and only the countdown can refresh
          // the state.
          if (appAvailableUtc != null)
            Observable
                .just(Unit)
                .delay(
                    Duration(null, appAvailableUtc).standardSeconds,
                    TimeUnit.SECONDS,
                    mainThreadScheduler
                )
          else
            Observable.empty()
        }

    // Matches when the inventory holds the listing's SKU but the listing is not yet marked
    // purchased. Inventory errors become None and are filtered out, so billing failures only
    // silence this stream.
    eventPurchase = Observables
        .combineLatest(
            billingManager.inventory().onErrorReturnNone()
                .filterPresent(),
            eventListing.filterPresent()
        )
        .filter { !it.second.isPurchased && it.first.hasPurchase(it.second.event.getSkuId()) }
  }

  /**
   * The second merged branch emits no items; it only posts the purchase event as a side effect.
   */
  fun viewState(): Observable<ViewState> =
      Observable
          .merge(
              Observable
                  .merge(appAvailable, countdownRelay)
                  .startWith(Unit)
                  .switchMap {
                    // Each trigger switches to a new combineLatest, which resubscribes to listing
                    // and access code so time-dependent fields are recomputed.
                    Observables
                        .combineLatest(
                            eventListing.filterPresent(),
                            accessCode,
                            showEntryPointsRelay.filterPresent()
                        )
                        .map { (listing, accessCode, showEntryPoints) ->
                          createViewState(listing, accessCode, showEntryPoints)
                        }
                  },
              eventPurchase.mapToEventListing()
                  .flatMapCompletable { listing ->
                    Completable.fromRunnable {
                      // A purchase whose listing has no SKU details is not posted.
                      listing.skuDetails?.let { bus.post(ItemPurchaseEvent(listing.event, it)) }
                    }
                  }
                  .toObservable()
          )

  private fun createViewState(
    listing: EventListing,
    accessCode: String,
    showEntryPoints: Boolean
  ): ViewState {
    // trimEnd removes the trailing line breaks that fromHtml leaves after block elements such as
    // paragraphs.
    val description = listing.event.description?.let(this::fromHtml)?.trimEnd()
    // True for a free, finished or purchased event, or once any access code is entered; otherwise
    // the buy button is offered.
    val shouldShowOpenButton =
        listing.event.isFree() || listing.event.isFinished() || listing.isPurchased || accessCode.isNotBlank()
    val availableAtText = formatAvailableAtText(listing, accessCode)
    // Buttons are only shown when there is no availability text to show instead
    val showButtons = showEntryPoints && availableAtText == null

    return ViewState(
        name = listing.event.name,
        location = listing.event.location,
        dates = dateTimeFormatter.getEventDurationString(listing.event),
        featureImageUri = listing.event.featureImageUri,
        smallImageUri = listing.event.smallImageUri,
        flagImageUri = getFlagUri(listing.event.countryCode),
        description = description,
        availableAtText = availableAtText,
        buttonBarVisible = showButtons,
        openButtonVisible = showButtons && shouldShowOpenButton,
        buyAccessButtonVisible = showButtons && !shouldShowOpenButton,
        countdownText = listing.countdownText()
    )
  }

  /**
   * Each tick reads the current listing once. takeUntil passes through the first listing without
   * countdown text, or a missing listing, then completes. doOnEach also fires on completion, so
   * viewState gets one last refresh. The caller must subscribe for the countdown to update.
   */
  fun countdownTimer(): Observable<Unit> =
      countdownTimer
          .switchMap { eventListing.take(1) }
          .takeUntil(Predicate { it.value?.countdownText() == null })
          .doOnEach { countdownRelay.accept(Unit) }
          .map { Unit }

  /**
   * On API 24 and up the mode-based call is used; older versions fall back to the one-argument
   * form.
   */
  private fun fromHtml(html: String): Spanned =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
      } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(html)
      }

  /**
   * This reads the showEntryPoints property rather than the value passed to createViewState. If
   * the app is not yet online and an availability time exists, the formatted time is returned. If
   * the event is online but has no access code and no SKU details, "coming soon" is returned
   * instead.
   */
  private fun formatAvailableAtText(listing: EventListing, accessCode: String): String? {
    val availableOnline = listing.event.isAppAvailable() || listing.event.isFinished() || listing.isPurchased
    val displayComingSoon = accessCode.isBlank() && listing.wereNoSkuDetailsFound
    val appAvailableUtc = listing.event.getAppAvailableUtc()

    return if (showEntryPoints == true && (displayComingSoon || !availableOnline)) {
      if (availableOnline || appAvailableUtc == null)
        resources.getString(R.string.coming_soon)
      else
        dateTimeFormatter.getAvailableAtText(appAvailableUtc)
    } else {
      null
    }
  }

  /**
   * These only push into the relays; commands() turns them into actions.
   */
  fun onOpenButtonClick() = openButtonClicksRelay.accept(Unit)
  fun onBuyAccessButtonClick() = buyAccessButtonClicksRelay.accept(Unit)
  fun onTitleTextLongClick() = titleTextLongClicksRelay.accept(Unit)

  /**
   * The element type is Any because the long-click branch can emit Unit, which is not a Command.
   */
  fun commands(): Observable<Any> =
      Observable
          .mergeArray(
              openButtonClicksRelay.mapToEventListing()
                  .flatMapSingle {
                    // The event id is stored in rxEvents on the main thread before
                    // EventOpenedEvent is posted.
                    Single.fromCallable {
                      rxEvents.eventId = it.event.eventId
                      bus.post(EventOpenedEvent(it.event))

                      Command.OpenEvent
                    }.subscribeOn(AndroidSchedulers.mainThread())
                  },
              buyAccessButtonClicksRelay.mapToEventListing()
                  .filter { it.skuDetails != null }
                  .map { Command.InitiatePurchaseFlow(it.skuDetails!!) },
              // A purchase opens the event the same way the open button does.
              eventPurchase.observeOn(AndroidSchedulers.mainThread())
                  .doOnNext { rxEvents.eventId = it.second.event.eventId; bus.post(EventOpenedEvent(it.second.event)) }
                  .map { Command.OpenEvent },
              billingManager.purchaseErrors().map { Command.ShowBillingError(it.messageOrName()) },
              titleTextLongClicksRelay.mapToEventListing()
                  .flatMap { Observables.combineLatest(Observable.just(it), accessCode.take(1)) }
                  .map {
                    // Same rule as the open-button test in createViewState.
                    val shouldShowAccessCodeEntry =
                        it.first.event.isFree() || it.first.event.isFinished() || it.first.isPurchased || it.second.isNotBlank()

                    // If the buy button shows, access code entry is offered. If a code exists, an
                    // error is shown. A free, finished or purchased event with no code yields
                    // plain Unit.
                    when {
                      !shouldShowAccessCodeEntry -> Command.ShowAccessCodeEntry
                      it.second.isNotBlank() -> Command.ShowCodeAlreadyEnteredError
                      else -> Unit
                    }
                  },
              eventListing.filterAbsent()
                  .map { Command.ReturnToEventList }
          )

  /**
   * Takes the latest listing at the moment of each upstream item and drops absent ones; a newer
   * item cancels a pending lookup.
   */
  private fun <T> Observable<T>.mapToEventListing() = switchMap { eventListing.take(1) }.filterPresent()

  /**
   * One-off actions for the view to perform, unlike ViewState, which describes what to display.
   */
  sealed class Command {
    object OpenEvent : Command()
    data class ShowBillingError(val message: CharSequence?) : Command()
    data class InitiatePurchaseFlow(val skuDetails: SkuDetails) : Command()
    object ReturnToEventList : Command()
    object ShowAccessCodeEntry : Command()
    object ShowCodeAlreadyEnteredError : Command()
  }

  /**
   * The defaults describe a blank screen with every button hidden.
   */
  data class ViewState(
    val name: CharSequence? = null,
    val location: CharSequence? = null,
    val dates: CharSequence? = null,
    val featureImageUri: Uri? = null,
    val smallImageUri: Uri? = null,
    val flagImageUri: Uri? = null,
    val description: CharSequence? = null,
    val availableAtText: CharSequence? = null,
    val buttonBarVisible: Boolean = false,
    val openButtonVisible: Boolean = false,
    val buyAccessButtonVisible: Boolean = false,
    val countdownText: CharSequence? = null
  )
}
