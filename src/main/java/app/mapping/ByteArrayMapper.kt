/*
 * Wraps a byte array in a ByteBuffer that shares it without copying.
 */
package app.mapping

import coil.request.Options

/**
 * Mapper for byte arrays
 */
class ByteArrayMapper : Mapper<ByteArray, java.nio.ByteBuffer> {
    override fun map(data: ByteArray, options: Options): java.nio.ByteBuffer {
        return java.nio.ByteBuffer.wrap(data)
    }
}
