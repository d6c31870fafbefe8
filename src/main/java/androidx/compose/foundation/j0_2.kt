package androidx.compose.foundation

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.inputmethod.ExtractedText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import client.AnalyticsClient
import com.atlassian.mobilekit.module.analytics.atlassian.AnalyticsComponents
import com.atlassian.mobilekit.module.analytics.atlassian.AnalyticsContext
import com.atlassian.mobilekit.module.analytics.atlassian.AnalyticsEventSink
import com.atlassian.mobilekit.module.analytics.atlassian.EmptyHolder
import com.atlassian.mobilekit.module.analytics.atlassian.gas.GlobalTracking
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import config.AnalyticsConfig
import app.identity.NullDecoder
import app.identity.ProductInfo
import io.sentry.a5_2
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.k5_2
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.AbstractCollection
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.encoding.Encoder
import app.db.dao.TdpCredential

open class j0_2() {

    // Accepts an int argument that is ignored.
    @Suppress("UNUSED_PARAMETER")
    constructor(flags: Int) : this()

    companion object {
        // Set on the first initAnalytics call and reused by every later one.
        @JvmField
        var analytics: AnalyticsComponents? = null

        @JvmStatic
        fun initAnalytics(application: Application, productInfo: ProductInfo): GlobalTracking {
            val context: Context = application
            // The stored components are reused, and a new AnalyticsContext is built only when none
            // exist yet. The result is written back so later calls share it.
            var components = analytics
            if (components == null) {
                components = AnalyticsContext(application)
            }
            analytics = components
            // Falls back to the application context when the lookup returns null. The stable id is
            // kept in its own private preferences file.
            val prefs = (d3.a_2.c_2.a(application) ?: context)
                .getSharedPreferences("atlassian_stable_id", Context.MODE_PRIVATE)
            var stableId = prefs.getString("com.atlassian.stableID", null)
            // Double-checked: the unlocked read covers the usual case, and the read is repeated
            // under the lock so two first-time callers cannot each create and store a different
            // UUID.
            if (stableId == null) {
                synchronized(EmptyHolder.lock) {
                    stableId = prefs.getString("com.atlassian.stableID", null)
                    if (stableId == null) {
                        stableId = UUID.randomUUID().toString()
                        // apply() writes to disk in the background but updates the in-memory
                        // preferences at once, so the re-check above already sees the new id.
                        prefs.edit().putString("com.atlassian.stableID", stableId).apply()
                    }
                }
            }
            // The stable id is the only extra attribute, so every event from this tracking carries
            // the same id until the app data is cleared.
            val config = AnalyticsConfig(
                NullDecoder.DEFAULT,
                productInfo,
                null,
                mapOf("atlassianStableId" to stableId),
                null
            )
            val sink = AnalyticsEventSink(components)
            val session = AnalyticsClient(
                config,
                setOf(sink)
            )
            val tracking = GlobalTracking(session, arrayListOf(sink), null)
            val dispatcher = kotlinx.coroutines.q0_2.a
            // The version tracking coroutine is started only once per process.
            if (!androidx.activity.c0_2.c) {
                androidx.activity.c0_2.c = true
                // The version report waits one second. GlobalScope ties the coroutine to no
                // lifecycle, so it runs even if the caller goes away.
                GlobalScope.launch(dispatcher) {
                    delay(1000L)
                    tracking.trackMobilekitVersion()
                }
            }
            return tracking
        }

        @JvmStatic
        val isDarkMode: Boolean
            @Composable
            get() {
                // Only the night bits of uiMode are compared; the UI-type bits in the same field
                // are masked off.
                return (LocalConfiguration.current.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }

        @JvmStatic
        @Composable
        fun trackNavigation(navController: androidx.navigation.f0_2) {
            val diagnosticEnabled = androidx.compose.animation.core.o_2.J(true, currentComposer)
            val routeInRootEnabled = androidx.compose.animation.core.o_2.J(true, currentComposer)

            val sentryListenerState = androidx.compose.animation.core.o_2.J(
                SentryNavigationListener(
                    1,
                    diagnosticEnabled.value,
                    routeInRootEnabled.value
                ),
                currentComposer
            )

            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // Remembered per controller, listener state and lifecycle, so recomposition reuses the
            // same object until one of them changes.
            val navDestinationListener = remember(
                navController,
                sentryListenerState,
                lifecycle
            ) {
                io.sentry.compose.c_2(
                    navController,
                    lifecycle,
                    sentryListenerState
                )
            }
            DisposableEffect(lifecycle, navController, navDestinationListener)
        }

        @JvmStatic
        @Composable
        fun trackNavigationRum(
            navController: androidx.navigation.f0_2
        ) {
            val nameExtractor = ja.b_2()
            val trackArguments = androidx.compose.animation.core.o_2.J(true, currentComposer)
            val destinationPredicateState = androidx.compose.animation.core.o_2.J(nameExtractor, currentComposer)

            val lifecycleOwner = LocalLifecycleOwner.current
            // When the lifecycle owner or the controller changes, the previous effect is disposed
            // and a new one is started.
            DisposableEffect(
                lifecycleOwner,
                navController,
                com.datadog.android.compose.c_2(
                    navController,
                    lifecycleOwner,
                    trackArguments,
                    destinationPredicateState
                )
            )
        }

        @JvmStatic
        @Composable
        fun getBodyTextStyle(): TextStyle {
            // Uses 15 sp like the caption style and differs from it only in colour.
            return LocalTypography.current.body.copy(
                color =
                    LocalColors.current.primaryText(),
                fontSize = 15.sp,
            )
        }

        @JvmStatic
        @Composable
        fun getCaptionTextStyle(): TextStyle {
            return LocalTypography.current.body.copy(
                color =
                    LocalColors.current.secondaryText(),
                fontSize = 15.sp,
            )
        }

        @JvmStatic
        fun getRelativeImageRotation(
            destRotationDegrees: Int,
            sourceRotationDegrees: Int,
            isOppositeFacing: Boolean
        ): Int {
            var result: Int
            if (isOppositeFacing) {
                // For opposite-facing cameras the rotations subtract, and adding 360 keeps the
                // operand non-negative for inputs in 0..359. Example: source 90 and dest 270 give
                // (90 - 270 + 360) % 360 = 180.
                result = (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                // For same-facing cameras the rotations add. Example: source 270 and dest 180 give
                // 450 % 360 = 90.
                result = (sourceRotationDegrees + destRotationDegrees) % 360
            }

            // The log message is built only when verbose logging is enabled for this tag.
            if (c0.p0_2.f(
                    Log.VERBOSE,
                    "CameraOrientationUtil"
                )
            ) {
                c0.p0_2.a("CameraOrientationUtil", "getRelativeImageRotation: destRotationDegrees=" + destRotationDegrees + ", sourceRotationDegrees=" + sourceRotationDegrees + ", isOppositeFacing=" + isOppositeFacing + ", result=" + result)
            }

            return result
        }

        @JvmStatic
        fun surfaceRotationToDegrees(rotation: Int): Int {
            // Only the values 0 to 3 are accepted; any other value throws instead of falling back
            // to 0 degrees.
            return when (rotation) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> throw IllegalArgumentException("Unsupported surface rotation: " + rotation)
            }
        }

        @JvmStatic
        fun isClassAvailable(logger: io.sentry.k0_2?, className: String): Boolean {
            return loadClassSafely(logger, className) != null
        }

        @JvmStatic
        fun isClassAvailableFromOptions(options: k5_2?, className: String): Boolean {
            return isClassAvailable(options?.getLogger(), className)
        }

        @JvmStatic
        fun loadClassSafely(logger: io.sentry.k0_2?, className: String): Class<*>? {
            // Catching Throwable also covers static-initializer failures, so a missing or broken
            // class is reported as unavailable instead of crashing the caller. A missing class is
            // logged only at INFO level.
            return try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                logger?.f(a5_2.INFO, "Class not available: $className")
                null
            } catch (e: UnsatisfiedLinkError) {
                logger?.c(a5_2.ERROR, "Failed to load (UnsatisfiedLinkError) $className", e)
                null
            } catch (e: Throwable) {
                logger?.c(a5_2.ERROR, "Failed to initialize $className", e)
                null
            }
        }

        @JvmStatic
        fun getMainThreadExecutor(): k0.b_2 {
            // Lazily creates a single executor bound to the main looper. The null check is
            // repeated inside the lock so concurrent first calls create only one.
            if (k0.e_2.a != null) {
                return k0.e_2.a
            }
            synchronized(k0.e_2::class.java) {
                if (k0.e_2.a == null) {
                    k0.e_2.a = k0.b_2(Handler(Looper.getMainLooper()))
                }
                return k0.e_2.a
            }
        }

        @JvmStatic
        val sharedInstance: k0.d_2?
            get() {
                // Same double-checked lazy creation, with the class object as the lock.
                if (k0.d_2.l != null) {
                    return k0.d_2.l
                }
                synchronized(k0.d_2::class.java) {
                    if (k0.d_2.l == null) {
                        k0.d_2.l = k0.d_2()
                    }
                    return k0.d_2.l
                }
            }

        @JvmStatic
        val secondaryInstance: k0.a_2?
            get() {
                // Same double-checked lazy creation, with the class object as the lock.
                if (k0.a_2.c != null) {
                    return k0.a_2.c
                }
                synchronized(k0.a_2::class.java) {
                    if (k0.a_2.c == null) {
                        k0.a_2.c = k0.a_2()
                    }
                    return k0.a_2.c
                }
            }

        @JvmStatic
        fun firstOrDefault(defaultValue: String, col: AbstractCollection<*>): Any? {
            // The loop body returns on its first pass, so at most one element is read. An empty
            // collection yields defaultValue.
            val itr = col.iterator()
            while (itr.hasNext()) {
                return itr.next()
            }
            return defaultValue
        }

        @JvmStatic
        fun create(duration: Int): f1.d_2 {
            return f1.d_2(duration)
        }

        @JvmStatic
        fun <T> last(col: Iterable<T>): T {
            // A list is read by index in constant time, and an empty list throws
            // NoSuchElementException.
            if (col is List<T>) {
                val list = col
                if (!list.isEmpty()) {
                    return list.get(list.size - 1)
                }
                throw NoSuchElementException()
            }

            // Any other iterable is walked to its end. next() is called before any hasNext()
            // check, so an empty iterable fails on that first call.
            val iterator = col.iterator()
            var last: T
            while (true) {
                last = iterator.next()
                if (!iterator.hasNext()) break
            }
            return last
        }

        @JvmStatic
        @Composable
        fun rememberContentPadding(): androidx.compose.material.r0_2 {
            val top = 6f
            val end = 12f
            val bottom = 8f
            val start = 8f
            // The keys are constants, so the padding is created once per call site and reused on
            // recomposition.
            return remember(top, end, bottom, start) { androidx.compose.material.r0_2(top.dp, end.dp, bottom.dp, start.dp) }
        }

        @JvmStatic
        fun unwrapResult(result: Any?): Any? {
            return if (result is kotlinx.coroutines.r_2) {
                oh.p_2.a(result.a)
            } else result
        }

        // Both loops run from high to low indices, so each removal shifts only elements already
        // visited. The tail pass runs first because removing the range first would shift every
        // tail index down. Example: size 10, from 2, until 5 tests 9 down to 6, then removes 4, 3
        // and 2; index 5 is neither tested nor removed.
        @JvmStatic
        fun removeIfInRange(list: MutableList<Any?>, predicate: rd.f_2<Any?>, from: Int, until: Int) {
            for (i in list.size - 1 downTo until + 1) {
                if (predicate.apply(list[i])) {
                    list.removeAt(i)
                }
            }

            for (i in until - 1 downTo from) {
                list.removeAt(i)
            }
        }

        // Extension function for java.lang.reflect.Field
        @JvmStatic
        fun Field.isFieldAssignableTo(vararg types: KClass<*>): Boolean {
            // Only the first requested type is checked, and an empty type list returns false.
            if (types.isNotEmpty()) {
                val fieldType: Class<*> = type
                if ((fieldType as Any) is ParameterizedType) {
                    return types[0].java
                        .isAssignableFrom((fieldType as ParameterizedType).rawType as Class<*>)
                } else {
                    return types[0].java.isAssignableFrom(fieldType)
                }
            }
            return false
        }

        @JvmStatic
        fun kotlinx.serialization.internal.b_2<Any>.serializerOrThrow(
            encoder: Encoder,
            value: Any
        ): kotlinx.serialization.o_2<Any> {
            // When no serializer is found for the runtime value, the fallback receives the base
            // class and the value's simple name. For classes without a simple name, such as
            // anonymous ones, it receives toString() instead.
            return this.b(encoder, value)
                ?: kotlinx.coroutines.channels.q_2.M(this.c(), value::class.simpleName ?: value::class.toString())
        }

        @JvmStatic
        fun com.apollographql.apollo3.api.m_2.withDeferredFragmentIds(
            deferredFragmentIds: LinkedHashSet<Any>
        ): com.apollographql.apollo3.api.m_2 {
            // A new builder is filled with the existing adapters. The context is rebuilt with the
            // same variables and the given deferred fragment ids.
            val builder = com.apollographql.apollo3.api.m_2.a_2()
            val adapters = builder.a
            adapters.putAll(this.b)
            val adapterContext = this.a
            val contextBuilder = com.apollographql.apollo3.api.b_2.a_2()
            val variables = adapterContext.a
            contextBuilder.a = variables
            contextBuilder.b = deferredFragmentIds
            builder.b = com.apollographql.apollo3.api.b_2(variables, deferredFragmentIds)
            return com.apollographql.apollo3.api.m_2(adapters, builder.b)
        }

        @JvmStatic
        fun IntArray.binarySearchIndex(key: Int): Int {
            // The array must be sorted in ascending order. ushr avoids the Int overflow that low +
            // high can reach. A miss returns -(insertion point + 1), which is always negative.
            // Example: [1, 3, 5] with key 4 ends with low = 2 and returns -3.
            var low: Int = 0
            var high = this.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midVal = this[mid]
                if (key > midVal) {
                    low = mid + 1
                } else if (key < midVal) {
                    high = mid - 1
                } else {
                    return mid // key found
                }
            }
            return -(low + 1) // key not found
        }

