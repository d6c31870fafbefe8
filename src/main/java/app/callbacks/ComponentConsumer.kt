package app.callbacks

/**
 * Receives components of type [T].
 *
 * @see ActivityComponentConsumer
 * @see NavComponentConsumer
 */
interface ComponentConsumer<T> {
    fun consume(component: T)

    fun accept(component: T)
}
