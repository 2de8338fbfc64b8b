/*
 * Keeps at most maxSize elements by removing the head before an append at capacity; with maxSize
 * 0, add and offer discard every element.
 */
package au.com.sellaren.lib.util

import java.util.ArrayDeque

class SimpleEvictingQueue<E>(private val maxSize: Int) : ArrayDeque<E>(maxSize + 1) {

    override fun offer(e: E): Boolean {
        return add(e)
    }

    override fun add(element: E): Boolean {
        if (maxSize == 0) return true

        if (maxSize == size) {
            remove()
        }
        return super.add(element)
    }
}
