/*
 * Provides the LoggerContext that SLF4J is bound to, a Logback wrapper over it, and two start-up
 * tasks. The ordered task sorts ahead of other ordered initializers. It resets the context, sets
 * the root level, and attaches LogCatAppender behind a threshold filter. The unordered task runs
 * after InitializerModule registers the lifecycle callbacks. It sets the root level again and
 * attaches each appender contributed to the set.
 */
package com.lorlano.daggie.logback

import android.app.Application
import android.content.Context
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.filter.ThresholdFilter
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Appender
import com.lorlano.daggie.Ordered
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet
import org.slf4j.LoggerFactory
import javax.inject.Singleton

/**
 * Logback for the app: LogCat is attached first (ordered initializer), the app's appenders after it.
 */
@Module
class LogbackModule {
    /**
     * The cast holds only when Logback is the SLF4J binding; otherwise it throws
     * ClassCastException.
     */
    @Provides @Singleton
    @JvmName("loggerContext\$daggie_logback_release")
    fun loggerContext() = LoggerFactory.getILoggerFactory() as LoggerContext

    @Provides @Singleton
    @JvmName("logback\$daggie_logback_release")
    fun logback(context: Context, loggerContext: LoggerContext, config: LogbackConfig) = Logback(context, loggerContext, config)

    /** No appenders of its own; other modules add theirs to the set. */
    @Provides @ElementsIntoSet
    @JvmName("appenders\$daggie_logback_release")
    fun appenders(): Set<Appender<ILoggingEvent>> = emptySet()

    @Provides @Singleton @IntoSet
    @JvmName("initAppenders\$daggie_logback_release")
    fun initAppenders(app: Application, logback: Logback, config: LogbackConfig,
                      appenders: Set<Appender<ILoggingEvent>>): (Application) -> Unit = {
        logback.rootLogger.level = config.rootLevel
        appenders.forEach { logback.addAppender(it) }
    }

    /** Runs before every other initializer, so that whatever they log reaches LogCat. */
    @Provides @Singleton @IntoSet
    @JvmName("logCatInitializer\$daggie_logback_release")
    fun logCatInitializer(loggerContext: LoggerContext, logback: Logback,
                          logCatAppender: LogCatAppender): Ordered<(Application) -> Unit> = Ordered(LOGCAT_ORDER, {
        // The reset removes appenders attached earlier, so the LogCat appender is added after it.
        logback.reset()
        logCatAppender.context = loggerContext
        // Only events at logCatLevel or above reach LogCat, while the root level still governs the
        // other appenders.
        logCatAppender.addFilter(ThresholdFilter().apply {
            setLevel(logback.config.logCatLevel.toString())
            start()
        })
        logback.addAppender(logCatAppender)
    })

    companion object {
        // Int.MIN_VALUE makes sortedBy place this first, unless another initializer uses the same
        // order.
        const val LOGCAT_ORDER = Int.MIN_VALUE
    }
}
