/*
 * Adapts an rx-preferences Preference into a Kotlin property delegate: reading the property calls
 * get(), and assigning to it calls set().
 */
package au.com.ralnoro.rx

import com.f2prateek.rx.preferences2.Preference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property backed by this stored preference.
 */
fun <T> Preference<T>.preference(): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}
