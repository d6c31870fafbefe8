package app.reflect.types

/**
 * Combines ValueProperty and KMutableProperty under the same type argument T.
 */
public interface ValueRef<T> : ValueProperty<T>, kotlin.reflect.KMutableProperty<T>
