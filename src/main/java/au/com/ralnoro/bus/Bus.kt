/*
 * A fire-and-forget event relay: post hands any object to the current subscribers, and anyone who
 * subscribes later misses earlier events.
 */
package au.com.ralnoro.bus

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class Bus {
    private val relay = PublishRelay.create<Any>()

    fun post(event: Any) = relay.accept(event)

    fun observeAll(): Observable<Any> = relay
}
