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

/**
 * Shared static helpers; instances also act as a system DNS resolver, a log handler that drops
 * every entry and a constructor of empty lists.
 */
open class c0_2 : com.google.gson.internal.ObjectConstructor<Any>, okhttp3.Dns {

    companion object {
        @JvmField
        var c: Boolean = false

        @JvmStatic
        fun A(receiver: androidx.lifecycle.LifecycleOwner): androidx.lifecycle.LifecycleCoroutineScope {
            // Every caller gets the one scope stored on the lifecycle; it is built and started on
            // first use.
            return receiver.lifecycleScope
        }

        @JvmStatic
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        fun B(composer: androidx.compose.runtime.Composer): androidx.compose.ui.text.TextStyle {
            return composer.consume(com.rennonix.commonui.LocalTypography).mBook.copy(fontSize = 15.sp)
        }

        @JvmStatic
        fun C(depth: Int, types: IntArray, names: Array<String?>, indices: IntArray): String {
            // Builds a path such as "$[2].id" for types [1, 3], indices [2, _] and names [_,
            // "id"]. Other type codes add nothing, and a null name adds only the dot.
            return buildString {
                append('$')
                for (i in 0 until depth) {
                    when (types[i]) {
                        1, 2 -> {
                            append('[')
                            append(indices[i])
                            append(']')
                        }
                        3, 4, 5 -> {
                            append('.')
                            names[i]?.let { append(it) }
                        }
                    }
                }
            }
        }

        @JvmStatic
        internal fun D(video: com.rennonix.videos.metadata.data.VideoPreview): Int? {
            val currentLocal = video.lastWatchTimeInSecs ?: return null
            val totalLocal = video.durationInSecs
            // A zero total yields null instead of dividing by zero. The result truncates, e.g. 1
            // of 3 gives 33. A null current value also yields null.
            if (totalLocal == 0) return null
            return (currentLocal.toFloat() / totalLocal * 100).toInt()
        }

        @JvmStatic
        fun E(text: androidx.compose.ui.text.AnnotatedString): Boolean {
            // True when any link annotation overlaps the whole text's range.
            return text.hasLinkAnnotations(0, text.length)
        }

        @JvmStatic
        fun androidx.collection.b_2<*>.F(key: Any?, hash: Int): Int {
            val n = this.m
            // An empty map returns -1 without searching.
            if (n == 0) return -1
            val index = try {
                // An out-of-range index during the search is reported as a concurrent
                // modification.
                e1.a_2.a(n, hash, this.c)
            } catch (e: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }
            // A negative index from the search means no entry has this hash, and it is returned as
            // is.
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
            // Not found: ~next marks the slot after the run of equal hashes as a negative number,
            // e.g. next = 3 gives -4.
            return next.inv()
        }

        @JvmStatic
        fun <T> G(array: Array<T>): Iterator<T> = array.iterator()

        @JvmStatic
        fun Collection<ByteArray>.H(separator: ByteArray, prefix: ByteArray, suffix: ByteArray): ByteArray {
            // Exact size, so every copy fits. E.g. prefix 1, parts of 2 and 3 bytes, separator 1
            // and suffix 1 give 1 + 5 + 1 + 1 = 8. An empty collection gives only prefix and
            // suffix.
            val flatArray = ByteArray(prefix.size + this.sumOf { it.size } +
                (if (this.isNotEmpty()) (this.size - 1) * separator.size else 0) + suffix.size)
            r(prefix, flatArray, 0, prefix.size)
            var cursor = prefix.size
            forEachIndexed { index, byteArray ->
                r(byteArray, flatArray, cursor, byteArray.size)
                cursor += byteArray.size
                // No separator after the last part.
                if (index != this.size - 1) {
                    r(separator, flatArray, cursor, separator.size)
                    cursor += separator.size
                }
            }
            r(suffix, flatArray, cursor, suffix.size)
            return flatArray
        }

        /** Bit 0 of [mask] selects the empty context, bit 1 the default start. */
        @JvmStatic
        fun I(
            scope: kotlinx.coroutines.CoroutineScope,
            context: kotlin.coroutines.CoroutineContext?,
            start: kotlinx.coroutines.CoroutineStart?,
            block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
            mask: Int
        ): kotlinx.coroutines.Job {
            val actualContext = if ((mask and 1) != 0) kotlin.coroutines.EmptyCoroutineContext else context!!
            val actualStart = if ((mask and 2) != 0) kotlinx.coroutines.CoroutineStart.DEFAULT else start!!
            return scope.launch(actualContext, actualStart, block)
        }

        @JvmStatic
        fun J(start: Float, stop: Float, fraction: Float): Float {
            // Written this way so fraction 1 returns stop itself. E.g. J(10, 20, 0.25) = 12.5.
            // Fractions outside 0..1 extrapolate.
            return (1 - fraction) * start + fraction * stop
        }

        @JvmStatic
        fun K(fraction: Float, start: Int, stop: Int): Int {
            // Rounds half up. E.g. K(0.5, 0, 3) = 0 + round(1.5) = 2.
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        @JvmStatic
        fun L(runnable: Runnable?, throwable: Throwable?, logger: telemetry.feature.Logger) {
            // Only when no throwable is given does a finished Future get inspected for its
            // outcome.
            val executionException = if (throwable == null && runnable is Future<*> && runnable.isDone) {
                try {
                    runnable.get()
                    null
                } catch (t: CancellationException) {
                    // A cancellation is logged as the exception itself.
                    t
                } catch (t: ExecutionException) {
                    // The ExecutionException is unwrapped so its cause is logged.
                    t.cause
                } catch (t: InterruptedException) {
                    try {
                        // The interrupt flag cleared by get() is restored. Nothing is logged for
                        // the task in this case.
                        Thread.currentThread().interrupt()
                    } catch (interruptStatusSecurity: SecurityException) {
                        logger.logForAudience(
                            telemetry.feature.Logger.LogLevel.ERROR,
                            telemetry.feature.Logger.LogAudience.MAINTAINER,
                            "Thread was unable to set its own interrupted state",
                            interruptStatusSecurity
                        )
                    }
                    null
                }
            } else {
                throwable
            }

            // A task that completed normally logs nothing.
            if (executionException != null) {
                logger.logMessages(
                    telemetry.feature.Logger.LogLevel.ERROR,
                    listOf(telemetry.feature.Logger.LogAudience.USER, telemetry.feature.Logger.LogAudience.TELEMETRY),
                    "Uncaught exception during the task execution",
                    executionException
                )
            }
        }

        @JvmStatic
        fun M(format: MediaFormat, key: String, value: Int) {
            // -1 means leave the key unset in the format.
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        @JvmStatic
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        fun N(composer: androidx.compose.runtime.Composer): com.rennonix.commonui.SystemBarsController {
            val localView = androidx.compose.ui.platform.LocalView
            val parent = composer.consume(localView).parent
            val dialogWindowProvider = parent as? androidx.compose.ui.window.DialogWindowProvider
            var window: Window? = dialogWindowProvider?.window
            // A dialog window is used first. Otherwise the context chain is walked to an Activity.
            // The window stays null when the chain ends at something that is neither an Activity
            // nor a ContextWrapper.
            if (window == null) {
                // Walk the context chain up to the hosting activity
                var context = composer.consume(localView).context
                while (true) {
                    if (context is Activity) {
                        window = context.window
                        break
                    }
                    if (context is ContextWrapper) {
                        context = context.baseContext
                        continue
                    }
                    break
                }
            }
            val context = composer.consume(androidx.compose.ui.platform.LocalContext)
            val resources = context.resources
            val changed = composer.changed(context) or composer.changed(window)
            // A new controller is built only when the context or the window changed; otherwise
            // the stored one is returned.
            return composer.cache(changed) {
                com.rennonix.commonui.SystemBarsController(context, window, resources)
            }
        }

        @JvmStatic
        fun O(context: kotlin.coroutines.CoroutineContext, block: suspend kotlinx.coroutines.CoroutineScope.() -> Any?): Any? {
            // Runs the block in a new coroutine and blocks this thread until it completes; a
            // failure of the block is rethrown here.
            return kotlinx.coroutines.runBlocking(context, block)
        }

        @JvmStatic
        fun P(block: suspend kotlinx.coroutines.CoroutineScope.() -> Any?): Any? {
            return O(kotlin.coroutines.EmptyCoroutineContext, block)
        }

        @JvmStatic
        fun Q(format: MediaFormat, csdList: List<ByteArray>) {
            for (i in 0 until csdList.size) {
                // Keys follow list order: csd-0, csd-1, and so on. The buffers wrap the arrays
                // without copying them.
                format.setByteBuffer("csd-$i", ByteBuffer.wrap(csdList[i]))
            }
        }

        @JvmStatic
        fun R(seenVector: Int, requiredMask: Int, descriptor: SerialDescriptor) {
            val missingFields = ArrayList<String>()
            // Bits that are required but not seen. E.g. seen 0b101 with required 0b111 leaves
            // 0b010, so only the field at index 1 is reported.
            var missingBits = seenVector.inv() and requiredMask
            // 32 rounds cover every bit of an Int. ushr shifts in zeros, so a set sign bit is not
            // repeated.
            for (i in 0 until 32) {
                if ((missingBits and 1) != 0) missingFields.add(descriptor.getElementName(i))
                missingBits = missingBits ushr 1
            }
            val serialName = descriptor.serialName
            val message = if (missingFields.size == 1) {
                "Field '${missingFields[0]}' is required for type with serial name \'$serialName\', but it was missing"
            } else {
                "Fields $missingFields are required for type with serial name '$serialName', but they were missing"
            }
            // Always throws, listing one field or several.
            throw kotlinx.serialization.MissingFieldException(missingFields, message, null)
        }

        @JvmStatic
        fun androidx.compose.ui.input.pointer.m_2.S(
            offsetInSelection: Long,
            dispatchToView: zh.l_2,
            cancel: Boolean
        ) {
            val motionEvent = this.b?.let { it.b.b as MotionEvent? }
                ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
            val originalAction = motionEvent.action
            // The original action is restored after dispatch.
            if (cancel) {
                // 3 is MotionEvent.ACTION_CANCEL
                motionEvent.action = 3
            }
            // The event is shifted into the target's coordinates for dispatch and shifted back
            // afterwards, so the caller sees it unchanged.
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
        suspend fun T(
            context: kotlin.coroutines.CoroutineContext,
            block: suspend kotlinx.coroutines.CoroutineScope.() -> Any?
        ): Any? {
            // An unchanged context runs the block in place, a new dispatcher dispatches it, and
            // otherwise it runs undispatched with the new thread context installed.
            return kotlinx.coroutines.withContext(context, block)
        }

        @JvmStatic
        fun c(): m2.c_2 {
            return m2.c_2(1.0f, 1.0f)
        }

        @JvmStatic
        fun d(
            baseSerializer: kotlinx.serialization.o_2,
            actualSerializer: kotlinx.serialization.o_2,
            discriminator: String
        ) {
            // Only an l_2 base is checked. The check fails when the actual class has a property
            // with the discriminator's name.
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

        @JvmStatic
        fun OnBackPressedDispatcher.e(owner: androidx.lifecycle.LifecycleOwner, onBackPressed: OnBackPressedCallback.() -> Unit) {
            this.addCallback(owner, onBackPressed = onBackPressed)
        }

        /** Bit 0 of [mask] selects the empty context. */
        @JvmStatic
        fun f(
            scope: kotlinx.coroutines.CoroutineScope,
            context: kotlin.coroutines.CoroutineContext?,
            block: suspend kotlinx.coroutines.CoroutineScope.() -> Any?,
            mask: Int
        ): kotlinx.coroutines.Deferred<Any?> {
            val actualContext = if ((mask and 1) != 0) kotlin.coroutines.EmptyCoroutineContext else context!!
            // The start is always DEFAULT here, so the block starts at once.
            return scope.async(actualContext, kotlinx.coroutines.CoroutineStart.DEFAULT, block)
        }

        @JvmStatic
        fun g(
            handler: (Any?) -> Unit,
            element: Any?,
            existing: RuntimeException?
        ): RuntimeException? {
            try {
                handler(element)
            } catch (t: Throwable) {
                // Keep the first failure and attach later ones to it as suppressed
                return if (existing == null || existing.cause === t) RuntimeException("Exception in undelivered element handler for $element", t) else {
                    existing.addSuppressed(t); existing
                }
            }
            // Without a failure the existing value is returned unchanged, which may be null.
            return existing
        }

        @JvmStatic
        fun h(message: String?, condition: Boolean) {
            if (!condition) throw IllegalArgumentException(message.toString())
        }

        @JvmStatic
        fun i(condition: Boolean) {
            if (!condition) throw IllegalArgumentException()
        }

        @JvmStatic
        fun j(name: String?, value: Int, min: Int, max: Int) {
            // Bounds are inclusive, so min == max accepts exactly that value. Locale.US keeps the
            // digits in the message the same on every device.
            if (value < min) {
                throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, min, max))
            }
            if (value > max) {
                throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, min, max))
            }
        }

        @JvmStatic
        fun k(value: Int) {
            if (value < 0) throw IllegalArgumentException()
        }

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

        @JvmStatic
        fun m(value: Any?, message: String?) {
            if (value == null) throw NullPointerException(message.toString())
        }

        @JvmStatic
        fun n(message: String?, condition: Boolean) {
            if (!condition) throw IllegalStateException(message)
        }

        @JvmStatic
        fun SerialDescriptor.o(json: li.a_2): String {
            for (annotation in annotations) {
                // The first li.d_2 annotation wins. Without one, the discriminator comes from the
                // json configuration.
                if (annotation is li.d_2) return annotation.discriminator
            }
            return json.a.f
        }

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

        @JvmStatic
        fun r(src: ByteArray, dest: ByteArray, offset: Int, count: Int) {
            // Nothing is copied when the range does not fit. A warning is logged instead of
            // throwing.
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

        @JvmStatic
        fun s(familyName: String?, weight: androidx.compose.ui.text.font.c0_2, style: Int): Typeface {
            // Style 0, weight w and no family name shortcut to the default typeface.
            if (style == 0 && weight == androidx.compose.ui.text.font.c0_2.w && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }
            // A non-null but empty family name still goes through Typeface.create. Only style 1
            // counts as italic.
            return Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                weight.c,
                style == 1
            )
        }

        @JvmStatic
        fun t(error: androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat): androidx.camera.core.CameraUnavailableException {
            // Codes 1 to 5 keep their value, 10001 becomes 6, and any other code becomes 0.
            val code = when (error.reason) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                10001 -> 6
                else -> 0
            }
            return androidx.camera.core.CameraUnavailableException(code, error)
        }

