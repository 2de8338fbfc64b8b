package au.com.ralnoro.log

/**
 * In order to perform exception filtering using [ExceptionFilter], supporting libraries must implement a new logging
 * library-specific implementation.
 */
interface FilterableException {
  /**
   * Looked up against Class.name keys, so this must be the fully qualified JVM name.
   */
  val className: String
  val cause: FilterableException?
}
