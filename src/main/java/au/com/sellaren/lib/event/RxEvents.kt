/*
 * Keeps the selected event id and tracked vehicle id in shared preferences and builds, from the
 * selected id, a replayed stream of that event's stages, itinerary, vehicle definitions and
 * entries. The constructor, the eventId setter and clearEvent each rebuild this stream, on the
 * main thread. Load failures go to eventErrorSubject, and retryEvent resubscribes the failed chain
 * through retrySubject. Changing the event also resets the tracked vehicle.
 */
package au.com.sellaren.lib.event

import au.com.sellaren.lib.BuildConfig
import au.com.sellaren.lib.app.Clock
import au.com.sellaren.lib.model.Event
import au.com.sellaren.lib.model.LiveUpdate
import au.com.sellaren.lib.util.assertMainThread
import au.com.ralnoro.api.SellaRenApi
import au.com.ralnoro.rx.combineLatest
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.slf4j.LoggerFactory

class RxEvents(
    private val api: SellaRenApi,
    private val updateFactory: (eventId: Int) -> Flowable<LiveUpdate>,
    private val preferences: RxSharedPreferences,
    private val clock: Clock
) {
    private val log = LoggerFactory.getLogger(RxEvents::class.java.name)

    /**
     * Reassigned by each rebuild, so callers should fetch rxEvent() again after the event changes.
     */
    private var rxEvent: Observable<RxEvent>? = null

    private var trackedVehicleClearing: Disposable? = null

    /**
     * -1 means no event is selected; rxEvent only loads ids above 0.
     */
    private val eventIdPreference = preferences.getInteger("selectedEvent", -1)

    private val trackedVehicleIdPreference = preferences.getInteger("trackedVehicle", -1)

    /**
     * Each emission makes retryWhen resubscribe the failed event chain.
     */
    private val retrySubject = PublishSubject.create<Unit>()

    /**
     * A BehaviorSubject, so a late subscriber still sees the current error; None means no error.
     */
    private val eventErrorSubject = BehaviorSubject.create<Optional<Throwable>>()

    private val events = api.getEvents()
            .map { events ->
                if (BuildConfig.OPEN_ACCESS) {
                    // In open-access builds every event is opened up: pricing tier 0 makes it free.
                    events.map { it.copy(pricingTier = 0) }
                } else {
                    events
                }
            }
            // Replayed, so a late subscriber (such as event() while the list is still shown) gets the list
            .replay(1).refCount()

    init {
        log.debug("RxEvents eventIdPreference created with value: {}", eventIdPreference.get())
        // Runs in init so rxEvent is set as soon as the object exists.
        recreateEventObservable()
    }

    fun events() = events

    private fun recreateEventObservable() {
        log.debug("recreateEventObservable")

        // Drops any error left by the previous event's chain.
        eventErrorSubject.onNext(None)

        assertMainThread()

        // Clear the tracked vehicle whenever we switch events; the previous chain's subscription
        // is disposed so they don't pile up
        trackedVehicleClearing?.dispose()
        // skip(1) ignores the value emitted on subscription, so only a later change of event id
        // resets the vehicle to -1.
        trackedVehicleClearing = eventIdPreference.asObservable()
                .skip(1)
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe { trackedVehicleIdPreference.set(-1) }

        // With eventId -1, filter drops the id and the stream completes empty. A
        // NoSuchElementException from event() is reported as EventNotFoundException. After an
        // error, retryWhen waits for retrySubject and then rebuilds from the current preference.
        // replay(1).autoConnect() starts the chain on the first subscriber and hands later
        // subscribers the last RxEvent.
        rxEvent = eventIdPreference.asObservable()
                // Only the current event id is used; a new chain is built when it changes
                .take(1)
                .filter { it > 0 }
                .flatMapSingle { eventId ->
                    event(eventId)
                            .subscribeOn(Schedulers.io())
                            .map { event -> Pair(eventId, event) }
                }
                .flatMap { (eventId, event) ->
                    combineLatest(
                            api.getStages(eventId),
                            api.getItinerary(eventId),
                            api.getVehicleDefinitions(eventId),
                            api.getEntries(eventId))
                            .map { (stages, itineraries, definitions, entries) ->
                                RxEvent(event, stages, itineraries, definitions, entries, api, updateFactory, preferences, clock)
                            }
                            .subscribeOn(Schedulers.io())
                }
                .doOnError { e: Throwable ->
                    eventErrorSubject.onNext(
                            (if (e is NoSuchElementException)
                                EventNotFoundException()
                            else
                                e)
                                    .toOptional())
                }
                .retryWhen { retrySubject }
                .replay(1)
                .autoConnect()
    }

    var trackedVehicleId: Int
        get() = trackedVehicleIdPreference.get()
        set(value) {
            // Unlike eventId, this does not rebuild rxEvent.
            trackedVehicleIdPreference.set(value)
        }

    fun trackedVehicleId(): Observable<Int> {
        return trackedVehicleIdPreference.asObservable()
    }

    var eventId: Int
        get() = eventIdPreference.get()
        set(value) {
            eventIdPreference.set(value)
            // Needed because the chain reads only one id via take(1).
            recreateEventObservable()
        }

    fun retryEvent() {
        eventErrorSubject.onNext(None)
        // Clears the error first, so observers see no error while the retry loads.
        retrySubject.onNext(Unit)
    }

    fun clearEvent() {
        eventIdPreference.set(-1)
        // As in the eventId setter, so rxEvent no longer replays the cleared event.
        recreateEventObservable()
    }

    private fun event(eventId: Int): Single<Event> {
        log.debug("event({}) this: {}", eventId, this)
        // Takes the first replayed list and flattens it. If the id is missing, for example 7 when
        // the list holds only 3 and 5, firstOrError fails with NoSuchElementException.
        return events().take(1).flatMapIterable(Functions.identity())
                .filter { it.eventId == eventId }
                .firstOrError()
    }

    fun eventError() = eventErrorSubject

    /**
     * Falls back to an empty stream while rxEvent is null.
     */
    fun rxEvent() = rxEvent ?: Observable.empty()
}
