package app.reflect.types

/**
 * Combines Ref and oh.f_2 under the same type argument T.
 */
public interface ValueRef<T> : Ref<T>, oh.f_2<T>
