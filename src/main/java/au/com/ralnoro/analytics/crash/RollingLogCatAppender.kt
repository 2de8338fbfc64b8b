/*
 * Logback appender that lays out each event with the given encoder's layout and keeps the
 * resulting lines in a queue constructed with 50, so they can later be copied into a report
 * through appendLogs.
 */
package au.com.ralnoro.analytics.crash

import au.com.sellaren.lib.util.SimpleEvictingQueue

import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.AppenderBase

/**
 * Keeps the latest formatted log lines in memory
 */
class RollingLogCatAppender(private val encoder: PatternLayoutEncoder) : AppenderBase<ILoggingEvent>() {
    private val logs = SimpleEvictingQueue<String>(50)

    override fun start() {
        // The encoder starts before the appender and stops after it, so it is running whenever
        // events are accepted.
        encoder.start()
        super.start()
    }

    override fun stop() {
        super.stop()
        encoder.stop()
    }

    override fun append(event: ILoggingEvent) {
        // Layout runs outside the lock, which keeps the locked section to the queue add.
        val str = encoder.layout.doLayout(event)
        synchronized(logs) {
            logs.add(str)
        }
    }

    /**
     * Append logs to Builder
     * @return true if there is entries appended
     */
    fun appendLogs(b: StringBuilder) = when {
        // Leaves the builder untouched and returns false when no lines are held.
        logs.isEmpty() -> false
        else -> {
            synchronized(logs) {
                logs.forEach { b.append(it) }
            }
            true
        }
    }
}