        @JvmStatic
        fun LayoutCoordinates.getRootCoordinates(): LayoutCoordinates {
            var prevCoordinates: LayoutCoordinates = this
            var currentCoordinates: LayoutCoordinates? = this
            do {
                currentCoordinates = prevCoordinates.H()
                if (currentCoordinates != null) {
                    prevCoordinates = currentCoordinates
                }
            } while (currentCoordinates != null)
            // If the topmost coordinates are a node coordinator, its z chain is followed to the
            // last link. Otherwise the topmost coordinates are returned as they are.
            val root: androidx.compose.ui.node.u0_2 = (prevCoordinates as? androidx.compose.ui.node.u0_2)
                ?: return prevCoordinates

            var node: androidx.compose.ui.node.u0_2 = root
            var ancestor: androidx.compose.ui.node.u0_2? = root.z
            while (ancestor != null) {
                node = ancestor
                ancestor = node.z
            }

            return node
        }

        @JvmStatic
        fun LayoutCoordinates.getBoundsInRoot(): q1.d_2 {
            val parent = H()
            return if (parent != null) {
                parent.v(this, true)
            } else {
                // With no parent these coordinates are the root, so the bounds start at the
                // origin. The packed size holds the width in its upper 32 bits and the height in
                // its lower 32.
                q1.d_2(
                    0.0f,
                    0.0f,
                    (b() shr 32).toInt().toFloat(),
                    (b() and 0xffffffffL).toInt().toFloat()
                )
            }
        }

