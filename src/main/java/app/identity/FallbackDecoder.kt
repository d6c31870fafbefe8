/*
 * A BaseDecoder with kind 0 that implements every remaining member by throwing
 * UnsupportedOperationException, except decodeNull, which returns null. The inherited structure,
 * inline and element paths still run, but each ends in one of these throwing reads or in
 * decodeElementIndex. A real decode therefore fails at the first value or index it asks for.
 */
package app.identity

import android.graphics.Path
import android.graphics.Typeface
import android.view.View
import androidx.compose.ui.modifier.ModifierLocal as c_2
import androidx.media3.extractor.metadata.MetadataInputBuffer as InputBuffer
import java.nio.ByteBuffer
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleCollector
import androidx.media3.common.Metadata
import okhttp3.MediaType as t_2
import okio.BufferedSink as OutputTarget

@OptIn(ExperimentalSerializationApi::class)
class FallbackDecoder protected constructor() : BaseDecoder(0) {

  /**
   * A deserializer that asks the decoder for its module, for example for contextual or polymorphic
   * lookups, fails here.
   */
  override val serializersModule: SerializersModule
    get() = throw UnsupportedOperationException()

  /**
   * The only member here that returns normally. The base class never calls it, so only a caller
   * that invokes it directly reaches it.
   */
  override fun decodeNull(): Nothing? = null

  /**
   * Composite deserializers ask for an element index right after beginStructure, so decoding any
   * structured type stops here.
   */
  override fun decodeElementIndex(descriptor: SerialDescriptor): Int = throw UnsupportedOperationException()

  override fun getSerializer(klass: KClass<*>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? =
    throw UnsupportedOperationException()

  override fun decodeBuffer(buffer: InputBuffer, byteBuffer: ByteBuffer): Metadata? = throw UnsupportedOperationException()

  /**
   * The integral reads throw UnsupportedOperationException, while the float, string and other
   * reads inherited from the base throw SerializationException. A caller that catches only one of
   * these types misses the other.
   */
  override fun decodeByte(): Byte = throw UnsupportedOperationException()

  override fun decodeShort(): Short = throw UnsupportedOperationException()

  override fun decodeInt(): Int = throw UnsupportedOperationException()

  override fun decodeLong(): Long = throw UnsupportedOperationException()

  override fun setHighlight(highlight: Int) {
    throw UnsupportedOperationException()
  }

  override fun getHeaders(): t_2 = throw UnsupportedOperationException()

  override fun writeBytes(arr: ByteArray, newWidth: Int, dists: Int) {
    throw UnsupportedOperationException()
  }

  override fun addSuppressed(exception: Throwable, suppressed: Throwable) {
    throw UnsupportedOperationException()
  }

  override fun applyTypeface(typeface: Typeface, boolean: Boolean) {
    throw UnsupportedOperationException()
  }

  override fun findViewById(ident: Int): View = throw UnsupportedOperationException()

  override fun resolveList(typeName: String, items: List<*>): List<*> = throw UnsupportedOperationException()

  override fun getLocal(local: c_2<*>): Any? = throw UnsupportedOperationException()

  override fun containsLocal(local: c_2<*>): Boolean = throw UnsupportedOperationException()

  override fun buildPath(x1: Float, y1: Float, x2: Float, y2: Float): Path = throw UnsupportedOperationException()

  override fun getPolymorphic(baseClass: KClass<*>, serializedClassName: String): DeserializationStrategy<*>? =
    throw UnsupportedOperationException()

  override fun getPolymorphic(baseClass: KClass<*>, value: Any): SerializationStrategy<*>? =
    throw UnsupportedOperationException()

  /**
   * Because this throws, the inherited getInstance also throws instead of returning null.
   */
  override fun getProvider(klass: Class<*>): ValueProvider? = throw UnsupportedOperationException()

  override fun createValue(): Any = throw UnsupportedOperationException()

  /**
   * Throws rather than answering false, so it cannot serve as a readiness probe.
   */
  override fun isReady(): Boolean = throw UnsupportedOperationException()

  override fun getSetProvider(): ValueProvider = throw UnsupportedOperationException()

  /**
   * Fails with UnsupportedOperationException before touching the sink, not with the IOException
   * the base declares.
   */
  override fun writeTo(target: OutputTarget) {
    throw UnsupportedOperationException()
  }

  override fun getLongValue(): Long = throw UnsupportedOperationException()

  override fun dumpTo(collector: SerializersModuleCollector) {
    throw UnsupportedOperationException()
  }
}
