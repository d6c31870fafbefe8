package app.reflect.types

/**
 * T is out, so a holder of a subtype also serves where a holder of its supertype is expected.
 */
public interface ValueHolder<out T> : kotlin.reflect.KProperty<T>, () -> T {
    /**
     * Returns the current value.
     */
    fun get(): T
    fun clear()
}
