package app.reflect.types

import zh.l_2

/**
 * Keys must be non-null because K extends Any; K is in, T is out.
 */
public interface KeyedValueHolder<in K : Any, out T> : Value<T>, l_2<K, T> {
    /**
     * Returns the current value for [key].
     */
    fun get(key: K): T
    fun clear()
}
