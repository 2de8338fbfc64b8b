/*
 * Extensions that strip wrapper exceptions off a throwable, either one wrapped checked cause or
 * all the way down to the deepest cause.
 */
package au.com.sellaren.lib.kotlin

fun Throwable.unwrapCheckedException() = when {
    this is RuntimeException && cause != null && cause != this && cause !is RuntimeException -> cause!!
    else -> this
}

val Throwable.rootCause: Throwable get() {
    var cause = cause
    var e: Throwable = this

    while (cause != null) {
        e = cause
        cause = e.cause
    }

    return e
}
