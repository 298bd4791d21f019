/*
 * Inline wrapper around a nullable value that supports destructuring, copy and read-only property
 * delegation, each giving back the held value.
 */
package ru.bradenix.trainer.coreui.extension

import kotlin.reflect.KProperty

@JvmInline
value class Nullable<out T>(val value: T?) {

    operator fun component1(): T? = value

    fun copy(value: @UnsafeVariance T?): Nullable<T> = Nullable(value)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = value
}
