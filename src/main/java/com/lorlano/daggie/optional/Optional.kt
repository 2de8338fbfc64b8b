/*
 * Represents a possibly absent value as None or Some, so it can travel through RxJava streams,
 * which reject null. toOptional and value convert to and from a nullable, and filterPresent and
 * filterAbsent keep only the present values or only the absences of a stream.
 */
package com.lorlano.daggie.optional

import io.reactivex.Observable

/**
 * A value that may be absent, for streams that cannot carry null.
 */
sealed class Optional<out T> {
    abstract val isPresent: Boolean
}

object None : Optional<Nothing>() {
    override val isPresent get() = false

    override fun toString() = "None"
}

data class Some<out T>(val value: T) : Optional<T>() {
    override val isPresent get() = true
}

fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)

val <T> Optional<T>.value: T? get() = (this as? Some<T>)?.value

fun <T> Observable<out Optional<T>>.filterPresent(): Observable<T> = filter { it is Some }.map { (it as Some<T>).value }

fun <T> Observable<out Optional<T>>.filterAbsent(): Observable<Unit> = filter { it is None }.map { Unit }
