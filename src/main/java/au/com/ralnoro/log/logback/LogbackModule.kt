/*
 * Supplies Dagger singletons for Logback: a LogbackConfig and a rolling file appender added to the
 * set of appenders. The appender writes to a logs folder under the app's files directory.
 */
package au.com.ralnoro.log.logback

import android.content.Context
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Appender
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy
import com.lorlano.daggie.logback.LogbackConfig
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.io.File
import javax.inject.Singleton

@Module
class LogbackModule {
  @Provides @Singleton
  internal fun logbackConfig() = LogbackConfig()

  @Provides @Singleton @IntoSet
  internal fun rollingFileAppender(loggerContext: LoggerContext, androidContext: Context): Appender<ILoggingEvent> {
    val appender = RollingFileAppender<ILoggingEvent>()
    // mkdirs creates the folder when missing, so the first log write has a directory to land in.
    val logs = File(androidContext.filesDir, "/logs").apply { mkdirs() }
    appender.context = loggerContext
    // The policy and the encoder are each started and attached before appender.start(), which
    // needs both in place.
    TimeBasedRollingPolicy<ILoggingEvent>().apply {
      setParent(appender)
      context = loggerContext
      // The %d{yyyy-MM-dd} token gives one file per day, and maxHistory removes files older than
      // seven days.
      fileNamePattern = "$logs/log-%d{yyyy-MM-dd}.log"
      maxHistory = 7 // Number of days to keep.
      start()
      appender.rollingPolicy = this
    }
    PatternLayoutEncoder().apply {
      pattern = "%d %level/%logger{64} - %msg%n%exception"
      context = loggerContext
      start()
      appender.encoder = this
    }
    appender.start()
    return appender
  }
}