        @JvmStatic
        fun <T> u(g: li.g_2, deserializer: kotlinx.serialization.c_2<T>): T {
            if (deserializer is kotlinx.serialization.internal.b_2<*>) {
                val format = g.Y()
                val discriminator = deserializer.descriptor.o(g.Y())
                val tree = g.D()
                val descriptor = deserializer.descriptor
                val jsonObject = tree as? JsonObject ?: throw kotlinx.coroutines.channels.q_2.A(
                    -1,
                    "Expected " + JsonObject::class + " as the serialized body of " + descriptor.a() + ", but had " + tree::class
                )
                // A missing discriminator passes a null property to the lookup. The error message
                // then says 'null'.
                val discriminatorElement = jsonObject.get(discriminator)
                val property = discriminatorElement?.let { li.i_2.f(it).a() }
                val actualSerializer = (deserializer as kotlinx.serialization.internal.b_2<T>).a(g, property)
                    ?: throw kotlinx.coroutines.channels.q_2.z(-1, jsonObject.toString(), "Polymorphic serializer was not found for " + (property?.let { "class discriminator '$it'" } ?: "missing class discriminator ('null')"))
                // Decoding restarts on the same object with the serializer chosen by the
                // discriminator.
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

        /** Approximates the cube root of [f]: a bit-level first guess refined by two Newton steps. */
        @JvmStatic
        fun v(f: Float): Float {
            var tmp = java.lang.Float.floatToRawIntBits(f).toLong()
            tmp = tmp and 0x1ffffffffL
            tmp = (tmp / 3) + 709_952_852L

            val h1 = java.lang.Float.intBitsToFloat(tmp.toInt())
            // Each line is one Newton step x - (x - f/x²)/3. With f = 8 and a guess of 2 the
            // result stays 2.
            val h2 = h1 - ((h1 - (f / (h1 * h1))) * 0.33333334f)
            return h2 - ((h2 - (f / (h2 * h2))) * 0.33333334f)
        }

        @JvmStatic
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        fun x(composer: androidx.compose.runtime.Composer): androidx.compose.ui.text.TextStyle {
            return composer.consume(com.rennonix.commonui.LocalTypography).xsMedium.copy(
                color = composer.consume(com.rennonix.commonui.LocalColors).q()
            )
        }

        @JvmStatic
        fun y(owner: com.rennonix.videos.metadata.data.Owner): String {
            // Empty strings count as absent. With both present they are joined by one space.
            val first = owner.firstName?.takeIf { it.isNotEmpty() }
            val last = owner.lastName?.takeIf { it.isNotEmpty() }
            return when {
                first != null && last != null -> "$first $last"
                first != null -> first
                last != null -> last
                else -> owner.lastName ?: ""
            }
        }

        @JvmStatic
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        fun z(composer: androidx.compose.runtime.Composer): androidx.compose.ui.text.TextStyle {
            return composer.consume(com.rennonix.commonui.LocalTypography).mBook.copy(fontSize = 15.sp)
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            // A NullPointerException from the system lookup is turned into an UnknownHostException
            // with the original as its cause. Callers then need to handle only one exception type.
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val unknownHost = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHost.initCause(e)
            throw unknownHost
        }
    }

    fun b(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: LinkedHashMap<String, Any?>?,
        tags: HashSet<String>?
    ) {
        // Entries are dropped
    }

    override fun construct(): Any {
        return ArrayList<Any?>()
    }

    open fun w(target: kd.l_2, x: Float, y: Float) {
        // Always throws.
        throw NullPointerException()
    }
}
