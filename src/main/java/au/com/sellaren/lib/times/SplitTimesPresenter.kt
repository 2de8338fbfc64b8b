/*
 * Builds per-split leaderboards from each vehicle's split-time responses, with an optional class
 * filter. It first indexes every SplitResponse by split number across all responses, ignoring the
 * filter. It then groups the timed results of each included response by split number, keyed by a
 * running start-order number. Finally it picks each split's fastest result and orders the rest
 * with sortByTimeComparator before passing them to Split.create.
 */
package au.com.sellaren.lib.times

import au.com.sellaren.lib.model.SplitResponse
import au.com.sellaren.lib.model.SplitTimesResponse
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import org.joda.time.Instant

object SplitTimesPresenter {
    /**
     * Ties on time fall back to the start-order key, so a TreeSet built with this comparator keeps
     * both entries instead of dropping one as a duplicate.
     */
    private val sortByTimeComparator = Comparator<Map.Entry<Int, SplitResult>> { resultA, resultB ->
        val now = Instant.now()
        val a = resultA.value.time.toDurationTo(now)
        val b = resultB.value.time.toDurationTo(now)
        // Sort by time, then by start order.
        a.compareTo(b).takeIf { it != 0 } ?: resultA.key.compareTo(resultB.key)
    }

    fun renormalize(splitTimeResponses: List<SplitTimesResponse>, classFilter: Int): List<Split> {
        // When several responses carry the same split number, the last one read wins.
        val splits = TreeMap<Int, SplitResponse>()
        val overallSplit = ArrayList<SplitResponse>()
        // Grab all splits
        for (splitTimeResponse in splitTimeResponses) {
            overallSplit.addAll(splitTimeResponse.splits.orEmpty())
        }

        // Map split numbers to splits
        for (split in overallSplit) {
            splits[split.splitNumber] = split
        }

        // Map of TreeMap. Outer group is sorted by split number. Inner group is sorted by start order ascending
        val sortedRuns = TreeMap<Int, TreeMap<Int, SplitResult>>()

        // Counts only responses that pass both checks below, so numbers stay contiguous: with
        // classes [1, 2, 1] and filter 1, they get 1 and 2.
        var skier = 1
        for (splitTime in splitTimeResponses) {
            if (splitTime.splits.orEmpty().isEmpty()) {
                continue
            }

            // A filter of 0 keeps every class.
            if (classFilter != 0 && classFilter != splitTime.vehicleClassId) {
                continue
            }

            for (running in splitTime.splits.orEmpty()) {
                val time = running.splitTime ?: continue // a split without a time is skipped
                var sortedSplit = sortedRuns[running.splitNumber]
                if (sortedSplit == null) {
                    sortedSplit = TreeMap<Int, SplitResult>()
                    sortedRuns[running.splitNumber] = sortedSplit
                }
                sortedSplit[skier] = SplitResult(running.splitNumber,
                        skier,
                        splitTime.vehicleName,
                        splitTime.vehicleClass,
                        splitTime.driver,
                        splitTime.driverCountryCode,
                        running.speed,
                        time)
            }

            skier++
        }

        val fastestSplits = TreeMap<Int, SplitResult>()
        for (splitNumber in sortedRuns.keys) {
            val splitGroup = sortedRuns[splitNumber]!!
            // The fastest result is the one whose duration from its time up to one shared current
            // instant is smallest.
            fastestSplits[splitNumber] = Collections.min(splitGroup.values, Comparator<SplitResult> { a, b ->
                val now = Instant.now()
                a.time.toDurationTo(now).compareTo(b.time.toDurationTo(now))
            })
        }

        val result = ArrayList<Split>()

        for (splitNumber in sortedRuns.keys) {
            val fastestSplit = fastestSplits[splitNumber]

            val sortedSplit = TreeSet<Map.Entry<Int, SplitResult>>(sortByTimeComparator)
            sortedSplit.addAll(sortedRuns[splitNumber]!!.entries)

            val sorted = ArrayList<SplitResult>(sortedSplit.size)
            for (split in sortedSplit) {
                sorted.add(split.value)
            }

            // Every key in sortedRuns came from a response whose splits were indexed above, so
            // this lookup and the fastestSplits lookup are both present.
            val splitResponse = splits[splitNumber]!!
            result.add(Split.create(splitResponse, fastestSplit!!, sorted))
        }

        return result.toList()
    }
}
