/*
 * Static helpers: a lookup of a key among entries grouped by hash, joining byte arrays with a
 * bounds-checked copy, handing a pointer event to a view at a shifted position, checks and
 * decoding for polymorphic JSON, a color set built from scheme tokens, and a typeface factory. H
 * writes every piece through r, so r's space checks decide whether any bytes land. u reads the
 * discriminator name through o and calls itself once the concrete serializer is found. d and l
 * each stop a polymorphic setup by throwing, and they return nothing otherwise. The class also
 * implements ObjectConstructor and Dns.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.media.MediaFormat
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.compose.material3.i0_2
import androidx.compose.material3.j0_2
import androidx.compose.material3.x5_2
import com.rennonix.commonui.k1_2
import com.rennonix.commonui.m2_2
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.locks.LockSupport
import kotlinx.coroutines.b2_2
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.e2_2
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.q0_2
import kotlinx.coroutines.q1_2
import kotlinx.coroutines.r1_2
import kotlinx.coroutines.s1_2
import kotlinx.coroutines.v0_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.n0_2
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import androidx.compose.runtime.cache
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope

open class c0_2 : com.google.gson.internal.ObjectConstructor<Any>, okhttp3.Dns {
    companion object {
        /**
         * Finds key among m entries whose hashes sit in c and whose keys sit in l at the same
         * indices. e1.a_2.a supplies a start index from the hash, and a negative result is
         * returned as it is. An out-of-range index becomes a ConcurrentModificationException
         * because the arrays no longer match the count. Neighbours with an equal hash are then
         * scanned. With no match the result is next.inv(), a negative number that marks the slot
         * after the run: a run at 3..5 with no match gives 6.inv() = -7.
         */
        @JvmStatic
        fun androidx.collection.b_2<*>.F(key: Any?, hash: Int): Int {
            val n = this.m
            // An empty receiver returns -1 without reading any of the arrays.
            if (n == 0) return -1
            val index = try {
                e1.a_2.a(n, hash, this.c)
            } catch (e: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }
            if (index < 0 || key == this.l[index]) return index
            // Entries sharing the hash sit next to each other; search forwards, then backwards
            var next = index + 1
            while (next < n && this.c[next] == hash) {
                if (key == this.l[next]) return next
                next++
            }
            var prev = index - 1
            while (prev >= 0 && this.c[prev] == hash) {
                if (key == this.l[prev]) return prev
                prev--
            }
            return next.inv()
        }

        /**
         * Joins the arrays in iteration order between prefix and suffix, with separator only
         * between neighbours. The buffer is sized exactly first: a prefix of 2, pieces of 3 and 4
         * bytes, a separator of 1 and a suffix of 2 give 2+7+1+2 = 12 bytes. An empty collection
         * gives the prefix followed directly by the suffix.
         */
        @JvmStatic
        fun Collection<ByteArray>.H(separator: ByteArray, prefix: ByteArray, suffix: ByteArray): ByteArray {
            val flatArray = ByteArray(prefix.size + this.sumOf { it.size } +
                (if (this.isNotEmpty()) (this.size - 1) * separator.size else 0) + suffix.size)
            r(prefix, flatArray, 0, prefix.size)
            var cursor = prefix.size
            forEachIndexed { index, byteArray ->
                r(byteArray, flatArray, cursor, byteArray.size)
                cursor += byteArray.size
                // No separator follows the last piece, which matches the (size - 1) separators
                // counted when sizing.
                if (index != this.size - 1) {
                    r(separator, flatArray, cursor, separator.size)
                    cursor += separator.size
                }
            }
            r(suffix, flatArray, cursor, suffix.size)
            return flatArray
        }

        /**
         * Hands the receiver's MotionEvent to dispatchToView shifted by minus offsetInSelection,
         * and optionally as a cancel. The event is changed in place, so the location and then the
         * original action are restored after dispatch. Dropping either restore would leave the
         * shifted or cancelled event for whatever reads it next.
         */
        @JvmStatic
        fun androidx.compose.ui.input.pointer.m_2.S(
            offsetInSelection: Long,
            dispatchToView: zh.l_2,
            cancel: Boolean
        ) {
            // A receiver with no underlying MotionEvent is rejected before anything is modified.
            val motionEvent = this.b?.let { it.b.b as MotionEvent? }
                ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
            val originalAction = motionEvent.action
            if (cancel) {
                // 3 is MotionEvent.ACTION_CANCEL
                motionEvent.action = 3
            }
            // The components read by q1.c_2.d and q1.c_2.e are subtracted as x and y, and the
            // second offsetLocation adds the same amounts back.
            motionEvent.offsetLocation(
                -q1.c_2.d(offsetInSelection),
                -q1.c_2.e(offsetInSelection)
            )
            dispatchToView.b(motionEvent)
            motionEvent.offsetLocation(
                q1.c_2.d(offsetInSelection),
                q1.c_2.e(offsetInSelection)
            )
            motionEvent.action = originalAction
        }

        @JvmStatic
        fun c(): m2.c_2 {
            return m2.c_2(1.0f, 1.0f)
        }

        /**
         * Rejects a concrete serializer whose descriptor has an element named like the class
         * discriminator, because that key would then appear twice in the JSON object. The check
         * runs only when the base serializer is an l_2 and returns at once otherwise. The element
         * names come from q1_2.a over the concrete descriptor.
         */
        @JvmStatic
        fun d(
            baseSerializer: kotlinx.serialization.o_2,
            actualSerializer: kotlinx.serialization.o_2,
            discriminator: String
        ) {
            if (baseSerializer !is kotlinx.serialization.l_2) return
            val actualNames = kotlinx.serialization.internal.q1_2.a(actualSerializer.descriptor)
            if (discriminator in actualNames) {
                throw IllegalStateException(
                    "Sealed class '${actualSerializer.descriptor.a()}' cannot be serialized as base class '${baseSerializer.descriptor.a()}' " +
                        "because it has property name that conflicts with JSON class discriminator '$discriminator'. " +
                        "You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation " +
                        "or fall back to array polymorphism"
                )
            }
        }

        /**
         * Throws for kinds that cannot be the concrete serializer of a polymorphic value: enum
         * kinds, kinds matched by d_2 and kinds matched by c_2. Every other kind passes without
         * effect.
         */
        @JvmStatic
        fun l(kind: kotlinx.serialization.descriptors.j) {
            when (kind) {
                is kotlinx.serialization.descriptors.j.b_2 -> throw IllegalStateException("Enums cannot be serialized polymorphically with 'type' parameter. " +
                    "You can use 'JsonBuilder.useArrayPolymorphism' instead")
                is kotlinx.serialization.descriptors.d_2 -> throw IllegalStateException("Primitives cannot be serialized polymorphically with 'type' parameter. " +
                    "You can use 'JsonBuilder.useArrayPolymorphism' instead")
                is kotlinx.serialization.descriptors.c_2 -> throw IllegalStateException("Actual serializer for polymorphic cannot be polymorphic itself")
                else -> {}
            }
        }

        /**
         * The first li.d_2 annotation on the descriptor sets the discriminator key. Without one,
         * the value at json.a.f is used.
         */
        @JvmStatic
        fun SerialDescriptor.o(json: li.a_2): String {
            for (annotation in annotations) {
                if (annotation is li.d_2) return annotation.discriminator
            }
            return json.a.f
        }

        /**
         * Parameter order fixes each color's slot in x5_2, so swapping arguments swaps roles.
         * Three of the derived colors share the alpha i1.c0_2.f, and the others each use their own
         * alpha token. The scheme is read again through composer.K for every derived color.
         */
        @JvmStatic
        fun q(
            primary: Long,
            onPrimary: Long,
            primaryContainer: Long,
            onPrimaryContainer: Long,
            inversePrimary: Long,
            composer: androidx.compose.runtime.k_2
        ): x5_2 {
            val unspecified = androidx.compose.ui.graphics.u_2.j
            val sharedAlpha = i1.c0_2.f
            val colorSchemeLocal = j0_2.a_5
            // The last colors are token colors with reduced alpha, composited over the scheme color
            return x5_2(
                primary,
                onPrimary,
                unspecified,
                j0_2.d(i1.c0_2.q, composer),
                primaryContainer,
                onPrimaryContainer,
                inversePrimary,
                j0_2.d(i1.c0_2.A, composer),
                a7.c_2.u(
                    androidx.compose.ui.graphics.u_2.b(i1.c0_2.b, j0_2.d(i1.c0_2.a, composer)),
                    (composer.K(colorSchemeLocal) as i0_2).p
                ),
                a7.c_2.u(
                    androidx.compose.ui.graphics.u_2.b(sharedAlpha, j0_2.d(i1.c0_2.e, composer)),
                    (composer.K(colorSchemeLocal) as i0_2).p
                ),
                unspecified,
                a7.c_2.u(
                    androidx.compose.ui.graphics.u_2.b(i1.c0_2.d, j0_2.d(i1.c0_2.c, composer)),
                    (composer.K(colorSchemeLocal) as i0_2).p
                ),
                a7.c_2.u(
                    androidx.compose.ui.graphics.u_2.b(i1.c0_2.h, j0_2.d(i1.c0_2.g, composer)),
                    (composer.K(colorSchemeLocal) as i0_2).p
                ),
                a7.c_2.u(
                    androidx.compose.ui.graphics.u_2.b(sharedAlpha, j0_2.d(i1.c0_2.k, composer)),
                    (composer.K(colorSchemeLocal) as i0_2).p
                ),
                a7.c_2.u(
                    androidx.compose.ui.graphics.u_2.b(sharedAlpha, j0_2.d(i1.c0_2.l, composer)),
                    (composer.K(colorSchemeLocal) as i0_2).p
                ),
                a7.c_2.u(
                    androidx.compose.ui.graphics.u_2.b(i1.c0_2.j, j0_2.d(i1.c0_2.i, composer)),
                    (composer.K(colorSchemeLocal) as i0_2).p
                )
            )
        }

        /**
         * Copies the first count bytes of src into dest at offset. Either shortfall is logged as
         * WARN for MAINTAINER and skips the copy entirely, so nothing is ever copied partly. For
         * example, a dest of 8 bytes with offset 6 and count 3 needs 9 bytes, so nothing is
         * copied. A negative offset or count passes both checks, and System.arraycopy then throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun r(src: ByteArray, dest: ByteArray, offset: Int, count: Int) {
            if (offset + count > dest.size) {
                q9.b_2.a.b(
                    ra.f_2.a_2.WARN,
                    ra.f_2.b_2.MAINTAINER,
                    "Cannot copy ByteArray, dest doesn't have enough space",
                    null
                )
                return
            }
            if (count > src.size) {
                q9.b_2.a.b(
                    ra.f_2.a_2.WARN,
                    ra.f_2.b_2.MAINTAINER,
                    "Cannot copy ByteArray, src doesn't have enough data",
                    null
                )
                return
            }
            System.arraycopy(src, 0, dest, offset, count)
        }

        /**
         * Style 0 with weight c0_2.w and a null or empty family returns Typeface.DEFAULT directly.
         * Otherwise the base is DEFAULT for a null family, or the named family created with style
         * 0. Typeface.create then applies weight.c and sets italic only when style is 1. A
         * non-null empty family with another weight or style still goes through
         * Typeface.create(familyName, 0).
         */
        @JvmStatic
        fun s(familyName: String?, weight: androidx.compose.ui.text.font.c0_2, style: Int): Typeface {
            if (style == 0 && weight == androidx.compose.ui.text.font.c0_2.w && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }
            return Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                weight.c,
                style == 1
            )
        }

        /**
         * Decodes a value and, when the deserializer is a b_2, resolves the concrete type from a
         * JSON object. The current element is read as a tree and must be a JsonObject. The key
         * from o selects the field whose content names the type, and a missing field passes null
         * to b_2.a. The concrete serializer then decodes through a w_2 decoder over the same
         * object, given the discriminator and the concrete descriptor. Any other deserializer
         * decodes straight from g.
         */
        @JvmStatic
        fun <T> u(g: li.g_2, deserializer: kotlinx.serialization.c_2<T>): T {
            if (deserializer is kotlinx.serialization.internal.b_2<*>) {
                val format = g.Y()
                val discriminator = deserializer.descriptor.o(g.Y())
                val tree = g.D()
                val descriptor = deserializer.descriptor
                // A body that is not an object fails here, and the message names both the expected
                // type and the actual type.
                val jsonObject = tree as? JsonObject ?: throw kotlinx.coroutines.channels.q_2.A(
                    -1,
                    "Expected " + JsonObject::class + " as the serialized body of " + descriptor.a() + ", but had " + tree::class
                )
                val discriminatorElement = jsonObject.get(discriminator)
                val property = discriminatorElement?.let { li.i_2.f(it).a() }
                // A null from b_2.a fails, and the message says whether a discriminator value was
                // present.
                val actualSerializer = (deserializer as kotlinx.serialization.internal.b_2<T>).a(g, property)
                    ?: throw kotlinx.coroutines.channels.q_2.z(-1, jsonObject.toString(), "Polymorphic serializer was not found for " + (property?.let { "class discriminator '$it'" } ?: "missing class discriminator ('null')"))
                // A concrete serializer that is itself a b_2 is handled the same way by this
                // recursive call.
                return u(
                    kotlinx.serialization.json.internal.w_2(
                        format,
                        jsonObject,
                        discriminator,
                        actualSerializer.descriptor
                    ), actualSerializer
                )
            } else {
                return deserializer.deserialize(g)
            }
        }
    }

    open fun w(target: kd.l_2, x: Float, y: Float) {
        throw NullPointerException()
    }
}
