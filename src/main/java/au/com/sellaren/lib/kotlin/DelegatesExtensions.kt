package au.com.sellaren.lib.kotlin

import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Like [Delegates.observable], but [onChange] runs only when the new value differs from the old.
 */
inline fun <T> Delegates.observableIfChanged(initialValue: T, crossinline onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit):
        ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        if (oldValue != newValue) onChange(property, oldValue, newValue)
    }
}
