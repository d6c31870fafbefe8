package app.reflect.types

/**
 * Keys must be non-null because K extends Any; K is in, T is out.
 */
public interface KeyedValueHolder<in K : Any, out T> : kotlin.reflect.KProperty<T>, (K) -> T {
    /**
     * Returns the current value for [key].
     */
    fun get(key: K): T
    fun clear()
}
