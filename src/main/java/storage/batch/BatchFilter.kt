package storage.batch

import telemetry.feature.ByteSink

/**
 * Implementations decide per batch, from its sink and associated element, whether it matches.
 */
interface BatchFilter<T> {
    /**
     * Whether a batch matches with the provided contents.
     *
     * @param sink the [ByteSink] of the batch
     * @param item the element associated with the batch
     */
    fun matches(sink: ByteSink, item: T): Boolean
}
