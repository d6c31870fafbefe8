/*
 * Gathers unrelated static helpers in a companion object, plus instance methods that open HTTP
 * connections and build upload URLs from a credential record. The helpers cover analytics setup
 * with a persisted stable ID, Compose navigation tracking through Sentry and Datadog RUM, text
 * styles and padding, camera rotation math, class loading, executors, list and index checks, float
 * packing, okio file access, bitmap sizing and editor text extraction. Most helpers are stateless
 * and independent; the analytics components held in the companion are the one piece of shared
 * state, reused by later initAnalytics calls. The upload URL builders share one prefix and differ
 * only in the segments and query they add.
 */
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
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import okio.Path.Companion.toOkioPath
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import client.AnalyticsClient
import com.atlassian.mobilekit.module.analytics.atlassian.AnalyticsComponents
import com.atlassian.mobilekit.module.analytics.atlassian.AnalyticsComponentsImpl
import com.atlassian.mobilekit.module.analytics.atlassian.AnalyticsEventSink
import com.atlassian.mobilekit.module.analytics.atlassian.EmptyHolder
import com.atlassian.mobilekit.module.analytics.atlassian.gas.GlobalTracking
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import config.AnalyticsConfig
import app.identity.NullDecoder
import app.identity.ProductInfo
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.compose.withSentryObservableEffect
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.runtime.rememberUpdatedState
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.tracking.AcceptAllNavDestinations
import com.datadog.android.rum.tracking.ComponentPredicate
import androidx.navigation.NavDestination
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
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
import kotlinx.serialization.findPolymorphicSerializer
import app.db.dao.TdpCredential

/**
 * Open so that the connection methods can be overridden; the class holds no instance state of its
 * own.
 */
open class j0_2() {

    // Accepts an int argument that is ignored.
    @Suppress("UNUSED_PARAMETER")
    constructor(flags: Int) : this()

