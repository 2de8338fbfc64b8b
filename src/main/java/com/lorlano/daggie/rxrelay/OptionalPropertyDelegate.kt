package com.lorlano.daggie.rxrelay

import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A nullable property stored in the relay: reading gives its latest value, writing emits it
 * (null as None).
 */
fun <T : Any> optionalPropertyDelegate(relay: BehaviorRelay<Optional<T>>): ReadWriteProperty<Any?, T?> =
    object : ReadWriteProperty<Any?, T?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? = relay.value?.value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = relay.accept(value.toOptional())
    }
