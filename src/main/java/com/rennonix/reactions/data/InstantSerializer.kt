/*
 * Serializes an Instant as one long of epoch milliseconds, so it is stored as a primitive value
 * rather than a structure. The decoder rebuilds it with Instant.ofEpochMilli.
 */
package com.rennonix.reactions.data

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {
    
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG)
    
    override fun deserialize(decoder: Decoder): Instant =
        Instant.ofEpochMilli(decoder.decodeLong())
    
    override fun serialize(
        encoder: Encoder,
        value: Instant
    ) {
        // toEpochMilli drops any sub-millisecond part, so a round trip truncates nanoseconds. It
        // throws ArithmeticException when the instant does not fit in a long of milliseconds.
        encoder.encodeLong(value.toEpochMilli())
    }
}