        @JvmStatic
        fun LayoutCoordinates.getClippedBoundsInRoot(): q1.d_2 {
            val root = getRootCoordinates()
            val rootWidth = (root.b() shr 32).toInt().toFloat()
            val rootHeight = (root.b() and 0xffffffffL).toInt().toFloat()
            val bounds = getRootCoordinates().v(this, true)
            var left = bounds.a
            // Clip the bounds to the size of the root.
            if (left < 0.0f) left = 0.0f
            if (left > rootWidth) left = rootWidth
            var top = bounds.b
            if (top < 0.0f) top = 0.0f
            if (top > rootHeight) top = rootHeight
            var right = bounds.c
            if (right < 0.0f) right = 0.0f
            if (right > rootWidth) right = rootWidth
            var bottom: Float = bounds.d
            if (bottom < 0.0f) bottom = 0.0f
            if (bottom > rootHeight) bottom = rootHeight

            // If the rect is collapsed, we return a zero rect.
            if (left == right || top == bottom) {
                return q1.d_2.e
            }

            // Each clipped corner is mapped separately, and the min/max box below covers all four
            // even if the mapping does not keep the edges axis-aligned.
            val topLeft = root.j(li.h_2.c(left, top))
            val topRight = root.j(li.h_2.c(right, top))
            val bottomRight = root.j(li.h_2.c(right, bottom))
            val bottomLeft = root.j(li.h_2.c(left, bottom))

            // Find the minimal box that fits the coordinates.
            val x0 = minOf(q1.c_2.d(topLeft), q1.c_2.d(topRight), q1.c_2.d(bottomLeft), q1.c_2.d(bottomRight))
            val x1 = maxOf(q1.c_2.d(topLeft), q1.c_2.d(topRight), q1.c_2.d(bottomLeft), q1.c_2.d(bottomRight))
            val y0 = minOf(q1.c_2.e(topLeft), q1.c_2.e(topRight), q1.c_2.e(bottomLeft), q1.c_2.e(bottomRight))
            val y1 = maxOf(q1.c_2.e(topLeft), q1.c_2.e(topRight), q1.c_2.e(bottomLeft), q1.c_2.e(bottomRight))

            return q1.d_2(x0, y0, x1, y1)
        }

