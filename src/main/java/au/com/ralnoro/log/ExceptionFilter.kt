/*
 * Decides whether a logged exception should be suppressed by matching its exact class name against
 * a table filled in init. Listed network, timeout, certificate and SSL types are denied outright,
 * while RuntimeException and ExecutionException wrappers are denied only when their cause resolves
 * to a denied entry.
 */
package au.com.ralnoro.log

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KClass

class ExceptionFilter {
  /**
   * Keyed by the fully qualified Java class name, so subclasses of a listed type fall through to
   * NEUTRAL. A second registration for the same name replaces the first.
   */
  private val filters = HashMap<String, (className: String, ex: FilterableException) -> Boolean>()

  private fun <T : Any> filter(clazz: KClass<T>, filter: (className: String, ex: FilterableException) -> Boolean) {
    filters.put(clazz.java.name, filter)
  }

  /**
   * Filters an exception of given [clazz] if its cause is itself filtered.
   */
  private fun <T : Any> filterCause(clazz: KClass<T>) = filter(clazz) { _, ex ->
    ex.cause?.let { filters[it.className]?.invoke(it.className, it) } ?: false
  }

  /**
   * Filters exception if it is exactly of type [clazz].
   */
  private fun <T : Any> filterType(clazz: KClass<T>) = filter(clazz) { className, ex -> className == ex.className }

  fun filter(filterableException: FilterableException): Decision {
    val className = filterableException.className
    // Only a true result from the entry for this class gives DENY. Unregistered classes and false
    // results give NEUTRAL, and ACCEPT is never returned. For example, a RuntimeException wrapping
    // UnknownHostException looks up its cause, gets true, and is denied.
    return filters[className]
      ?.invoke(className, filterableException)
      ?.takeIf { it }
      ?.let { Decision.DENY }
      ?: Decision.NEUTRAL
  }

  init {

    // Common exceptions
    filterCause(RuntimeException::class)
    // Wrapper entries recurse down the cause chain, so RuntimeException around ExecutionException
    // around SocketException is denied. A null or unlisted cause yields false.
    filterCause(ExecutionException::class)

    /** Network */
    filterType(IOException::class)
    filterType(InterruptedIOException::class)
    filterType(InterruptedException::class)
    filterType(ConnectException::class)
    filterType(ProtocolException::class)
    filterType(SocketException::class)
    filterType(SocketTimeoutException::class)
    filterType(UnknownHostException::class)
    // Cert
    filterType(CertPathValidatorException::class)
    filterType(TimeoutException::class)
    // SSL
    filterType(SSLException::class)
    filterType(SSLHandshakeException::class)
    filterType(SSLPeerUnverifiedException::class)
  }


  enum class Decision {
    DENY,
    NEUTRAL,
    ACCEPT
  }
}
