/*
 * Stateless helpers grouped under one companion object: reflective view-model creation, header and
 * JSON name reading, an undispatched coroutine start, overflow-aware duration subtraction,
 * packed-size arithmetic, Compose state and modifiers, and a flag map builder. The instance side
 * ignores context attach and detach and turns a camera image packet into a Bitmap rotated by the
 * packet's rotation. The only links between helpers are that saturatingDiff uses getInfinityOffset
 * for its infinite results, and that both scroll modifiers take an a2_2 like the one
 * rememberSaveableScrollState keeps. No state is shared, and no call order is required.
 */
package app.keyevent

import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ImageReader
import android.os.Build
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.camera.core.ImageProcessingUtil
import androidx.camera.core.c_2
import androidx.compose.foundation.a2_2
import androidx.compose.foundation.y1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.v0_2
import app.bitmap.BitmapConverter
import app.camera.ImagePacket
import app.config.DeviceInfo
import app.coroutines.BaseContinuation
import app.geometry.FloatRect
import app.identity.AccountId
import app.identity.CustomNonPIIAccountId
import app.identity.PlatformAccountId
import app.identity.ProductInfo
import app.imaging.ImageConversionException
import app.imaging.ImageReaderWrapper
import app.json.JsonReader
import app.lifecycle.ContextListener
import app.position.offsetOf
import app.session.User
import com.rennonix.recording.ui.ContentSharer
import kotlin.time.Duration
import kotlin.time.DurationUnit
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.geometry.Rect as FloatRect
import app.unit.keyOf
import kotlin.time.toDuration
import com.airbnb.mvrx.n_2
import com.google.gson.internal.ObjectConstructor
import com.rennonix.commonui.AppTheme
import com.rennonix.featureflags.FeatureFlag
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.math.BigInteger
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.internal.w_2
import kotlinx.coroutines.q1_2
import kotlinx.coroutines.r_2
import okhttp3.q_2

