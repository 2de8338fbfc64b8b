/*
 * Presents a Logback throwable proxy as a FilterableException, wrapping the cause lazily, only
 * when it is read.
 */
package au.com.ralnoro.log.logback

import au.com.ralnoro.log.FilterableException
import ch.qos.logback.classic.spi.IThrowableProxy

internal class LogbackFilterableException(private val proxy: IThrowableProxy) : FilterableException {
  override val className: String = proxy.className
  override val cause by lazy { proxy.cause?.let { LogbackFilterableException(it) } }
}
