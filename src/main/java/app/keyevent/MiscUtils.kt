package app.keyevent

import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ImageReader
import android.os.Build
import android.view.KeyEvent
import androidx.activity.l_2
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
import app.share.ContentSharer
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

    override fun attachContext(context: Context?) {
        // Nothing to do.
    }

    override fun detachContext(context: Context?) {
        // Nothing to do.
    }

    @Throws(Exception::class)
    fun convertToBitmap(cameraImage: Any?): Any {
        val packet = cameraImage as ImagePacket
        // Declared outside the inner try so that the finally block closes the reader even when
        // conversion throws.
        var imageReaderProxy: androidx.camera.core.e_2? = null
        try {
            try {
                val format = packet.format()
                if (format == 35) {
                    // YUV: convert to RGBA through an image reader, rotating the output size if needed.
                    val rgbaSurface = packet.data() as c_2
                    // A rotation of 90 or 270 degrees swaps the output width and height.
                    val isRotateNeeded: Boolean = packet.rotationDegrees() % 180 != 0
                    val rgbaImageReader: ImageReader = ImageReader.newInstance(
                        if (isRotateNeeded) rgbaSurface.e() else rgbaSurface.f(),
                        if (isRotateNeeded) rgbaSurface.f() else rgbaSurface.e(), 1, 2
                    )
                    imageReaderProxy = androidx.camera.core.e_2(ImageReaderWrapper(rgbaImageReader))
                    val image = ImageProcessingUtil.c(
                        rgbaSurface,
                        imageReaderProxy,
                        ByteBuffer.allocateDirect(rgbaSurface.f() * rgbaSurface.e() * 4),
                        packet.rotationDegrees()
                    )
                    // Closed before the null check, so the source is released on the failure path
                    // too.
                    rgbaSurface.close()
                    if (image == null) {
                        throw ImageConversionException(0, "Can't covert YUV to RGB", null)
                    }
                    val cameraImageBitmap: Bitmap = BitmapConverter.toBitmap(image)
                    // Closed only after toBitmap has read the image.
                    image.close()
                    return cameraImageBitmap
                }
                // Only reached when the format is not 35. Any format other than 256 or 4101 is
                // rejected.
                if (format != 256 && format != 4101) {
                    throw IllegalArgumentException(
                        "Invalid postview image format : ${packet.format()}"
                    )
                }
                val jpegImage = packet.data() as c_2
                val cameraImageBitmap: Bitmap = BitmapConverter.toBitmap(jpegImage)
                jpegImage.close()
                val rotationDegrees: Int = packet.rotationDegrees()
                val matrix = Matrix()
                matrix.postRotate(rotationDegrees.toFloat())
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

    /**
     * Returns a new insertion-ordered map on every call.
     */
    override fun construct(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    companion object {
        @JvmStatic
        fun createViewModel(viewModelClass: Class<out v0_2>): v0_2 {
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

        @Composable
        @JvmStatic
        fun getPrimaryTextStyle(): TextStyle {
            // Replaces the style's color with the theme text color. Must be read inside
            // composition.
            return AppTheme.LocalTypography.current.primaryText.copy(
                color = AppTheme.LocalColors.current.textColor()
            )
        }

        @Composable
        @JvmStatic
        fun getSecondaryTextStyle(): TextStyle {
            return AppTheme.LocalTypography.current.secondaryText.copy(
                color = AppTheme.LocalColors.current.textColor()
            )
        }

        @JvmStatic
        fun DeviceInfo.isNotXiaomi(): Boolean {
            // Exact, case-sensitive match on either the manufacturer or the brand.
            val isXiaomiDevice = Build.MANUFACTURER == "Xiaomi" || Build.BRAND == "Xiaomi"
            return !isXiaomiDevice
        }

        @JvmStatic
        fun ProductInfo.buildAnalyticsParams(): HashMap<String, String?> {
            // The subproduct key is always present with a null value. With no identifier, only
            // these three keys are set. EMPTY gets tenantIdType "none" and no tenantId. Other
            // AccountId kinds get a tenantId but no type.
            val analyticsData: HashMap<String, String?> = HashMap()
            analyticsData["product"] = "exampleapp"
            analyticsData["subproduct"] = null
            analyticsData["version"] = "264.2.2"
            val identifier: AccountId? = gasv3Identifier
            if (identifier != null) {
                val tenantId: String? =
                    if (identifier == AccountId.EmptyAccountId.EMPTY) null else identifier.identifier
                if (tenantId != null) {
                    analyticsData.put("tenantId", tenantId)
                }
                var tenantIdTypeValue: String? = null
                if (identifier is AccountId.CloudIdAccountId) {
                    tenantIdTypeValue = "cloudId"
                } else if (identifier is AccountId.CustomTenantAccountId) {
                    tenantIdTypeValue = "exampleappOrgId"
                } else if (identifier == AccountId.EmptyAccountId.EMPTY) {
                    tenantIdTypeValue = "none"
                }
                if (tenantIdTypeValue != null) {
                    analyticsData.put("tenantIdType", tenantIdTypeValue)
                }
            }
            return analyticsData
        }

        @JvmStatic
        fun User.getAccountTypeName(): String {
            return when (this) {
                is PlatformAccountId -> "examplecorpAccount"
                is CustomNonPIIAccountId -> "exampleapp"
                else -> "unknown"
            }
        }

        @JvmStatic
        fun BigInteger.toHexString(): String {
            // toLong keeps only the low 64 bits and is signed. 255 gives "ff", but 2^64 - 1
            // becomes -1 and gives "-1".
            val longValue = this.toLong()
            return java.lang.Long.toString(longValue, 16)
        }

        @JvmStatic
        fun List<com.apollographql.apollo3.api.http.e_2>.toOkHttpHeaders(): q_2 {
            val builder = q_2.a_2()
            for (header in this) {
                builder.a(header.a, header.b)
            }
            return builder.c()
        }

        @JvmStatic
        fun JsonReader.readTypename(): String {
            // The next name must be __typename. Any other name throws, as does a null value.
            if (selectName(g0_2.q("__typename")) != 0) {
                throw IllegalStateException("__typename not found")
            }
            return nextString() ?: throw IllegalStateException("__typename is null")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun File?.readFileText(): String? {
            // Returns null when the file is missing, is not a regular file, or is unreadable.
            // Lines are joined with "\n", so a trailing newline is dropped and an empty file gives
            // "". Read errors still throw IOException.
            if (this != null && this.exists() && this.isFile && this.canRead()) {
                val stringBuilder = StringBuilder()
                BufferedReader(FileReader(this)).use { it ->
                    val text = it.readLine()
                    if (text != null) {
                        stringBuilder.append(text)
                    }
                    while (true) {
                        val text2 = it.readLine()
                        if (text2 == null) {
                            break
                        }
                        stringBuilder.append("\n")
                        stringBuilder.append(text2)
                    }
                }
                return stringBuilder.toString()

            } else {
                return null
            }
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
            // A throw from block is caught and carried on as a value, so it goes through the same
            // state update as a normal result.
            val result: Any? = try {
                if (block !is BaseContinuation) {
                    androidx.compose.animation.core.o_2.T(block, receiver, this)
                } else {
                    block.invoke(receiver, this)
                }
            } catch (e: Throwable) {
                r_2(e, false)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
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
            // Starts at 0 and is saved and restored through the given saver.
            return rememberSaveable(saver = a2_2.i) {
                a2_2(0)
            }
        }

        @Composable
        @JvmStatic
        fun rememberActivityHolder(): ContentSharer {
            val context = LocalContext.current
            // Keyed on the context, so the search reruns when the context changes.
            return remember(context) {
                var contextRef = context
                do {
                    // Walks the ContextWrapper chain until it finds an l_2. The loop ends only by
                    // returning or by failing on a context that is not a wrapper.
                    if (contextRef !is ContextWrapper) {
                        error("no activity")
                    }
                    if (contextRef is l_2) {
                        return@remember ContentSharer(contextRef)
                    }
                    contextRef = contextRef.baseContext
                } while (true)
            }
        }

        @Composable
        @JvmStatic
        fun getStringResource(resId: Int): String {
            // Read so the string is resolved again when the configuration changes.
            LocalConfiguration.current
            val res = LocalContext.current.resources
            return res.getString(resId)
        }

        @JvmStatic
        fun FloatRect.toIntRect(): IntRect {
            // Math.round rounds halves upward: 2.5 becomes 3 and -2.5 becomes -2.
            return IntRect(
                Math.round(this.left),
                Math.round(this.top),
                Math.round(this.right),
                Math.round(this.bottom)
            )
        }

        /** Subtracts [origin] from [value] in [unit], falling back to millisecond precision or infinity on overflow. */
        @JvmStatic
        fun saturatingDiff(value: Long, origin: Long, unit: DurationUnit): Duration {
            val result = value - origin
            // Detects signed overflow of value - origin: the result's sign differs from value's
            // but matches origin's. For example, Long.MAX_VALUE - (-1) wraps to Long.MIN_VALUE.
            if (((result xor value) and (result xor origin).inv()) < 0L) {
                // Units finer than milliseconds: each operand is split into whole milliseconds and
                // a remainder, so neither difference overflows. With 1,000,000 units per
                // millisecond, 7,300,000 splits into 7 ms and 300,000.
                if (unit < DurationUnit.MILLISECONDS) {
                    val unitsInMilli = androidx.compose.foundation.gestures.snapping.c_2.o(
                        1L, DurationUnit.MILLISECONDS, unit
                    )
                    val resultMs = value / unitsInMilli - origin / unitsInMilli
                    val resultUnit = value % unitsInMilli - origin % unitsInMilli
                    return resultMs.toDuration(DurationUnit.MILLISECONDS) + resultUnit.toDuration(unit)
                }
                // An overflowed result has the opposite sign of the true difference, so it is
                // negated. A true positive difference wraps negative, maps to NEG_INFINITE and
                // comes back as INFINITE.
                return -getInfinityOffset(result)
            }
            return result.toDuration(unit)
        }

        @JvmStatic
        fun <S, R> mapViewModelField(
            viewModel1: n_2<S>,
            mapper: (S) -> R
        ): R {
            return mapper(viewModel1.m.e)
        }

        @JvmStatic
        fun checkAttributeDefined(typedArray: TypedArray, index: Int) {
            // Throws IllegalArgumentException when the array holds no value at index.
            require(typedArray.hasValue(index)) { "Attribute not defined in set." }
        }

        @JvmStatic
        fun getInfinityOffset(value: Long): Duration {
            // Zero maps to INFINITE.
            return if (value < 0L) -Duration.INFINITE else Duration.INFINITE
        }

        @JvmStatic
        fun Modifier.withClickableElement(scrollState: a2_2): Modifier {
            return g_2.a(this, y1_2(scrollState, true))
        }

        @JvmStatic
        fun Modifier.withNonClickableElement(scrollState: a2_2): Modifier {
            return g_2.a(this, y1_2(scrollState, false))
        }

        @JvmStatic
        fun Modifier.withAlpha(alpha: Float): Modifier {
            // Exactly 1 skips the graphics layer. Any other alpha adds one that also clips to
            // bounds.
            return if (alpha == 1f)
                this else
                graphicsLayer(alpha = alpha, clip = true)
        }

        @JvmStatic
        fun toFeatureFlagMap(flags: ArrayList<FeatureFlag>): Map<String, FeatureFlag> {
            // With duplicate keys, the later flag in the list wins.
            return flags.map { flag -> Pair(flag.key, flag) }.toMap()
        }

        @JvmStatic
        fun createCancellationException(message: String?, cause: Throwable?): CancellationException {
            // This CancellationException has only a message constructor, so the cause is attached
            // afterwards.
            val exception = CancellationException(message)
            exception.initCause(cause)
            return exception
        }

        @JvmStatic
        fun compareNullable(lhs: (Comparable<Any>)?, rhs: (Comparable<Any>)?): Int {
            // Same reference, including both null, compares equal. Null sorts before any non-null
            // value.
            if (lhs === rhs) return 0
            if (lhs == null) return -1
            if (rhs == null) return 1

            return lhs.compareTo(rhs)
        }

        /** Packs the raw bits of two floats into one long, the first in the high 32 bits. */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long =
            (val1.toRawBits().toLong() shl 32) or (val2.toRawBits().toLong() and 0xFFFFFFFF)

        /** Dot product of row [row] of [lhs] and column [column] of [rhs], both 4x4 matrices. */
        @JvmStatic
        fun dot(row: Int, column: Int, lhs: FloatArray, rhs: FloatArray): Float {
            // Both matrices are row-major, so element (r, c) is at r * 4 + c and a column of rhs
            // steps by 4.
            val index = row * 4
            val first = lhs[index] * rhs[column]
            val second = lhs[index + 1] * rhs[4 + column] + first
            val third = lhs[index + 2] * rhs[8 + column] + second
            return lhs[index + 3] * rhs[12 + column] + third
        }

        @JvmStatic
        fun keyActionToType(keyEvent: KeyEvent): Int = when (keyEvent.action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }

        @JvmStatic
        fun keyEventToKeyCode(keyEvent: KeyEvent): Key {
            return keyOf(keyEvent.keyCode)
        }

        @JvmStatic
        fun currentTimestamp(): String {
            // A new formatter is built on each call, so no formatter state is shared between
            // threads. In UTC, the zone text "UTC" is replaced with "Z".
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'Szzz", Locale.ROOT)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(Date()).replace("UTC", "Z")
        }

        @JvmStatic
        fun getCenterOffset(packedSize: Long): Long {
            // Packed value used for an unspecified size.
            if (packedSize == 9205357640488583168L) error("Size is unspecified")
            // The first component sits in the high 32 bits and the second in the low 32. Both are
            // halved, so 100 by 40 gives an offset of 50, 20.
            val size1 = java.lang.Float.intBitsToFloat((packedSize shr 32).toInt())
            return offsetOf(
                size1 / 2.0f,
                java.lang.Float.intBitsToFloat((packedSize and 0xFFFFFFFFL).toInt()) / 2.0f
            )
        }

        @JvmStatic
        fun Modifier.withZIndex(zIndex: Float): Modifier = this then ZIndexElement(zIndex)

        @JvmStatic
        @Throws(IOException::class)
        fun readBytesLimited(maxReadSize: Long, itemPath: String): ByteArray {
            val file = File(itemPath)

            if (!file.exists())
                throw IOException("File '${file.name}' doesn't exists")

            if (!file.isFile)
                throw IOException("Reading path $itemPath failed, because it's not a file.")

            if (!file.canRead())
                throw IOException("Reading the item $itemPath failed, because can't read the file.")

            // The size is checked before any byte is read.
            if (file.length() > maxReadSize)
                throw IOException(
                    String.format(
                        "Reading file failed, because size located at '%s' with %d bytes is bigger than the maximum allowed size of %d bytes.",
                        itemPath,
                        file.length(),
                        maxReadSize
                    )
                )


            return FileInputStream(itemPath)
                .use { fKis ->
                    BufferedInputStream(fKis).use { bKis ->
                        ByteArrayOutputStream()
                            .use { bos ->
                                val buffer = ByteArray(1024)
                                var len: Int
                                while (bKis.read(buffer).also { len = it } != -1) {
                                    bos.write(buffer, 0, len)
                                }
                                // Returning inside use still closes all three streams.
                                return bos.toByteArray()
                            }
                    }
                }
        }

        @JvmStatic
        fun deleteRecursively(file: File?): Boolean {
            // A null or absent file counts as already deleted.
            if (file == null || !file.exists()) {
                return true
            }
            if (file.isFile) {
                return file.delete()
            }
            val children = file.listFiles() ?: return true

            // Children go first because a directory must be empty before it can be deleted. Stops
            // at the first failure and leaves the remaining entries in place.
            for (child in children) {
                if (deleteRecursively(child).not()) {
                    return false
                }
            }
            return file.delete()
        }

        @JvmStatic
        fun equalsNullable(lhs: Any?, rhs: Any?): Boolean {
            // A null lhs equals only a null rhs.
            return lhs === rhs || lhs != null && lhs.equals(rhs)
        }
    }
}
