/*
 * Abstract base that acts as both Decoder and CompositeDecoder for kotlinx.serialization in one
 * flat object. Structure and inline calls return this same instance, and each element read drops
 * its descriptor and index and forwards to the matching primitive read. Nested values go straight
 * to the given deserializer with this decoder. Subclasses must supply the four integral reads; the
 * other primitive reads throw SerializationException unless overridden. It also declares abstract
 * operations over Android views and graphics, media buffers, okio sinks and javax.inject
 * providers, and builds getInstance and getSet on the provider lookups.
 */
package app.identity

import java.io.IOException
import java.nio.ByteBuffer

import android.graphics.Path
import android.graphics.Typeface
import android.view.View

import androidx.compose.ui.modifier.ModifierLocal as c_2

import androidx.media3.extractor.metadata.MetadataInputBuffer as InputBuffer

import kotlin.reflect.KClass

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.SerializersModuleCollector

import androidx.media3.common.Metadata

import okhttp3.MediaType as t_2

import okio.BufferedSink as OutputTarget

/** javax.inject.Provider of any type, as getProvider and getSetProvider hand it out. */
typealias ValueProvider = javax.inject.Provider<*>

/**
 * kind is set once at construction and is the only state this class holds. The subclasses in this
 * package pass 0, except NullDecoder, which takes kind from its caller.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class BaseDecoder(
  @JvmField val kind: Int
) : Decoder, CompositeDecoder {

  // Kind 8 marks the cache-backed subtype, whose toString() stands in BaseDecoderUncalled.kt
  constructor(cacheBacked: Boolean) : this(8)

  abstract fun getSerializer(klass: KClass<*>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

  abstract fun decodeBuffer(buffer: InputBuffer, byteBuffer: ByteBuffer): Metadata?

  override fun decodeChar(): Char = throwUntypedError()
  // Only the integral reads are left abstract, so every subclass must provide them.
  // decodeByteElement through decodeLongElement forward here.
  abstract override fun decodeByte(): Byte
  abstract override fun decodeShort(): Short
  abstract override fun decodeInt(): Int
  abstract override fun decodeLong(): Long
  // These reads, like decodeChar above, fail through throwUntypedError until a subclass overrides
  // them.
  override fun decodeFloat(): Float = throwUntypedError()
  override fun decodeDouble(): Double = throwUntypedError()
  override fun decodeBoolean(): Boolean = throwUntypedError()
  override fun decodeString(): String = throwUntypedError()
  override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedError()

  open fun canSkipNulls(): Boolean = false
  // Because every value is reported as present, decodeNullableSerializableElement decodes instead
  // of returning null.
  override fun decodeNotNullMark():Boolean=true

  // The message names the runtime subclass. The return type is Nothing, so an override must also
  // end by throwing.
  open fun throwUntypedError(): Nothing = throw SerializationException(
    "${this::class} can't retrieve untyped values"
  )

  // Nested structures are read through this same instance. endStructure does nothing, so there is
  // no per-structure state to set up or unwind.
  override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

  override fun endStructure(descriptor: SerialDescriptor) {}

  override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

  override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
      return this.decodeInline(descriptor.getElementDescriptor(index))
  }

  // Element reads ignore descriptor and index, so the value returned depends only on the order of
  // calls. Overriding a plain read also covers its element form.
  override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

  override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

  override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

  override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char  = decodeChar()

  override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int  = decodeInt()

  override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

  override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float  = decodeFloat()

  override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double  = decodeDouble()

  override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

  // previousValue is ignored, so every element is decoded fresh and never merged into an earlier
  // value.
  override fun <T> decodeSerializableElement(
    descriptor: SerialDescriptor,
    index: Int,
    deserializer: DeserializationStrategy<T>,
    previousValue: T?
  ): T = decodeSerializableValue(deserializer)

  // When the target descriptor is nullable, the value is decoded at once and the deserializer
  // handles null. Otherwise decodeNotNullMark decides; it returns true here, so null comes back
  // only if a subclass overrides it to false.
  override fun <T : Any> decodeNullableSerializableElement(
    descriptor: SerialDescriptor,
    index: Int,
    deserializer: DeserializationStrategy<T?>,
    previousValue: T?
  ): T? = if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
    decodeSerializableValue(deserializer)
  } else null

  override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)

  // Returns null only when getProvider finds nothing. Otherwise each call asks the provider again,
  // so whether the same instance comes back depends on the provider.
  open fun getInstance(klass: Class<*>): Any? {
    val provider = getProvider(klass) ?: return null
    return provider.get()
  }

  // The provider's value is cast, so a value that is null or not a Set makes this throw.
  open fun getSet(): Set<*> = getSetProvider().get() as Set<*>

  // reverseFraction works out to (value - from) / (to - from). For example, value 2, from 0, to 10
  // gives 1 - (2 - 10) / (0 - 10) = 1 - 0.8 = 0.2. Equal from and to cause a float division by
  // zero, which yields infinity or NaN rather than an exception.
  companion object {
    // One minus the relative position of value between to and from
    @JvmStatic
    fun reverseFraction(value: Float, from: Float, to: Float): Float =
      1.0f - (value - to) / (from - to)
  }

  // The abstract members from here on have no default. Every subclass in this package answers each
  // of them by throwing UnsupportedOperationException.
  abstract fun setHighlight(highlight: Int)

  abstract fun getHeaders(): t_2

  abstract fun writeBytes(arr: ByteArray, newWidth: Int, dists: Int)

  abstract fun addSuppressed(exception: Throwable, suppressed: Throwable)

  abstract fun applyTypeface(typeface: Typeface, boolean: Boolean)

  abstract fun findViewById(ident: Int): View

  abstract fun resolveList(typeName: String, items: List<*>): List<*>

  abstract fun getLocal(local: c_2<*>): Any?

  abstract fun containsLocal(local: c_2<*>): Boolean

  abstract fun buildPath(x1: Float, y1: Float, x2: Float, y2: Float): Path

  abstract fun getPolymorphic(baseClass: KClass<*>, serializedClassName: String): DeserializationStrategy<*>?

  abstract fun getPolymorphic(baseClass: KClass<*>, value: Any): SerializationStrategy<*>?

  abstract fun getProvider(klass: Class<*>): ValueProvider?

  abstract fun createValue(): Any

  abstract fun isReady(): Boolean

  abstract fun getSetProvider(): ValueProvider

  @Throws(IOException::class)
  abstract fun writeTo(target: OutputTarget)

  abstract fun getLongValue(): Long

  abstract fun dumpTo(collector: SerializersModuleCollector)
}