        @JvmStatic
        fun packGraphicsFloats(val1: Float, val2: Float): Long {
            // val1 goes in the upper 32 bits and val2 in the lower 32. The mask stops the sign
            // extension of a negative val2 from overwriting val1's bits. Example: 1f (0x3F800000)
            // and 2f (0x40000000) give 0x3F80000040000000.
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong() and 0xFFFFFFFFL
            val ret = (v1 shl Int.SIZE_BITS) or v2
            // Touches the class so its static state is initialized.
            androidx.compose.ui.graphics.z0_2.c
            return ret
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // Same layout as packGraphicsFloats: val1 high, val2 masked low.
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong() and 0xFFFFFFFFL
            val ret = (v1 shl Int.SIZE_BITS) or v2
            return ret
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indices are 0 to size - 1.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPosition(position: Int, size: Int) {
            // Unlike checkIndex, position == size is allowed, for example as an insertion point at
            // the end.
            if (position < 0 || position > size) {
                throw IndexOutOfBoundsException("index: $position, size: $size")
            }
        }

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so an out-of-range pair throws
            // IndexOutOfBoundsException even when it is also reversed. An empty range (from == to)
            // passes.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /*
         * Util functions for other dependencies
         */

        @JvmStatic
        fun deleteFile(operator: aj.n_2, file: File) {
            // Touches the class so its static state is initialized.
            aj.b0_2.l
            operator.d(aj.b0_2.a_2.b(file))
        }

        @JvmStatic
        fun fileExists(operator: aj.n_2, file: File): Boolean {
            // Touches the class so its static state is initialized.
            aj.b0_2.l
            return operator.f(aj.b0_2.a_2.b(file))
        }

        @JvmStatic
        fun copyFile(operator: aj.n_2, file: File, destFile: File) {
            // Touches the class so its static state is initialized.
            aj.b0_2.l
            operator.b(aj.b0_2.a_2.b(file), aj.b0_2.a_2.b(destFile))
        }

        @JvmStatic
        fun openOrCreateFile(operator: aj.n_2, file: File): aj.i0_2 {
            // Missing parent directories are created first because createNewFile fails without
            // them. The file must have a parent path, or parentFile!! throws.
            if (!file.exists()) {
                file.parentFile!!.mkdirs()
                file.createNewFile()
            }
            // Touches the class so its static state is initialized.
            aj.b0_2.l
            return operator.l(aj.b0_2.a_2.b(file))
        }

        // Extension function for android.graphics.Bitmap
        @JvmStatic
        fun Bitmap.getBitmapByteCount(): Int {
            // A recycled bitmap is rejected up front with IllegalStateException.
            check(!isRecycled) {
                "Cannot obtain size for recycled bitmap: $this [$width x $height] + $config"
            }
            return try {
                allocationByteCount
            } catch (e: Exception) {
                // Fallback estimate from dimensions and bytes per pixel, with 4 bytes for any
                // other or null config. Example: 100 x 50 in RGB_565 gives 100 * 50 * 2 = 10000.
                width * height * when (config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                    Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
            }
        }

        @JvmStatic
        fun TextFieldValue.toExtractedText(): ExtractedText =
            ExtractedText().also {
                it.text = text
                it.startOffset = 0
                it.partialEndOffset = text.length
                it.partialStartOffset = -1 // -1 means full text
                it.selectionStart = selection.start
                it.selectionEnd = selection.end
                // Single-line only when the text has no newline; empty text also counts as
                // single-line.
                it.flags = if (text.none { it == '\n' }) ExtractedText.FLAG_SINGLE_LINE else 0
            }

    }

    @Throws(IOException::class)
    fun openConnection(urlPath: String?): HttpURLConnection {
        var uRL: URL
        try {
            uRL = URL(urlPath)
        } catch (e: MalformedURLException) {
            throw IOException("Attempted to use malformed url: $urlPath", e)
        }
        val connection = uRL.openConnection() as HttpURLConnection
        // Connect timeout is 15 s and read timeout is 20 s.
        connection.connectTimeout = 15000
        connection.readTimeout = 20000
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty(
            "User-Agent",
            "analytics-android/4.11.3"
        )
        connection.doInput = true
        return connection
    }

    @Throws(IOException::class)
    fun openImportConnection(urlPath: String): HttpURLConnection {
        // The caller passes a host without a scheme; https and the /import path are added here.
        val connection = openConnection("https://" + urlPath + "/import")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.doOutput = true
        // A chunk length of 0 makes the platform use its default chunk size, so the gzip body
        // streams without its length being known up front.
        connection.setChunkedStreamingMode(0)
        return connection
    }

    fun getUploadUrl(
        credentials: TdpCredential,
        uploadPath: String,
        siteUrl: String?,
    ): String {
        // Each appendPath encodes its own segment, so a value containing '/' stays a single
        // segment and cannot add path levels.
        val uploadUrl = Uri.parse(credentials.url)
            .buildUpon()
            .appendPath(credentials.tdpBucket)
            .appendPath(credentials.workspaceType)
            .appendPath(credentials.siteId)
            .appendPath(credentials.activationId)
            .appendPath(uploadPath)
            .appendQueryParameter("authToken", siteUrl)
            .build()

        return uploadUrl.toString()
    }

    fun getMultipartUploadUrl(
        credentials: TdpCredential,
        uploadId: String,
        siteUrl: String?,
    ): String {
        // Uri.Builder keeps query parameters apart from path segments, so the upload id appended
        // after the query still lands in the path, as .../multipart/{uploadId}?authToken=...
        val uploadUrl =
            Uri.parse(credentials.url).buildUpon().appendPath(credentials.tdpBucket)
                .appendPath("upload").appendPath(credentials.workspaceType)
                .appendPath(
                    credentials.siteId,
                ).appendPath(credentials.activationId)
                .appendPath("multipart")
                .appendQueryParameter("authToken", siteUrl).appendPath(uploadId)
                .build()
        return uploadUrl.toString()
    }

    fun getObjectUploadUrl(
        credentials: TdpCredential,
        uploadPath: String,
        siteUrl: String?,
    ): String {
        // Here the object is named by an objectId query parameter, not a path segment, so the path
        // ends at multipart.
        val uploadUrl =
            Uri.parse(credentials.url).buildUpon().appendPath(credentials.tdpBucket)
                .appendPath("upload").appendPath(credentials.workspaceType)
                .appendPath(
                    credentials.siteId,
                ).appendPath(credentials.activationId)
                .appendPath("multipart")
                .appendQueryParameter("authToken", siteUrl).appendQueryParameter("objectId", uploadPath)
                .build()
        return uploadUrl.toString()
    }

    fun getCompleteUploadUrl(
        credentials: TdpCredential,
        uploadId: String,
        siteUrl: String?,
    ): String {
        // As with the multipart URL, the later segments go into the path before the query, as
        // .../multipart/{uploadId}/complete?authToken=...
        val uploadUrl =
            Uri.parse(credentials.url).buildUpon().appendPath(credentials.tdpBucket)
                .appendPath("upload").appendPath(credentials.workspaceType)
                .appendPath(
                    credentials.siteId,
                ).appendPath(credentials.activationId)
                .appendPath("multipart")
                .appendQueryParameter("authToken", siteUrl).appendPath(uploadId)
                .appendPath("complete").build()
        return uploadUrl.toString()
    }

    fun getPartsUrl(
        credentials: TdpCredential,
        uploadId: String,
        siteUrl: String?,
    ): String {
        // The built URL has the form .../multipart/{uploadId}/parts?authToken=..., because query
        // parameters always follow the whole path.
        val uploadUrl =
            Uri.parse(credentials.url).buildUpon().appendPath(credentials.tdpBucket)
                .appendPath("upload").appendPath(credentials.workspaceType)
                .appendPath(
                    credentials.siteId,
                ).appendPath(credentials.activationId)
                .appendPath("multipart")
                .appendQueryParameter("authToken", siteUrl).appendPath(uploadId)
                .appendPath("parts").build()
        return uploadUrl.toString()
    }
}
