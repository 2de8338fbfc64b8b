package au.com.sellaren.lib.kotlin

import au.com.sellaren.lib.ResultUtils
import org.joda.time.Period
import java.util.Locale

/**
 * The start of each occurrence of [other], for example "abcab".indexesOf("ab") gives [0, 3].
 */
fun CharSequence.indexesOf(other: CharSequence, ignoreCase: Boolean = false): List<Int> {
    val indexes = mutableListOf<Int>()
    if (other.isEmpty()) return indexes
    var index = indexOf(other.toString(), 0, ignoreCase)
    while (index >= 0) {
        indexes.add(index)
        index = indexOf(other.toString(), index + other.length, ignoreCase)
    }
    return indexes
}

/**
 * "SATELLITE" gives "Satellite".
 */
fun String.toCapitalisedWord() = lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }

/**
 * The time behind [reference], for example "+00:01.500", or null without a time.
 */
fun getTimeDifferenceString(time: Period?, reference: Period): String? =
        time?.let { "+" + it.minus(reference).normalizedStandard().toString(ResultUtils.RESULT_PERIOD_FORMATTER) }
