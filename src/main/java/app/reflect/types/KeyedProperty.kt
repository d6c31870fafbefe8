/*
 * Combines a value holder that takes a key with Kotlin's KProperty under a single type.
 */
package app.reflect.types

public interface KeyedProperty<in K : Any, T> : KeyedValueHolder<K, T>, kotlin.reflect.KProperty<T>
