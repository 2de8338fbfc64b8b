/*
 * Keeps an expanded flag per item and hands out conditions that read that flag each time they are
 * evaluated. A condition sits in the shared set only while it has observers, so toggle notifies
 * just the observed conditions. clear drops both the flags and every registration.
 */
package au.com.sellaren.lib.times

import com.lorlano.poweradapters.Condition

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tracks the expanded state of items and notifies the [Condition]s handed out by [isExpanded]
 * whenever an item is toggled.
 */
class ExpandableBinderState<T> {

    private val expanded = HashMap<T, Boolean>()
    private val conditions = CopyOnWriteArraySet<ExpandedCondition>()

    fun clear() {
        expanded.clear()
        conditions.clear()
    }

    fun toggle(title: T) {
        // An item with no entry counts as collapsed, so its first toggle sets it to true and the
        // second sets it back to false.
        expanded[title] = !(expanded[title] ?: false)
        dispatchChanged()
    }

    private fun dispatchChanged() {
        conditions.forEach { it.notifyChangedInternal() }
    }

    fun isExpanded(title: T): Condition = object : ExpandedCondition() {
        override fun eval() = expanded[title] == true
    }

    private abstract inner class ExpandedCondition : Condition() {
        override fun onFirstObserverRegistered() {
            conditions += this
        }

        override fun onLastObserverUnregistered() {
            conditions -= this
        }

        internal fun notifyChangedInternal() {
            notifyChanged()
        }
    }
}
