/*
 * Passes each Boolean through unchanged, so a filter keeps only true values.
 */
package au.com.sellaren.lib.map

import io.reactivex.functions.Predicate

internal object IsErrorPredicate : Predicate<Boolean> {
    override fun test(it: Boolean) = it
}
