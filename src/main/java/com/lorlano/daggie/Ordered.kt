package com.lorlano.daggie

/**
 * A value with its place in a sequence: lower orders come first.
 */
data class Ordered<out T>(val order: Int, val value: T)
