/*
 * An immutable four-value tuple that can be destructured by position.
 */
package au.com.ralnoro.rx

data class Quad<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
