/*
 * Turns a numeric event id into a shared stream of live updates pushed over PubNub. Each call
 * builds a Flowable that, on subscription, adds a listener to the one PubNub client held by the
 * factory and subscribes to that event's channel with presence. Incoming messages are parsed with
 * Gson into LiveUpdate values and emitted. An error status fails the stream, and retryWhen then
 * resubscribes after a growing delay from a RetryWhenTimer, which any successful status resets.
 * Cancelling unsubscribes the channel and removes the listener.
 */
package au.com.sellaren.lib.liveupdates

import android.annotation.SuppressLint
import au.com.ralnoro.api.ServerSetting
import au.com.sellaren.lib.kotlin.isWildcard
import au.com.sellaren.lib.kotlin.removeTypeWildcards
import au.com.sellaren.lib.model.LiveUpdate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNReconnectionPolicy
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import org.slf4j.LoggerFactory
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit

/**
 * Implements (Int) -> Flowable, so callers invoke it like a function with an event id.
 */
@SuppressLint("CheckResult")
class PubnubUpdateFactory(private val gson: Gson) : (Int) -> Flowable<LiveUpdate> {

    private val log = LoggerFactory.getLogger(PubnubUpdateFactory::class.java.name)
    /**
     * Built once per factory and shared by every stream it returns; automatic reconnection is off,
     * so recovery after an error comes from the retryWhen below.
     */
    private val pubNub = PubNub(
            PNConfiguration()
                    .setPublishKey("")
                    .setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY")
                    .setReconnectionPolicy(PNReconnectionPolicy.NONE)
                    // The sellaren.server setting points PubNub at that server's relay, over plain HTTP.
                    .apply { ServerSetting.origin?.let { setOrigin(it).setSecure(false) } })


    override fun invoke(eventId: Int): Flowable<LiveUpdate> {
        // One timer per invoke call, so its failure count spans every retry of this stream: delays
        // run 3 s, 6 s, 12 s and so on, and the ninth failure in a row is capped at 600 s because
        // 3 s × 2^8 = 768 s.
        val timer = RetryWhenTimer(TimeUnit.MINUTES.toMillis(10))
        // BUFFER queues updates without bound for slow consumers, and share() lets all subscribers
        // use one PubNub subscription that is cancelled when the last of them leaves.
        return Flowable.create<LiveUpdate>({ emitter: FlowableEmitter<LiveUpdate> ->
            val channelName = "EventUpdate" + eventId
            val listener = object : SubscribeCallback() {
                override fun status(pubnub: PubNub, status: PNStatus) {
                    log.debug("pubnub: status: {}", status)
                    if (status.isError) {
                        // An error status ends the stream only when it carries a throwable; one
                        // without a throwable is just logged.
                        status.errorData?.throwable?.let {
                            emitter.onError(it)
                        }
                    } else {
                        // Any non-error status resets the backoff, so the next failure waits 3 s
                        // again.
                        timer.reset()
                    }
                }

                override fun message(pubnub: PubNub, message: PNMessageResult) {
                    try {
                        val json = message.message
                        val type = object : TypeToken<LiveUpdate>() {}.type
                        val rawType = if (type is ParameterizedType && type.isWildcard) type.rawType else type.removeTypeWildcards()
                        // A JSON null parses to null and is skipped without emitting anything.
                        val update: LiveUpdate? = gson.fromJson(json, rawType)
                        update?.let {
                            emitter.onNext(it)
                        }
                    } catch (error: Throwable) {
                        // A bad message is logged and dropped rather than ending the stream.
                        log.warn("Failed to parse message :: message={}", message, error)
                    }
                }

                override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {
                    log.debug("pubnub: presence: {}", presence)
                }

                override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {

                }

                override fun user(pubnub: PubNub, pnUserResult: PNUserResult) {

                }

                override fun space(pubnub: PubNub, pnSpaceResult: PNSpaceResult) {

                }

                override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {

                }

                override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {

                }
            }
            log.trace("pubnub subscribed")
            pubNub.addListener(listener)
            pubNub.subscribe().channels(listOf(channelName)).withPresence().execute()
            // In RxJava this runs on cancellation and also when the emitter signals an error, so
            // each retry starts from a fresh subscription and listener.
            emitter.setCancellable {
                log.trace("pubnub unsubscribed")
                pubNub.unsubscribe().channels(listOf(channelName)).execute()
                pubNub.removeListener(listener)
            }
        }, BackpressureStrategy.BUFFER).retryWhen { errors ->
            errors.switchMap { timer.create() }
        }.share()

    }
}
