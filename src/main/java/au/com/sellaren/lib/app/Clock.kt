package au.com.sellaren.lib.app

import org.joda.time.DateTime

/**
 * The wall clock, injected so that time can be controlled where it is read.
 */
open class Clock {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    open fun currentDateTime(): DateTime = DateTime(currentTimeMillis())
}