    companion object {
        // Set by the first initAnalytics call and reused afterwards, so every later call shares
        // one components instance and its event hub.
        @JvmField
        internal var analytics: AnalyticsComponents? = null

        @JvmStatic
        fun initAnalytics(application: Application, productInfo: ProductInfo): GlobalTracking {
            val context: Context = application
            var components = analytics
            if (components == null) {
                components = AnalyticsComponentsImpl(application)
            }
            analytics = components
            // Device-protected storage can be read before the user unlocks the device; where
            // ContextCompat yields null, the plain application context is used instead.
            val prefs = (androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(application) ?: context)
                .getSharedPreferences("atlassian_stable_id", Context.MODE_PRIVATE)
            var stableId = prefs.getString("com.atlassian.stableID", null)
            if (stableId == null) {
                // Double-checked so that two threads that both miss the ID cannot each write a
                // different random UUID; the second read sees the value that apply() has already
                // put in memory, even before it reaches disk.
                synchronized(EmptyHolder) {
                    stableId = prefs.getString("com.atlassian.stableID", null)
                    if (stableId == null) {
                        stableId = UUID.randomUUID().toString()
                        prefs.edit().putString("com.atlassian.stableID", stableId).apply()
                    }
                }
            }
            val config = AnalyticsConfig(
                NullDecoder.DEFAULT,
                productInfo,
                null,
                mapOf("atlassianStableId" to stableId),
                null
            )
            val sink = com.atlassian.mobilekit.module.analytics.atlassian.HubEventSink(components)
            val session = AnalyticsClient(
                config,
                setOf(sink)
            )
            val tracking = GlobalTracking(session, arrayListOf(sink), LinkedHashMap())
            val dispatcher = kotlinx.coroutines.Dispatchers.Default
            // The version tracking coroutine is started only once per process.
            if (!androidx.activity.c0_2.c) {
                androidx.activity.c0_2.c = true
                GlobalScope.launch(dispatcher) {
                    // The version report waits one second after initialisation and does not block
                    // the caller.
                    delay(1000L)
                    com.atlassian.mobilekit.module.analytics.atlassian.gas.MobilekitAnalytics.trackMobilekitVersion(this, 0L, tracking)
                }
            }
            return tracking
        }

        @JvmStatic
        val isDarkMode: Boolean
            @Composable
            get() {
                // Only the night bits of uiMode are compared, so other mode flags don't matter;
                // reading LocalConfiguration makes callers recompose when the configuration
                // changes.
                return (LocalConfiguration.current.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }

        @JvmStatic
        @Composable
        fun trackNavigation(navController: NavHostController) {
            // Navigation breadcrumbs and navigation tracing are both on. The listener is kept per
            // controller and lifecycle and removed when either changes.
            navController.withSentryObservableEffect(
                enableNavigationBreadcrumbs = true,
                enableNavigationTracing = true,
            )
        }

        @JvmStatic
        @Composable
        fun trackNavigationRum(
            navController: NavHostController
        ) {
            val nameExtractor: ComponentPredicate<NavDestination> = AcceptAllNavDestinations()
            // Both values go through rememberUpdatedState so the listener always reads the latest
            // values without restarting the effect.
            val trackArguments = rememberUpdatedState(true)
            val destinationPredicateState = rememberUpdatedState(nameExtractor)

            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the owner and controller, so a change to either disposes the old observer
            // and listener and registers fresh ones.
            DisposableEffect(lifecycleOwner, navController) {
                // Each accepted destination starts a RUM view named by the predicate; its
                // arguments go along as view attributes.
                val listener = NavController.OnDestinationChangedListener { _, destination, arguments ->
                    val predicate = destinationPredicateState.value
                    if (predicate.accept(destination)) {
                        val attributes = if (trackArguments.value && arguments != null) {
                            // Each argument key is prefixed, so an argument named id becomes the
                            // attribute view.arguments.id.
                            arguments.keySet().associate { "view.arguments.$it" to arguments.get(it) }
                        } else {
                            emptyMap()
                        }
                        // The view name falls back from the predicate's name to the destination
                        // route and then to the destination's string form.
                        val viewName = predicate.getViewName(destination) ?: destination.route ?: destination.toString()
                        GlobalRumMonitor.get().startView(destination, viewName, attributes)
                    }
                }
                // Tracking runs while the owner is resumed: the view stops on pause.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        navController.addOnDestinationChangedListener(listener)
                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        navController.removeOnDestinationChangedListener(listener)
                        navController.currentDestination?.let { GlobalRumMonitor.get().stopView(it, emptyMap()) }
                    }
                }
                // A lifecycle replays events up to its current state to a new observer, so an
                // owner that is already resumed attaches the listener at once.
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    // Also removes the listener here, because disposal while still resumed gets no
                    // ON_PAUSE to detach it.
                    navController.removeOnDestinationChangedListener(listener)
                }
            }
        }

        @JvmStatic
        @Composable
        fun getBodyTextStyle(): TextStyle {
            // Only the colour and the 15 sp size are overridden; every other attribute comes from
            // the theme's body style.
            return LocalTypography.current.body.copy(
                color =
                    LocalColors.current.primaryText(),
                fontSize = 15.sp,
            )
        }

        @JvmStatic
        @Composable
        fun getCaptionTextStyle(): TextStyle {
            // Same as the body style except that the colour comes from the secondary text colour.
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
                result = (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                result = (sourceRotationDegrees + destRotationDegrees) % 360
            }

            // The message is built only when verbose logging is on for the tag, although it is
            // written at debug level.
            if (Log.isLoggable(
                    "CameraOrientationUtil",
                    Log.VERBOSE
                )
            ) {
                Log.d("CameraOrientationUtil", "getRelativeImageRotation: destRotationDegrees=" + destRotationDegrees + ", sourceRotationDegrees=" + sourceRotationDegrees + ", isOppositeFacing=" + isOppositeFacing + ", result=" + result)
            }

            return result
        }

        @JvmStatic
        fun surfaceRotationToDegrees(rotation: Int): Int {
            // The inputs match the platform's Surface.ROTATION_0 to ROTATION_270 constants, each a
            // quarter turn; any other value throws.
            return when (rotation) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> throw IllegalArgumentException("Unsupported surface rotation: " + rotation)
            }
        }

        @JvmStatic
        fun isClassAvailable(logger: ILogger?, className: String): Boolean {
            return loadClassSafely(logger, className) != null
        }

        @JvmStatic
        fun isClassAvailableFromOptions(options: SentryOptions?, className: String): Boolean {
            return isClassAvailable(options?.logger, className)
        }

        @JvmStatic
        fun loadClassSafely(logger: ILogger?, className: String): Class<*>? {
            // Class.forName also runs static initialisers, so their failures reach the last
            // branch. UnsatisfiedLinkError must be caught before Throwable to get its own message;
            // a missing class is logged only at INFO level, and every failure yields null.
            return try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                logger?.log(SentryLevel.INFO, "Class not available: $className")
                null
            } catch (e: UnsatisfiedLinkError) {
                logger?.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) $className", e)
                null
            } catch (e: Throwable) {
                logger?.log(SentryLevel.ERROR, "Failed to initialize $className", e)
                null
            }
        }

        @JvmStatic
        fun getMainThreadExecutor(): ScheduledExecutorService {
            // One executor bound to the main looper, created on first use.
            return CameraXExecutors.mainThreadExecutor()
        }

        @JvmStatic
        val sharedInstance: Executor
            get() = CameraXExecutors.highPriorityExecutor()

        @JvmStatic
        val secondaryInstance: Executor
            get() = CameraXExecutors.ioExecutor()

        // The loop returns on its first pass, so the result is the first element, or the default
        // when the collection is empty.
        @JvmStatic
        fun firstOrDefault(defaultValue: String, col: AbstractCollection<*>): Any? {
            val itr = col.iterator()
            while (itr.hasNext()) {
                return itr.next()
            }
            return defaultValue
        }

        @JvmStatic
        fun <T> last(col: Iterable<T>): T {
            // Lists take the last element by index in constant time and throw
            // NoSuchElementException when empty; other iterables are walked to the end.
            if (col is List<T>) {
                val list = col
                if (!list.isEmpty()) {
                    return list.get(list.size - 1)
                }
                throw NoSuchElementException()
            }

            val iterator = col.iterator()
            var last: T
            while (true) {
                // On an empty iterable this first next() call throws NoSuchElementException under
                // the Iterator contract.
                last = iterator.next()
                if (!iterator.hasNext()) break
            }
            return last
        }

        @JvmStatic
        @Composable
        fun rememberContentPadding(): androidx.compose.foundation.layout.PaddingValues {
            val top = 6f
            val end = 12f
            val bottom = 8f
            val start = 8f
            // The constant keys mean the PaddingValues is built once per call site; its argument
            // order is start, top, end, bottom.
            return remember(top, end, bottom, start) { androidx.compose.foundation.layout.PaddingValues(start.dp, top.dp, end.dp, bottom.dp) }
        }

        @JvmStatic
        fun removeIfInRange(list: MutableList<Any?>, predicate: com.google.common.base.Predicate<Any?>, from: Int, until: Int) {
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
            // Only the first type is consulted, and an empty vararg gives false.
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
        @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        fun kotlinx.serialization.internal.AbstractPolymorphicSerializer<Any>.serializerOrThrow(
            encoder: Encoder,
            value: Any
        ): kotlinx.serialization.SerializationStrategy<Any> {
            // When no serializer is registered for the runtime value's class, this throws the
            // serialization library's "subtype not registered" exception for the base class.
            return this.findPolymorphicSerializer(encoder, value)
        }

        @JvmStatic
        fun com.apollographql.apollo3.api.CustomScalarAdapters.withDeferredFragmentIds(
            deferredFragmentIds: Set<com.apollographql.apollo3.api.DeferredFragmentIdentifier>
        ): com.apollographql.apollo3.api.CustomScalarAdapters {
            // The receiver's adapters and other context fields carry over through the builders;
            // only the deferred fragment IDs are merged in.
            return this.newBuilder()
                .adapterContext(
                    this.adapterContext.newBuilder()
                        .mergedDeferredFragmentIds(deferredFragmentIds)
                        .build()
                )
                .build()
        }

        @JvmStatic
        fun IntArray.binarySearchIndex(key: Int): Int {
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
            // The topmost parent; when it is a node coordinator, the last coordinator wrapping it.
            return findRootCoordinates()
        }

        @JvmStatic
        fun LayoutCoordinates.getBoundsInRoot(): androidx.compose.ui.geometry.Rect {
            // With no parent these coordinates are the root, so the bounds start at the origin.
            return boundsInRoot()
        }

        @JvmStatic
        fun LayoutCoordinates.getClippedBoundsInRoot(): androidx.compose.ui.geometry.Rect {
            // The bounds are clipped to the root's size and the four corners mapped to the
            // window; a collapsed rect gives the zero rect.
            return boundsInWindow()
        }

        @JvmStatic
        fun packGraphicsFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            // The mask is needed because a negative float's bits sign-extend on toLong; -1f would
            // give 0xFFFFFFFFBF800000 and overwrite the high half. v1 needs no mask, since the
            // shift drops its upper bits.
            val v2 = val2.toRawBits().toLong() and 0xFFFFFFFFL
            val ret = (v1 shl Int.SIZE_BITS) or v2
            return ret
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong() and 0xFFFFFFFFL
            val ret = (v1 shl Int.SIZE_BITS) or v2
            return ret
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indices run from 0 to size - 1.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPosition(position: Int, size: Int) {
            // Unlike checkIndex, position equal to size is allowed, as an insertion point after
            // the last element.
            if (position < 0 || position > size) {
                throw IndexOutOfBoundsException("index: $position, size: $size")
            }
        }

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so 5 to 3 with size 4 gives
            // IllegalArgumentException, while -1 to 10 with size 5 gives
            // IndexOutOfBoundsException.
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
        fun deleteFile(operator: okio.FileSystem, file: File) {
            // Each helper converts the java.io.File to an okio Path and hands the work to the
            // given file system.
            operator.delete(file.toOkioPath())
        }

        @JvmStatic
        fun fileExists(operator: okio.FileSystem, file: File): Boolean {
            return operator.exists(file.toOkioPath())
        }

        @JvmStatic
        fun copyFile(operator: okio.FileSystem, file: File, destFile: File) {
            operator.copy(file.toOkioPath(), destFile.toOkioPath())
        }

        @JvmStatic
        fun openOrCreateFile(operator: okio.FileSystem, file: File): okio.FileHandle {
            // Parent directories and an empty file are created through java.io before okio opens
            // it; a path with no parent directory throws at the !! operator.
            if (!file.exists()) {
                file.parentFile!!.mkdirs()
                file.createNewFile()
            }
            return operator.openReadWrite(file.toOkioPath())
        }

        // Extension function for android.graphics.Bitmap
        @JvmStatic
        fun Bitmap.getBitmapByteCount(): Int {
            // A recycled bitmap fails with IllegalStateException before any size is read.
            check(!isRecycled) {
                "Cannot obtain size for recycled bitmap: $this [$width x $height] + $config"
            }
            return try {
                allocationByteCount
            } catch (e: Exception) {
                // Falls back to width × height × bytes per pixel; a 100 × 50 RGB_565 bitmap gives
                // 100 × 50 × 2 = 10000.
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
                it.flags = if (text.none { it == '\n' }) ExtractedText.FLAG_SINGLE_LINE else 0
            }

    }

    @Throws(IOException::class)
    open fun openConnection(urlPath: String?): HttpURLConnection {
        var uRL: URL
        try {
            uRL = URL(urlPath)
        } catch (e: MalformedURLException) {
            throw IOException("Attempted to use malformed url: $urlPath", e)
        }
        val connection = uRL.openConnection() as HttpURLConnection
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
    open fun openImportConnection(urlPath: String): HttpURLConnection {
        // The argument is taken as a host, given the https scheme and the import path. The gzip
        // header means the caller must write compressed bytes, and chunk length 0 selects the
        // default chunk size, so the body streams without a known length.
        val connection = openConnection("https://" + urlPath + "/import")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.doOutput = true
        connection.setChunkedStreamingMode(0)
        return connection
    }

    fun getUploadUrl(
        credentials: TdpCredential,
        uploadPath: String,
        siteUrl: String?,
    ): String {
        // Segments go in the order bucket, workspace type, site, activation and upload path;
        // appendPath encodes each one, so a slash inside uploadPath does not start a new segment.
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
        // Uri.Builder keeps the path and the query apart, so uploadId is still appended after
        // multipart in the path even though the query parameter is added first.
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
        // Unlike the other multipart builders, the object is identified by an objectId query
        // parameter, not a path segment.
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
        // Builds the multipart path with the upload ID and a final complete segment.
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
        // Builds the multipart path with the upload ID and a final parts segment.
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
