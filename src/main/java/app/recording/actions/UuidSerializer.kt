/*
 * Converts UUID values to and from their standard hyphenated string form so action classes can
 * annotate UUID fields with this serializer.
 */
package app.recording.actions

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UuidSerializer : KSerializer<UUID> {
    /**
     * A primitive STRING descriptor makes formats such as JSON write the UUID as a plain string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)
    /**
     * UUID.fromString throws on a malformed string, so decoding fails instead of producing a
     * value.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
    /**
     * toString yields the 36-character hyphenated form, which fromString reads back to an equal
     * UUID.
     */
    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())
}
