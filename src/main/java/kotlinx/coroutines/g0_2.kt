/*
 * Joins a class with unrelated static helpers. The class is a Gson object constructor that yields
 * empty TreeSets and a Tasks continuation that yields null. The helpers cover span replacement,
 * feeding pointer moves into velocity trackers, Opus header and packet timing, and line-boundary
 * search. They also cover a least-squares polynomial fit built on the dot product h, upload
 * file-name cleaning, argument checks and debug strings. Most of them act only on their arguments;
 * l reads composition locals and m queries the given resolver.
 */
package kotlinx.coroutines

import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.text.TextStyle
import androidx.core.util.Pools
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import com.rennonix.commonui.ThemeLocals
import com.rennonix.fileuploading.ContentUriAccessor
import app.gesture.velocity.VelocityTracker
import app.identity.ProductInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.TreeSet
import kotlin.coroutines.Continuation
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

open class g0_2 : ObjectConstructor<Any?>, com.google.android.gms.tasks.Continuation<Any?, Any?> {

    override fun then(installerData: Task<Any?>): Any? {
        return null
    }

    override fun construct(): Any? {
        // Each call returns a new empty TreeSet with natural ordering, so elements added to it
        // must be mutually comparable.
        return TreeSet<Any>()
    }

    companion object {

        @JvmStatic
        fun a(imageBitmap: ImageBitmap): androidx.compose.ui.graphics.Canvas {
            return androidx.compose.ui.graphics.Canvas(imageBitmap)
        }

        @JvmStatic
        fun c(spannableStringBuilder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Before adding span, removes spans of the same class that cover exactly start to end
            // with exclusive-exclusive flags. Repeated calls on one range then leave a single span
            // instead of stacking copies. Spans with other ranges or flags stay.
            spannableStringBuilder
                .getSpans(start, end, span::class.java)
                .forEach {
                    if (spannableStringBuilder.getSpanStart(it) == start &&
                        spannableStringBuilder.getSpanEnd(it) == end &&
                        spannableStringBuilder.getSpanFlags(it) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    ) {
                        spannableStringBuilder.removeSpan(it)
                    }
                }
            spannableStringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun d(velocityTracker: VelocityTracker, event: PointerInputChange) {
            // A press clears both sample buffers. Every change that is not a release adds its
            // historical points and then its current position. A release more than 40 ms after the
            // previous event clears the samples again.
            val eventTime = event.uptimeMillis
            if (event.changedToDownIgnoreConsumed()) {
                val xTracker = velocityTracker.xTracker
                xTracker.samples.fill(null)
                xTracker.index = 0
                val yTracker = velocityTracker.yTracker
                yTracker.samples.fill(null)
                yTracker.index = 0
                velocityTracker.lastTimeMs = 0L
            }

            if (!event.changedToUpIgnoreConsumed()) {
                val changes = event.historical
                val changesSize = changes.size
                for (i in 0 until changesSize) {
                    val change = changes[i]
                    velocityTracker.xTracker.addDataPoint(
                        change.position.x,
                        change.uptimeMillis
                    )
                    velocityTracker.yTracker.addDataPoint(
                        change.position.y,
                        change.uptimeMillis
                    )
                }
                velocityTracker.xTracker.addDataPoint(
                    event.position.x,
                    eventTime
                )
                velocityTracker.yTracker.addDataPoint(
                    event.position.y,
                    eventTime
                )
            }
            // Example: last event at 1000 ms and release at 1050 ms gives 50 > 40, so the buffers
            // are emptied and the trackers hold no samples. A release at 1030 ms keeps them. The
            // release position itself is never added.
            if (event.changedToUpIgnoreConsumed() && eventTime - velocityTracker.lastTimeMs > 40L) {
                val xTracker = velocityTracker.xTracker
                xTracker.samples.fill(null)
                xTracker.index = 0
                val yTracker = velocityTracker.yTracker
                yTracker.samples.fill(null)
                yTracker.index = 0
                velocityTracker.lastTimeMs = 0L
            }

            // Set after any reset to 0, so the next 40 ms gap is measured from this event.
            velocityTracker.lastTimeMs = eventTime
        }

        // Opus codec data: the header, the pre-skip in nanoseconds and the seek pre-roll in nanoseconds.
        @JvmStatic
        fun e(array: ByteArray): ArrayList<ByteArray> {
            // Pre-skip is a 16-bit sample count with byte 10 low and byte 11 high, so an array
            // shorter than 12 bytes throws. Example: 0x38 and 0x01 give 312 samples, and 312 × 1e9
            // / 48000 = 6,500,000 ns.
            val preSkipBytes = (array[11].toInt() and 255 shl 8) or (array[10].toInt() and 255)
            val preSkipNs = preSkipBytes * 1_000_000_000L / 48_000L
            // Fixed at 80,000,000 ns, that is 80 ms.
            val seekPreroll = 80_000_000L

            val codecData = ArrayList<ByteArray>(3)
            codecData.add(array)
            // Both longs are written in the device's native byte order.
            codecData.add(
                ByteBuffer.allocate(8)
                    .order(ByteOrder.nativeOrder())
                    .putLong(preSkipNs)
                    .array()
            )
            codecData.add(
                ByteBuffer.allocate(8)
                    .order(ByteOrder.nativeOrder())
                    .putLong(seekPreroll)
                    .array()
            )
            return codecData
        }

        @JvmStatic
        fun f(parallelism: Int) {
            // Throws IllegalArgumentException for zero or negative values and does nothing
            // otherwise.
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        @JvmStatic
        fun g(): Pools.SynchronizedPool<Any> = Pools.SynchronizedPool(10)

        @JvmStatic
        fun h(left: FloatArray, right: FloatArray): Float {
            // Sums over left.size entries. A shorter right throws, a longer right has its tail
            // ignored, and empty arrays give 0.
            return left.size.let { size ->
                var sum = 0.0f
                for (index in 0 until size) {
                    sum += left[index] * right[index]
                }
                sum
            }
        }

        @JvmStatic
        fun i(a: Any?, b: Any?): Boolean {
            // True for the same reference or equal non-null values; two nulls match through the
            // identity check.
            return (a === b || (a != null && a == b))
        }

        @JvmStatic
        fun j(sequence: CharSequence, startingPosition: Int): Int {
            // Returns the first newline index at or after startingPosition, or the length when
            // there is none or the start is past the end. Example: for ab, newline, cd, starting
            // at 0 it returns 2.
            val length = sequence.length
            for (index in startingPosition until length) {
                if (sequence[index] == '\n') {
                    return index
                }
            }
            return sequence.length
        }

        @JvmStatic
        fun k(text: CharSequence, startingPosition: Int): Int {
            // Returns the index just after the nearest newline before startingPosition, or 0. The
            // character at startingPosition itself is not checked. Example: for ab, newline, cd,
            // starting at 4 it checks indices 3 then 2 and returns 3.
            for (index in startingPosition downTo 1) {
                if (text[index - 1] == '\n') {
                    return index
                }
            }
            return 0
        }

        @Composable
        @JvmStatic
        fun l(): TextStyle {
            // Reads composition locals, so it only works during composition; the copy overrides
            // only the color.
            return ThemeLocals.LocalTypography.current.sBook.copy(
                color = ThemeLocals.LocalColors.current.colorSlot11,
            )
        }

        @JvmStatic
        public fun Uri.m(videoFileContentResolver: ContentUriAccessor): String? {
            // Builds an upload file name from the resolver's display name. A null display name
            // gives null, and a NUL character anywhere throws IllegalArgumentException.
            val fileName = videoFileContentResolver
                .getDisplayName(this)
                ?.let {
                    for (char in it) {
                        if (char == '\u0000') {
                            throw IllegalArgumentException("Null byte present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it")
                        }
                    }
                    // Last path segment of the display name.
                    var fileNameWithoutExtension = it.substring(max(it.lastIndexOf('/'), it.lastIndexOf('\\')) + 1)
                    for (char in fileNameWithoutExtension) {
                        if (char == '\u0000') {
                            throw IllegalArgumentException("Null byte present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it")
                        }
                    }
                    // Drops the text from the last dot onward, so archive.tar.mp4 becomes
                    // archive.tar before cleaning.
                    var nameDotIndex = fileNameWithoutExtension.lastIndexOf('.')
                    if (max(fileNameWithoutExtension.lastIndexOf('/'), fileNameWithoutExtension.lastIndexOf('\\')) > nameDotIndex) {
                        nameDotIndex = -1
                    }
                    if (nameDotIndex != -1) {
                        fileNameWithoutExtension = fileNameWithoutExtension.substring(0, nameDotIndex)
                    }
                    // Trims, turns each whitespace run into one hyphen, then deletes everything
                    // outside ASCII letters, digits and hyphen. Example: My Clip (1) becomes
                    // My-Clip-(1), then My-Clip-1.
                    val cleanedFileName = fileNameWithoutExtension
                        .trim()
                        .replace("\\s+".toRegex(), "-")
                        .replace("[^a-zA-Z0-9-]".toRegex(), "")

                    // The extension comes from the full display name and is used as given, with
                    // its case and characters unchanged.
                    var extensionDotIndex = it.lastIndexOf('.')
                    if (max(it.lastIndexOf('/'), it.lastIndexOf('\\')) > extensionDotIndex) {
                        extensionDotIndex = -1
                    }
                    val fileExt = if (extensionDotIndex != -1) it.substring(extensionDotIndex + 1) else ""
                    if (cleanedFileName.isBlank() && fileExt.isBlank()) {
                        // Returns from m itself, not only from the let block, because let is
                        // inlined.
                        return null
                    }

                    when {
                        // Order of cases: with a blank cleaned name the extension goes under a
                        // fixed base name, otherwise a present extension is appended, and with no
                        // extension only an mp4 MIME type adds .mp4; anything else gives null.
                        // Example: a name made only of non-Latin letters with extension mp4
                        // becomes video-upload.mp4.
                        cleanedFileName.isBlank() -> "video-upload.$fileExt"
                        fileExt.isNotBlank() -> "$cleanedFileName.$fileExt"
                        videoFileContentResolver.getMimeType(this) == "video/mp4" -> "$cleanedFileName.mp4"
                        else -> null
                    }
                }
            return fileName
        }

        /**
         * Hex form of the identity hash, unaffected by any hashCode override.
         */
        @JvmStatic
        fun n(o: Any?): String = Integer.toHexString(System.identityHashCode(o))

        // Duration of an Opus packet in microseconds, read from its TOC byte and frame count byte.
        @JvmStatic
        fun o(tocByte: Byte, countCByte: Byte): Long {
            // Bits 3 to 7 of the TOC choose the frame duration, and bits 0 and 1 choose the frame
            // count. Example: TOC 0xFC gives config 31, so 2,500 shl 3 = 20,000 µs, and count code
            // 0 gives one frame, 20,000 µs in total.
            val toc = tocByte.toInt() and 255
            val frameSizeMicros = (toc shr 3).let {
                if (it >= 16) 2_500L shl (it and 3)
                else if (it >= 12) 10_000L shl (it and 1)
                else if ((it and 3) == 3) 60_000L
                else 10_000L shl (it and 3)
            }
            // Only count code 3 reads countCByte, taking its low 6 bits. Example: TOC 0x03 with a
            // count byte of 5 gives 5 × 10,000 = 50,000 µs.
            val numFrames: Long = when (toc and 3) {
                0 -> 1
                1, 2 -> 2
                else -> (countCByte.toInt() and 63).toLong()
            }
            return numFrames * frameSizeMicros
        }

        @JvmStatic
        fun q(element: Any?): List<Any?> =
            Collections.singletonList(element)

        /**
         * Fits y = c0 + c1·x + c2·x² by least squares through a QR decomposition, lowering the
         * degree to numPoints − 1 when fewer than three points are given. Only
         * coefficients[0..degree] are written, so with two points coefficients[2] keeps its old
         * value. x and y need at least numPoints entries.
         */
        @JvmStatic
        fun r(x: FloatArray, y: FloatArray, numPoints: Int, coefficients: FloatArray) {
            // Zero points throws IllegalArgumentException.
            if (numPoints == 0) {
                throw IllegalArgumentException("At least one point must be provided")
            }
            // Example: x = 0, 1 and y = 1, 3 give degree 1 and coefficients 1 and 2, the exact
            // line y = 1 + 2x.
            val degree = min(2, numPoints - 1)
            val degreePlusOne = degree + 1

            // Build Vandermonde matrix for powers of X.
            val powers = Array(degreePlusOne) { FloatArray(numPoints) }
            for (i in 0 until numPoints) {
                powers[0][i] = 1.0f
                for (j in 1 until degreePlusOne) {
                    powers[j][i] = powers[j - 1][i] * x[i]
                }
            }

            // Build Q (orthogonal) and solve for R.
            val basisVector = Array(degreePlusOne) { FloatArray(numPoints) }
            val r = Array(degreePlusOne) { FloatArray(degreePlusOne) }
            // Each basis vector starts as power column i and has its projections on earlier
            // vectors subtracted. This leaves basisVector orthonormal when the power columns are
            // independent.
            for (i in 0 until degreePlusOne) {
                val q = basisVector[i]
                powers[i].copyInto(q)
                for (j in 0 until i) {
                    val qj = basisVector[j]
                    // Remove qj from q.
                    val dotqqj = h(q, qj)
                    for (k in 0 until numPoints) {
                        q[k] -= dotqqj * qj[k]
                    }
                }
                // Normalized q.
                // Use max to avoid division by 0.
                val norm = max(1e-6f, sqrt(h(q, q)))
                val inverseNorm = 1.0f / norm
                for (j in 0 until numPoints) {
                    q[j] *= inverseNorm
                }
                // r[i] is row i of the upper-triangular R: entries left of the diagonal are 0, and
                // the rest are q_i dotted with each power column.
                val rColumn = r[i]
                // Project all input points against q.
                for (j in 0 until degreePlusOne) {
                    rColumn[j] = if (j < i) 0.0f else h(q, powers[j])
                }
            }

            // Back-substitution: solve R * coefficients = Q^T * y.
            for (row in degree downTo 0) {
                // Each row needs the coefficients already solved for higher rows, which is why
                // rows run from degree down to 0.
                var sum = h(basisVector[row], y)
                val r2 = r[row]
                if (row + 1 <= degree) {
                    for (col in degree downTo row + 1) {
                        sum -= r2[col] * coefficients[col]
                    }
                }
                coefficients[row] = sum / r2[row]
            }
        }

        @JvmStatic
        fun s(value: Any?, message: String?) {
            // Throws IllegalArgumentException with message when value is null; a null message
            // gives an exception without one.
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun String?.t(): String? =
            when {
                this == null -> null
                this.startsWith("--") -> this.substring(2, this.length)
                this.startsWith("-") -> this.substring(1, this.length)
                else -> this
            }

        @JvmStatic
        fun Continuation<*>.u(): String {
            // Dispatched continuations use their own toString. Others get toString plus the
            // identity hash, and if toString throws, the class name is used instead.
            if (this.javaClass.name == "kotlinx.coroutines.internal.DispatchedContinuation") return toString()
            return runCatching {
                "${this}@${n(this)}"
            }.getOrElse {
                this::class.java.name + '@' + n(this)
            }
        }

        @JvmStatic
        fun v(product: ProductInfo): String =
            "acme-null-CloudId(" + product.gasv3Identifier?.identifier + ")"
    }
}