class MiscUtils : ObjectConstructor<Any>, ContextListener {
    companion object {
        @JvmStatic
        fun createViewModel(viewModelClass: Class<out v0_2>): v0_2 {
            // Calls the no-argument constructor reflectively. The three reflective failures are
            // wrapped with the same message. Any other exception, including one thrown by the
            // constructor itself, is not caught here.
            return try {
                viewModelClass.getDeclaredConstructor().newInstance()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $viewModelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $viewModelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $viewModelClass", e)
            }
        }

        @JvmStatic
        fun List<com.apollographql.apollo3.api.http.e_2>.toOkHttpHeaders(): q_2 {
            val builder = q_2.a_2()
            // Passes each entry's a and b to the builder in list order. An empty list builds from
            // an empty builder.
            for (header in this) {
                builder.a(header.a, header.b)
            }
            return builder.c()
        }

        @JvmStatic
        fun JsonReader.readTypename(): String {
            // The reader's next name must be __typename. Any other selectName result, including no
            // match, throws, and so does a null value.
            if (selectName(g0_2.q("__typename")) != 0) {
                throw IllegalStateException("__typename not found")
            }
            return nextString() ?: throw IllegalStateException("__typename is null")
        }

        /**
         * Runs [block] on [receiver] without dispatching and returns its result, or
         * [COROUTINE_SUSPENDED] if it suspended or is still waiting for children.
         */
        @JvmStatic
        fun w_2.startUndispatched(
            receiver: w_2,
            block: (Any?, Any?) -> Any?
        ): Any? {
            val result: Any? = try {
                if (block !is BaseContinuation) {
                    androidx.compose.animation.core.o_2.T(block, receiver, this)
                } else {
                    block.invoke(receiver, this)
                }
            } catch (e: Throwable) {
                // A throw from block becomes an r_2 value. It then goes through the same U step as
                // a normal result and is rethrown only if U hands back an r_2.
                r_2(e, false)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // U can still report that the result is waiting, in which case the call reports
            // COROUTINE_SUSPENDED even though block itself returned.
            val state = this.U(result)
            if (state === q1_2.b) {
                return COROUTINE_SUSPENDED
            }
            if (state is r_2) {
                throw state.a
            }
            return q1_2.b(state)
        }

        @Composable
        @JvmStatic
        fun rememberSaveableScrollState(): a2_2 {
            // The a2_2 starts from 0 and is saved through a2_2.i, so it survives state restoration
            // rather than being rebuilt on each composition.
            return rememberSaveable(saver = a2_2.i) {
                a2_2(0)
            }
        }

        /** Subtracts [origin] from [value] in [unit], falling back to millisecond precision or infinity on overflow. */
        @JvmStatic
        fun saturatingDiff(value: Long, origin: Long, unit: DurationUnit): Duration {
            val result = value - origin
            // Subtraction overflows only when value and origin differ in sign and the wrapped
            // result takes origin's sign. This test reads exactly that from the sign bits. For
            // example, value Long.MAX_VALUE and origin -1 wrap to Long.MIN_VALUE.
            if (((result xor value) and (result xor origin).inv()) < 0L) {
                // This compares enum order, so only units finer than milliseconds get the split
                // path. Both operands are divided by the per-millisecond factor and their
                // remainders are subtracted apart, so no intermediate exceeds Long before the two
                // Durations are added.
                if (unit < DurationUnit.MILLISECONDS) {
                    val unitsInMilli = androidx.compose.foundation.gestures.snapping.c_2.o(
                        1L, DurationUnit.MILLISECONDS, unit
                    )
                    val resultMs = value / unitsInMilli - origin / unitsInMilli
                    val resultUnit = value % unitsInMilli - origin % unitsInMilli
                    return resultMs.toDuration(DurationUnit.MILLISECONDS) + resultUnit.toDuration(unit)
                }
                // The wrapped result has the opposite sign to the true difference, hence the
                // negation. In the MAX_VALUE minus -1 case, MIN_VALUE gives -(-INFINITE), which is
                // positive infinity.
                return -getInfinityOffset(result)
            }
            return result.toDuration(unit)
        }

        @JvmStatic
        fun <S, R> mapViewModelField(
            viewModel1: n_2<S>,
            mapper: (S) -> R
        ): R {
            // Hands mapper the value held at viewModel1.m.e and returns whatever mapper makes of
            // it.
            return mapper(viewModel1.m.e)
        }

        @JvmStatic
        fun getInfinityOffset(value: Long): Duration {
            return if (value < 0L) -Duration.INFINITE else Duration.INFINITE
        }

        @JvmStatic
        fun Modifier.withClickableElement(scrollState: a2_2): Modifier {
            // Both scroll modifiers are identical except for the boolean passed to y1_2.
            return g_2.a(this, y1_2(scrollState, true))
        }

        @JvmStatic
        fun Modifier.withNonClickableElement(scrollState: a2_2): Modifier {
            return g_2.a(this, y1_2(scrollState, false))
        }

        @JvmStatic
        fun toFeatureFlagMap(flags: ArrayList<FeatureFlag>): Map<String, FeatureFlag> {
            // If two flags share a key, toMap keeps the later one. An empty list gives an empty
            // map.
            return flags.map { flag -> Pair(flag.key, flag) }.toMap()
        }

        @JvmStatic
        fun getCenterOffset(packedSize: Long): Long {
            // Packed value used for an unspecified size.
            if (packedSize == 9205357640488583168L) error("Size is unspecified")
            // The width comes from the float bits in the high 32 bits and the height from the low
            // 32 bits. Each is halved, so a 100 by 50 size yields the offset (50, 25).
            val size1 = java.lang.Float.intBitsToFloat((packedSize shr 32).toInt())
            return offsetOf(
                size1 / 2.0f,
                java.lang.Float.intBitsToFloat((packedSize and 0xFFFFFFFFL).toInt()) / 2.0f
            )
        }

        @JvmStatic
        fun Modifier.withZIndex(zIndex: Float): Modifier = this then ZIndexElement(zIndex)
    }

    override fun attachContext(context: Context?) {
        // Nothing to do.
    }

    override fun detachContext(context: Context?) {
        // Nothing to do.
    }

    @Throws(Exception::class)
    fun convertToBitmap(cameraImage: Any?): Any {
        // Anything that is not an ImagePacket fails this cast with ClassCastException before any
        // resource is opened.
        val packet = cameraImage as ImagePacket
        var imageReaderProxy: androidx.camera.core.e_2? = null
        // The outer finally closes the reader proxy, which only the YUV path creates. The inner
        // catch only rewraps UnsupportedOperationException, so the format and null-result
        // exceptions pass through unchanged.
        try {
            try {
                val format = packet.format()
                if (format == 35) {
                    // YUV: convert to RGBA through an image reader, rotating the output size if needed.
                    val rgbaSurface = packet.data() as c_2
                    // At 90 or 270 degrees the output reader swaps width and height, so that a 640
                    // by 480 source gets a 480 by 640 target.
                    val isRotateNeeded: Boolean = packet.rotationDegrees() % 180 != 0
                    val rgbaImageReader: ImageReader = ImageReader.newInstance(
                        if (isRotateNeeded) rgbaSurface.e() else rgbaSurface.f(),
                        if (isRotateNeeded) rgbaSurface.f() else rgbaSurface.e(), 1, 2
                    )
                    imageReaderProxy = androidx.camera.core.e_2(ImageReaderWrapper(rgbaImageReader))
                    // The direct buffer holds four bytes per pixel of the unrotated source size.
                    val image = ImageProcessingUtil.c(
                        rgbaSurface,
                        imageReaderProxy,
                        ByteBuffer.allocateDirect(rgbaSurface.f() * rgbaSurface.e() * 4),
                        packet.rotationDegrees()
                    )
                    // The source image is closed once conversion has returned. The null check
                    // follows it.
                    rgbaSurface.close()
                    if (image == null) {
                        throw ImageConversionException(0, "Can't covert YUV to RGB", null)
                    }
                    val cameraImageBitmap: Bitmap = BitmapConverter.toBitmap(image)
                    image.close()
                    return cameraImageBitmap
                }
                // Only formats 256 and 4101 go on to the decode-and-rotate path. Any other format
                // is rejected by value.
                if (format != 256 && format != 4101) {
                    throw IllegalArgumentException(
                        "Invalid postview image format : ${packet.format()}"
                    )
                }
                val jpegImage = packet.data() as c_2
                // The source is closed once it has been decoded to a Bitmap, since the rotation
                // below only needs the Bitmap.
                val cameraImageBitmap: Bitmap = BitmapConverter.toBitmap(jpegImage)
                jpegImage.close()
                val rotationDegrees: Int = packet.rotationDegrees()
                val matrix = Matrix()
                matrix.postRotate(rotationDegrees.toFloat())
                // With filtering on, the rotation matrix produces a bitmap whose size follows the
                // rotated bounds. A rotation of 0 keeps the decoded size.
                return Bitmap.createBitmap(
                    cameraImageBitmap,
                    0,
                    0,
                    cameraImageBitmap.width,
                    cameraImageBitmap.height,
                    matrix,
                    true
                )
            } catch (e: UnsupportedOperationException) {
                // The message names YUV for format 35 and JPEG for every other format that reaches
                // this point.
                throw ImageConversionException(
                    0,
                    "Can't convert " + (if (packet.format() == 35) "YUV" else "JPEG") + " to bitmap",
                    e
                )
            }
        } finally {
            imageReaderProxy?.close()
        }
    }
}
