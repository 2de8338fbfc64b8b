/*
 * Keeps a HashMap whose put, putAll, remove and clear each push a fresh copy of its contents to a
 * BehaviorSubject, so asObservable subscribers get the latest snapshot at once and every later
 * one; reads go straight to the map.
 */
package au.com.ralnoro.rx

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxMap<K : Any, V : Any> : MutableMap<K, V> {
    private val backingMap = HashMap<K, V>()
    /**
     * Starts with an empty snapshot so a new subscriber always gets a value; each emission is a
     * toMap copy, so later edits never alter snapshots already sent.
     */
    private val mapSubject = BehaviorSubject.createDefault<Map<K, V>>(backingMap.toMap())
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = backingMap.entries
    override val keys: MutableSet<K>
        get() = backingMap.keys
    override val size: Int
        get() = backingMap.size
    /**
     * Values are copied into a list, so {a=1, b=1} gives [1, 1], and edits to the list don't reach
     * the map.
     */
    override val values: MutableCollection<V>
        get() = backingMap.values.toMutableList()

    override fun containsKey(key: K): Boolean {
        return backingMap.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return backingMap.containsValue(value)
    }

    override fun get(key: K): V? {
        return backingMap[key]
    }

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    override fun clear() {
        backingMap.clear()
        mapSubject.onNext(backingMap.toMap())
    }

    override fun put(key: K, value: V): V? {
        val previous = backingMap.put(key, value)
        mapSubject.onNext(backingMap.toMap())
        return previous
    }

    override fun putAll(from: Map<out K, V>) {
        backingMap.putAll(from)
        mapSubject.onNext(backingMap.toMap())
    }

    override fun remove(key: K): V? {
        // Emits even when the key was absent, so subscribers can see an unchanged snapshot.
        val removed = backingMap.remove(key)
        mapSubject.onNext(backingMap.toMap())
        return removed
    }

    fun asObservable(): Observable<Map<K, V>> = mapSubject.hide()
}
