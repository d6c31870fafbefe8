package telemetry.feature

/**
 * Declares writing a byte array to a sink that returns a Boolean result.
 */
interface ByteSink {
    fun write(bytes: ByteArray): kotlin.Boolean
}
