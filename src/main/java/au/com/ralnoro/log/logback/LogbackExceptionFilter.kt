/*
 * Adapts ExceptionFilter to Logback by wrapping an event's throwable proxy and mapping each
 * Decision one to one onto FilterReply. Events with no throwable get NEUTRAL, so later filters
 * still decide.
 */
package au.com.ralnoro.log.logback

import au.com.ralnoro.log.ExceptionFilter
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.filter.Filter
import ch.qos.logback.core.spi.FilterReply

class LogbackExceptionFilter(private val exceptionFilter: ExceptionFilter) : Filter<ILoggingEvent>() {
  init {
    start()
  }

  override fun decide(event: ILoggingEvent): FilterReply {
    return event.throwableProxy?.let {
      when (exceptionFilter.filter(LogbackFilterableException(it))) {
        ExceptionFilter.Decision.DENY -> FilterReply.DENY
        ExceptionFilter.Decision.NEUTRAL -> FilterReply.NEUTRAL
        ExceptionFilter.Decision.ACCEPT -> FilterReply.ACCEPT
      }
    } ?: FilterReply.NEUTRAL
  }
}
