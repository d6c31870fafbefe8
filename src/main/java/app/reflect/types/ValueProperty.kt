/*
 * Combines ValueHolder with KProperty for the same value type T.
 */
package app.reflect.types

public interface ValueProperty<T> : ValueHolder<T>, kotlin.reflect.KProperty<T>
