/*
 * Builds the crash-reporting pieces: an in-memory appender fed by a pattern encoder, a function
 * that starts an ANR watchdog, and identity methods that return the appender and the recorder
 * typed as the logback and Android interfaces they implement.
 */
package au.com.ralnoro.analytics.crash

import android.app.Application

import au.com.ralnoro.log.logback.toThresholdFilter

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Appender

import com.github.anrwatchdog.ANRWatchDog

import org.slf4j.LoggerFactory

/**
 * Provides the configured logback appender,
 * listens to application lifecycle to log activity started/stopped
 */
internal class CrashModule {
    private val log = LoggerFactory.getLogger(javaClass.name)

    internal fun rollingLogCatAppender(loggerContext: LoggerContext) =
            RollingLogCatAppender(PatternLayoutEncoder().apply {
                // The pattern gives the date, the thread, the level cut to its first letter, the
                // logger name, the message, then any exception.
                pattern = "%d    %t    %.-1level/%c\ufe55 %m%n%ex"
                context = loggerContext
                start()
            }).apply {
                context = loggerContext
                addFilter(Level.DEBUG.toThresholdFilter())
                start()
            }

    /**
     * Each call of the returned function creates and starts a new watchdog; the Application
     * argument is not used.
     */
    internal fun anrWatchdog(): (Application) -> Unit = {
        ANRWatchDog().apply {
            setReportMainThreadOnly()
            // Hangs are logged as errors through slf4j, with the watchdog's error as the
            // throwable.
            setANRListener {
                log.error("Application not responding", it)
            }
            start()
        }
    }

    /**
     * Add appender to Appenders set
     */
    internal fun appender(rollingLogCatAppender: RollingLogCatAppender): Appender<ILoggingEvent> =
            rollingLogCatAppender

    /**
     * Recorder
     */
    internal fun checkPointRecorder(checkPointRecorder: CheckPointRecorder): Application.ActivityLifecycleCallbacks =
            checkPointRecorder
}
