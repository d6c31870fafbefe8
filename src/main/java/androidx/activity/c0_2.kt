/*
 * Gathers unrelated helpers behind static entry points and one instance type. The companion
 * functions are independent of each other: they fill coroutine-builder defaults from a bitmask,
 * interpolate values, check arguments and throw standard exceptions, read text styles and a
 * system-bars controller from the current composition, copy codec settings into a MediaFormat,
 * build a JSON-style path and report missing serialized fields. Only P calls another helper,
 * passing an empty context to O. An instance resolves host names through the platform resolver for
 * OkHttp, makes empty lists for Gson and accepts log entries without keeping them.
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

import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.locks.LockSupport

import kotlinx.serialization.descriptors.SerialDescriptor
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
            // Reads the typography from the composition and copies its mBook style with only the
            // font size changed to 15 sp; every other attribute of that style is kept.
            return composer.consume(com.rennonix.commonui.LocalTypography).mBook.copy(fontSize = 15.sp)
        }

        /**
         * Builds a path that starts at '$' from the first depth entries of the three parallel
         * arrays, so each array needs at least depth entries. Type 1 or 2 appends the index in
         * brackets, type 3, 4 or 5 appends a dot and the name, and any other type appends nothing.
         * Example: depth 2, types [1, 3], indices [0, _] and names [_, "id"] give "$[0].id". A
         * null name still leaves its dot.
         */
        @JvmStatic
        fun C(depth: Int, types: IntArray, names: Array<String?>, indices: IntArray): String {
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
            // Returns the watched share as a whole percentage, or null when no watch time is
            // stored or the duration is zero, which avoids dividing by zero. The float result is
            // truncated: 45 of 60 seconds gives 75 and 10 of 30 gives 33. A watch time past the
            // duration gives more than 100.
            val currentLocal = video.lastWatchTimeInSecs ?: return null
            val totalLocal = video.durationInSecs
            if (totalLocal == 0) return null
            return (currentLocal.toFloat() / totalLocal * 100).toInt()
        }

        @JvmStatic
        fun E(text: androidx.compose.ui.text.AnnotatedString): Boolean {
            // True when any link annotation overlaps the whole text's range.
            return text.hasLinkAnnotations(0, text.length)
        }

        @JvmStatic
        fun <T> G(array: Array<T>): Iterator<T> = array.iterator()

        /** Bit 0 of [mask] selects the empty context, bit 1 the default start. */
        @JvmStatic
        fun I(
            scope: kotlinx.coroutines.CoroutineScope,
            context: kotlin.coroutines.CoroutineContext?,
            start: kotlinx.coroutines.CoroutineStart?,
            block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
            mask: Int
        ): kotlinx.coroutines.Job {
            // When a bit is clear, the matching argument must be non-null or the !! throws
            // NullPointerException before anything launches. With mask 3 both arguments are
            // ignored and may be null.
            val actualContext = if ((mask and 1) != 0) kotlin.coroutines.EmptyCoroutineContext else context!!
            val actualStart = if ((mask and 2) != 0) kotlinx.coroutines.CoroutineStart.DEFAULT else start!!
            return scope.launch(actualContext, actualStart, block)
        }

        @JvmStatic
        fun J(start: Float, stop: Float, fraction: Float): Float {
            // Weighted-sum form, so fraction 0 returns start and fraction 1 returns stop. The
            // fraction is not clamped: 1.5 between 0 and 10 gives 15.
            return (1 - fraction) * start + fraction * stop
        }

        @JvmStatic
        fun K(fraction: Float, start: Int, stop: Int): Int {
            // Math.round rounds halves up: going from 10 to 20 at fraction 0.25 gives 10 +
            // round(2.5) = 13.
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        @JvmStatic
        fun L(runnable: Runnable?, throwable: Throwable?, logger: telemetry.feature.Logger) {
            // An explicit throwable takes priority. Otherwise only a finished Future is inspected,
            // and get() on a done future returns without waiting. A cancellation is logged as
            // itself, an execution failure as its cause, and a successful result produces nothing.
            val executionException = if (throwable == null && runnable is Future<*> && runnable.isDone) {
                try {
                    runnable.get()
                    null
                } catch (t: CancellationException) {
                    t
                } catch (t: ExecutionException) {
                    t.cause
                } catch (t: InterruptedException) {
                    // Restores the interrupt flag that get() cleared, so later code on this thread
                    // still sees the interruption; the interruption itself is not logged as a task
                    // failure.
                    try {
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

            // Null here covers success, interruption, a runnable that is not a finished Future,
            // and an ExecutionException with no cause.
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
            // -1 marks an unset value, so the key is left out of the format rather than being
            // written as -1.
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        @JvmStatic
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        fun N(composer: androidx.compose.runtime.Composer): com.rennonix.commonui.SystemBarsController {
            val localView = androidx.compose.ui.platform.LocalView
            val parent = composer.consume(localView).parent
            // A composable shown in a dialog has a parent view that supplies the dialog's own
            // window, and that window is preferred over the activity's.
            val dialogWindowProvider = parent as? androidx.compose.ui.window.DialogWindowProvider
            var window: Window? = dialogWindowProvider?.window
            if (window == null) {
                // Walk the context chain up to the hosting activity
                var context = composer.consume(localView).context
                // Unwraps ContextWrapper layers until an Activity appears. A context that is
                // neither an Activity nor a wrapper ends the loop with window still null, and that
                // null is passed on to the controller.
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
            // Both changed calls always run, because Boolean or does not short-circuit; each call
            // records its value in the composer, so skipping one would shift the stored values
            // read on later compositions.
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
            // Same as O with no extra context elements, so the block runs on the event loop that
            // runBlocking creates for the calling thread.
            return O(kotlin.coroutines.EmptyCoroutineContext, block)
        }

        @JvmStatic
        fun Q(format: MediaFormat, csdList: List<ByteArray>) {
            // The buffers are named csd-0, csd-1 and so on, in list order. ByteBuffer.wrap shares
            // each array, so changing an array afterwards changes the data the format holds.
            for (i in 0 until csdList.size) {
                format.setByteBuffer("csd-$i", ByteBuffer.wrap(csdList[i]))
            }
        }

        @JvmStatic
        fun R(seenVector: Int, requiredMask: Int, descriptor: SerialDescriptor) {
            val missingFields = ArrayList<String>()
            // A bit that is set in requiredMask but clear in seenVector marks that element as
            // missing. Example: seen 0b101 and required 0b111 leave 0b010, so only element 1's
            // name is listed. The function always throws, even when nothing is missing, in which
            // case the list is empty and the plural message is used.
            var missingBits = seenVector.inv() and requiredMask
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
            throw kotlinx.serialization.MissingFieldException(missingFields, message, null)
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
        fun OnBackPressedDispatcher.e(owner: androidx.lifecycle.LifecycleOwner, onBackPressed: OnBackPressedCallback.() -> Unit) {
            // The callback is tied to the owner's lifecycle: it is enabled only while the owner is
            // at least started and is removed when the owner is destroyed. The lambda runs with
            // the callback as receiver, so it can disable or remove itself.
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
            // With bit 0 clear the context must be non-null, or the !! throws before the coroutine
            // is created.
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
            // Returns existing unchanged when the handler succeeds. When the handler throws and
            // nothing has been collected, a new RuntimeException wraps the throwable. When the
            // throwable is already existing's cause, a new wrapper is returned too. In every other
            // failure case the throwable is added to existing as suppressed and existing is
            // returned.
            try {
                handler(element)
            } catch (t: Throwable) {
                // Keep the first failure and attach later ones to it as suppressed
                return if (existing == null || existing.cause === t) RuntimeException("Exception in undelivered element handler for $element", t) else {
                    existing.addSuppressed(t); existing
                }
            }
            return existing
        }

        @JvmStatic
        fun h(message: String?, condition: Boolean) {
            // message.toString() turns a null message into the text "null".
            if (!condition) throw IllegalArgumentException(message.toString())
        }

        @JvmStatic
        fun i(condition: Boolean) {
            if (!condition) throw IllegalArgumentException()
        }

        @JvmStatic
        fun j(name: String?, value: Int, min: Int, max: Int) {
            if (value < min) {
                // Both bounds are inclusive, so a value equal to min or max passes; if min is
                // greater than max, every value fails. Locale.US keeps the digits in the message
                // ASCII whatever the device locale is.
                throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, min, max))
            }
            if (value > max) {
                throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, min, max))
            }
        }

        @JvmStatic
        fun k(value: Int) {
            // Zero passes; only negative values throw.
            if (value < 0) throw IllegalArgumentException()
        }

        @JvmStatic
        fun m(value: Any?, message: String?) {
            // A null value throws NullPointerException, not IllegalArgumentException, and a null
            // message becomes the text "null".
            if (value == null) throw NullPointerException(message.toString())
        }

        @JvmStatic
        fun n(message: String?, condition: Boolean) {
            // Unlike h, the message is passed as is, so a null message gives an exception with no
            // message.
            if (!condition) throw IllegalStateException(message)
        }

        @JvmStatic
        fun t(error: androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat): androidx.camera.core.CameraUnavailableException {
            // Reasons 1 to 5 keep their number, 10001 becomes 6 and any other reason becomes 0.
            // The original exception goes into the new exception as its cause.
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

        /** Approximates the cube root of [f]: a bit-level first guess refined by two Newton steps. */
        @JvmStatic
        fun v(f: Float): Float {
            // Widening to Long and masking keeps the dividend non-negative before the division by
            // 3. Each Newton step computes h - (h - f/h²)/3, which moves the guess toward the cube
            // root.
            var tmp = java.lang.Float.floatToRawIntBits(f).toLong()
            tmp = tmp and 0x1ffffffffL
            tmp = (tmp / 3) + 709_952_852L

            val h1 = java.lang.Float.intBitsToFloat(tmp.toInt())
            val h2 = h1 - ((h1 - (f / (h1 * h1))) * 0.33333334f)
            return h2 - ((h2 - (f / (h2 * h2))) * 0.33333334f)
        }

        @JvmStatic
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        fun x(composer: androidx.compose.runtime.Composer): androidx.compose.ui.text.TextStyle {
            // Takes the xsMedium style and replaces only its color, using the value q() returns
            // from the composition's colors.
            return composer.consume(com.rennonix.commonui.LocalTypography).xsMedium.copy(
                color = composer.consume(com.rennonix.commonui.LocalColors).q()
            )
        }

        @JvmStatic
        fun y(owner: com.rennonix.videos.metadata.data.Owner): String {
            // Empty names count as missing. When both names are present they are joined with one
            // space; when one is present it is returned alone, so first "Ann" with last "" gives
            // "Ann". When both are null or empty the result is lastName, or an empty string if
            // lastName is null.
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
            // Same style as B: mBook at 15 sp.
            return composer.consume(com.rennonix.commonui.LocalTypography).mBook.copy(fontSize = 15.sp)
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            // An UnknownHostException from the system lookup passes through unchanged. A
            // NullPointerException is rethrown as UnknownHostException with the original as its
            // cause, so callers only need to handle the exception type that Dns declares.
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

    /**
     * Each call returns a new mutable ArrayList for Gson to fill while deserializing, so no two
     * results share a list.
     */
    override fun construct(): Any {
        return ArrayList<Any?>()
    }
}
