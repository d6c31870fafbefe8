package app.identity

import androidx.media3.common.Metadata
import androidx.media3.common.util.Assertions as Checks
import androidx.media3.extractor.metadata.MetadataInputBuffer as InputBuffer
import contracts.SharedContract
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import registry.Registry

/**
 * Members of the R8-merged BaseDecoder that nothing calls and that no public API can take:
 * decodeUntypedBuffer copies an older media3 SimpleMetadataDecoder.decode and reads the buffer
 * flag Int.MIN_VALUE (decode-only) through Buffer.getFlag, which the served media3 keeps protected;
 * toString reads a field of a kind-8 merged subtype that is not in the tree and that nothing
 * constructs; sharedInstance holds a type (registry.Registry.Entry) found nowhere, and nothing
 * reads or writes it. SharedContract, a type found nowhere, added no member. Stays out of the build.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class BaseDecoder(
  @JvmField val kind: Int
) : SharedContract, Decoder, CompositeDecoder {

  open fun decodeUntypedBuffer(buffer: InputBuffer): Metadata? {
    // data must be non-null; the !! throws NullPointerException before any check runs.
    val data = buffer.data!!
    // The buffer must sit at position 0 with an accessible backing array at offset 0, or
    // checkArgument rejects it before decoding.
    Checks.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
    // A buffer carrying flag Int.MIN_VALUE decodes to null without ever calling decodeBuffer.
    return if (buffer.hasFlag(Int.MIN_VALUE)) {
      null
    } else {
      decodeBuffer(buffer, data)
    }
  }

  override fun toString(): String {
    // When kind is 8 this object must also be an n_2, or the cast throws ClassCastException; every
    // other kind uses the default text.
    return if (kind == 8) (this as com.nytimes.android.external.cache3.j.n_2<*,*>).m.toString() else super.toString()
  }

  companion object {
    // Volatile makes a write from one thread visible to the next read on any other thread.
    @JvmField
    @Volatile
    var sharedInstance: Registry.Entry? = null
  }
}
