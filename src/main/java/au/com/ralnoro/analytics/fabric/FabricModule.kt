package au.com.ralnoro.analytics.fabric

import android.app.Application
import android.util.Log
import au.com.ralnoro.analytics.crash.CrashLogger
import au.com.ralnoro.log.logback.LogbackExceptionFilter
import au.com.ralnoro.log.logback.toThresholdFilter
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.ThrowableProxyUtil
import ch.qos.logback.core.Appender
import ch.qos.logback.core.AppenderBase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.io.File

/**
 * Crash reporting without a vendor SDK: crashes and logged errors are kept on the device.
 */
@Module
class FabricModule {
    /**
     * On an uncaught exception, adds the crash report to `crash-report.txt` in the app's files,
     * then hands the exception on to the handler that was there before.
     */
    @Provides @IntoSet
    internal fun fabric(crashLogger: CrashLogger): (Application) -> Unit = { application ->
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                File(application.filesDir, CRASH_REPORT).appendText(
                        crashLogger.generateCrashReport(true) + "\n" + Log.getStackTraceString(throwable))
            } finally {
                previous?.uncaughtException(thread, throwable)
            }
        }
    }

    /**
     * Records logged warnings and errors that carry an exception the filter lets through, as
     * non-fatal errors.
     */
    @Provides @IntoSet
    internal fun appender(loggerContext: LoggerContext, exceptionFilter: LogbackExceptionFilter): Appender<ILoggingEvent> =
            object : AppenderBase<ILoggingEvent>() {
                override fun append(event: ILoggingEvent) {
                    event.throwableProxy?.let {
                        Log.w(NON_FATAL_TAG, event.formattedMessage + "\n" + ThrowableProxyUtil.asString(it))
                    }
                }
            }.apply {
                name = "non-fatal"
                context = loggerContext
                addFilter(Level.WARN.toThresholdFilter())
                addFilter(exceptionFilter)
                start()
            }

    companion object {
        const val CRASH_REPORT = "crash-report.txt"
        const val NON_FATAL_TAG = "NonFatal"
    }
}
