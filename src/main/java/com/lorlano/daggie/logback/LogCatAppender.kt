package com.lorlano.daggie.logback

import android.util.Log
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.ThrowableProxyUtil
import ch.qos.logback.core.AppenderBase
import javax.inject.Inject

/**
 * Sends each logging event to LogCat: the tag is the logger's simple name, the message carries the
 * stack trace of any throwable.
 */
class LogCatAppender @Inject constructor(private val logCatLogger: LogCatLogger) : AppenderBase<ILoggingEvent>() {

    override fun append(event: ILoggingEvent) {
        val throwable = event.throwableProxy
        val message = if (throwable == null) event.formattedMessage
        else event.formattedMessage + "\n" + ThrowableProxyUtil.asString(throwable)
        logCatLogger.log(priority(event.level), tag(event.loggerName), message)
    }

    private fun priority(level: Level) = when {
        level.isGreaterOrEqual(Level.ERROR) -> Log.ERROR
        level.isGreaterOrEqual(Level.WARN) -> Log.WARN
        level.isGreaterOrEqual(Level.INFO) -> Log.INFO
        level.isGreaterOrEqual(Level.DEBUG) -> Log.DEBUG
        else -> Log.VERBOSE
    }

    /** LogCat tags were limited to 23 characters before API 26. */
    private fun tag(loggerName: String) = loggerName.substringAfterLast('.').take(MAX_TAG_LENGTH)

    private companion object {
        const val MAX_TAG_LENGTH = 23
    }
}
