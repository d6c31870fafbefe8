/*
 * Groups general helpers used across the app. The class itself acts as a Gson object constructor
 * that produces ordered maps, and its companion holds independent static functions: Compose text
 * styles and resources, analytics parameter maps, file reading and deletion, geometry and matrix
 * math, key event mapping and timestamps. The functions share no state and can be called in any
 * order. The only caching is the Compose remember in the activity lookup.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import app.config.DeviceInfo
import app.identity.AccountId
import app.identity.CustomNonPIIAccountId
import app.identity.PlatformAccountId
import app.identity.ProductInfo
import app.session.User
import com.rennonix.recording.ui.ContentSharer
import kotlin.time.Duration
import kotlin.time.DurationUnit
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.geometry.Rect as FloatRect
import app.unit.keyOf
import kotlin.time.toDuration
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

class MiscUtils : ObjectConstructor<Any> {

    /**
     * Each call returns a new, empty LinkedHashMap, so entries keep their insertion order.
     */
    override fun construct(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    companion object {
        @Composable
        @JvmStatic
        fun getPrimaryTextStyle(): TextStyle {
            // Both text styles start from the theme typography and replace only the color with the
            // theme text color. They read composition locals, so callers recompose when those
            // values change.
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
            // True unless either the manufacturer or the brand equals the fixed string exactly;
            // the comparison is case-sensitive.
            val isXiaomiDevice = Build.MANUFACTURER == "Xiaomi" || Build.BRAND == "Xiaomi"
            return !isXiaomiDevice
        }

        @JvmStatic
        fun ProductInfo.buildAnalyticsParams(): HashMap<String, String?> {
            // The three fixed keys are always present, with "subproduct" mapped to null. Tenant
            // keys are added only when gasv3Identifier is non-null.
            val analyticsData: HashMap<String, String?> = HashMap()
            analyticsData["product"] = "exampleapp"
            analyticsData["subproduct"] = null
            analyticsData["version"] = "264.2.2"
            val identifier: AccountId? = gasv3Identifier
            if (identifier != null) {
                // The EMPTY account yields no "tenantId" entry, but it still gets a "tenantIdType"
                // of "none" below.
                val tenantId: String? =
                    if (identifier == AccountId.EmptyAccountId.EMPTY) null else identifier.identifier
                if (tenantId != null) {
                    analyticsData.put("tenantId", tenantId)
                }
                // Only the three listed cases set a type. Any other AccountId subtype gets a
                // "tenantId" entry and no "tenantIdType" entry.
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
            // Chooses the label by the receiver's runtime type; any type other than the two
            // checked gives "unknown".
            return when (this) {
                is PlatformAccountId -> "examplecorpAccount"
                is CustomNonPIIAccountId -> "exampleapp"
                else -> "unknown"
            }
        }

        @JvmStatic
        fun BigInteger.toHexString(): String {
            val longValue = this.toLong()
            return java.lang.Long.toString(longValue, 16)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun File?.readFileText(): String? {
            // A null, missing, non-regular or unreadable file returns null instead of throwing.
            // Errors during reading still propagate as IOException.
            if (this != null && this.exists() && this.isFile && this.canRead()) {
                val stringBuilder = StringBuilder()
                // Lines are rejoined with "\n" and the final line break is dropped. For example,
                // content "a\nb\n" gives "a\nb", and an empty file gives "".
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

        @Composable
        @JvmStatic
        fun rememberActivityHolder(): ContentSharer {
            val context = LocalContext.current
            // Keyed on the context, so the activity search runs again only when LocalContext
            // supplies a different object.
            return remember(context) {
                var contextRef = context
                do {
                    // Walks the ContextWrapper chain until it finds a ComponentActivity. The loop ends only by
                    // returning or by failing on a context that is not a wrapper.
                    if (contextRef !is ContextWrapper) {
                        error("no activity")
                    }
                    if (contextRef is ComponentActivity) {
                        return@remember ContentSharer(contextRef)
                    }
                    contextRef = contextRef.baseContext
                } while (true)
                // Not reached: the loop only ends by returning or throwing; this gives the block its type.
                error("no activity")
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
            // Each edge is rounded to the nearest integer, with halves rounded up: 1.5 becomes 2
            // and -1.5 becomes -1.
            return IntRect(
                Math.round(this.left),
                Math.round(this.top),
                Math.round(this.right),
                Math.round(this.bottom)
            )
        }

        @JvmStatic
        fun checkAttributeDefined(typedArray: TypedArray, index: Int) {
            // require throws IllegalArgumentException when the TypedArray holds no value at that
            // index.
            require(typedArray.hasValue(index)) { "Attribute not defined in set." }
        }

        @JvmStatic
        fun Modifier.withAlpha(alpha: Float): Modifier {
            // An alpha of exactly 1 returns the same modifier without adding a graphics layer. Any
            // other value adds a clipped layer.
            return if (alpha == 1f)
                this else
                graphicsLayer(alpha = alpha, clip = true)
        }

        @JvmStatic
        fun createCancellationException(message: String?, cause: Throwable?): CancellationException {
            // This CancellationException has no constructor that takes a cause, so the cause is
            // attached afterwards. A null cause is allowed.
            val exception = CancellationException(message)
            exception.initCause(cause)
            return exception
        }

        @JvmStatic
        fun compareNullable(lhs: (Comparable<Any>)?, rhs: (Comparable<Any>)?): Int {
            // The same reference, including two nulls, gives 0. Otherwise null sorts before any
            // value, so only two non-null values reach compareTo.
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
            // Both arrays are read as row-major, with element (r, c) at r*4+c. For row 1 and
            // column 2, the function sums lhs[4..7] times rhs[2], rhs[6], rhs[10] and rhs[14].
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
            // The pattern produces milliseconds and a zone name. Because the zone is forced to
            // UTC, the name printed is "UTC", which is then replaced with "Z" to give an ISO-style
            // suffix.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSSzzz", Locale.ROOT)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(Date()).replace("UTC", "Z")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readBytesLimited(maxReadSize: Long, itemPath: String): ByteArray {
            val file = File(itemPath)

            // The checks run in order (existence, regular file, readability, size), so the first
            // failing one decides which IOException message is thrown.
            if (!file.exists())
                throw IOException("File '${file.name}' doesn't exists")

            if (!file.isFile)
                throw IOException("Reading path $itemPath failed, because it's not a file.")

            if (!file.canRead())
                throw IOException("Reading the item $itemPath failed, because can't read the file.")

            if (file.length() > maxReadSize)
                throw IOException(
                    String.format(
                        "Reading file failed, because size located at '%s' with %d bytes is bigger than the maximum allowed size of %d bytes.",
                        itemPath,
                        file.length(),
                        maxReadSize
                    )
                )


            // The return inside the innermost block leaves the function directly, and each use
            // still closes its stream on the way out, whether the read succeeds or throws.
            return FileInputStream(itemPath)
                .use { fKis ->
                    BufferedInputStream(fKis).use { bKis ->
                        ByteArrayOutputStream()
                            .use { bos ->
                                val buffer = ByteArray(1024)
                                var len: Int
                                // read returns -1 at end of stream. Only the len bytes actually
                                // read are copied, so a short final chunk adds no stale buffer
                                // bytes.
                                while (bKis.read(buffer).also { len = it } != -1) {
                                    bos.write(buffer, 0, len)
                                }
                                return bos.toByteArray()
                            }
                    }
                }
        }

        @JvmStatic
        fun deleteRecursively(file: File?): Boolean {
            // A null or already absent path counts as success.
            if (file == null || !file.exists()) {
                return true
            }
            if (file.isFile) {
                return file.delete()
            }
            // listFiles gives null when the directory cannot be listed. In that case the function
            // falls back to deleting the entry itself.
            val children = file.listFiles() ?: return file.delete()

            for (child in children) {
                // Stops at the first child that cannot be deleted and returns false, leaving the
                // remaining children and the directory in place.
                if (deleteRecursively(child).not()) {
                    return false
                }
            }
            return file.delete()
        }

        @JvmStatic
        fun equalsNullable(lhs: Any?, rhs: Any?): Boolean {
            // The same reference, or two nulls, gives true. A null lhs with a non-null rhs gives
            // false. Otherwise the result comes from lhs.equals.
            return lhs === rhs || lhs != null && lhs.equals(rhs)
        }
    }
}
