package com.lorlano.daggie.logback

import android.content.Context
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Appender

/**
 * The app's Logback setup: the root logger of one LoggerContext and the appenders attached to it.
 */
class Logback(val context: Context, val loggerContext: LoggerContext, val config: LogbackConfig) {
    val rootLogger: Logger get() = loggerContext.getLogger(Logger.ROOT_LOGGER_NAME)

    /** Forgets any earlier configuration (e.g. logback-android's defaults) and sets the root level. */
    fun reset() {
        loggerContext.reset()
        rootLogger.level = config.rootLevel
    }

    /** Attaches the appender to the root logger after the ones already there, starting it if needed. */
    fun addAppender(appender: Appender<ILoggingEvent>) {
        if (appender.context == null) appender.context = loggerContext
        if (!appender.isStarted) appender.start()
        rootLogger.addAppender(appender)
    }
}
