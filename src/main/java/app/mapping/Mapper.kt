package app.mapping

import coil.request.Options

/**
 * Mapper for different data types
 */
interface Mapper<T, V> {
    /**
     * A null result means this mapper does not apply to the given data.
     */
    fun map(data: T, options: Options): V?
}
