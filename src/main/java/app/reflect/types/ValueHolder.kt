package app.reflect.types

import zh.a_2

/**
 * T is out, so a holder of a subtype also serves where a holder of its supertype is expected.
 */
public interface ValueHolder<out T> : Value<T>, a_2<T> {
    /**
     * Returns the current value.
     */
    fun get(): T
    fun clear()
}
