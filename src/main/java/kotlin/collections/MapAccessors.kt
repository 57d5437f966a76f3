@file:JvmName("Ca")
package kotlin.collections

import kotlin.internal.InlineOnly
import kotlin.jvm.JvmName
import kotlin.reflect.KProperty

/**
 * Returns the value stored in this map under the name of the given [property].
 */
@InlineOnly
public inline operator fun <V, V1 : V> Map<in String, out V>.getValue(thisRef: Any?, property: KProperty<*>): V1 {
    // A missing key throws NoSuchElementException unless the map was made withDefault; the cast to
    // V1 is unchecked.
    @Suppress("UNCHECKED_CAST")
    return getOrImplicitDefault(property.name) as V1
}

/**
 * Returns the value stored in this map under the name of the given [property].
 */
@InlineOnly
@JvmName("getVar")
public inline operator fun <V, V1: V> MutableMap<in String, out V>.getValue(thisRef: Any?, property: KProperty<*>): V1 {
    @Suppress("UNCHECKED_CAST")
    return getOrImplicitDefault(property.name) as V1
}

/**
 * Stores the [value] in this map under the name of the given [property].
 */
@InlineOnly
public inline operator fun <V> MutableMap<in String, in V>.setValue(thisRef: Any?, property: KProperty<*>, value: V) {
    // The key is the property name, so renaming the property changes the stored key.
    this.put(property.name, value)
}
