/*
 * Collects helpers used across the app. An instance plugs into three libraries: as a Sentry
 * ILogger it sends every message to the Android log at assert priority, it turns Datadog
 * NetworkInfo into JSON and parses JSON strings back into Gson objects, and as a Gson
 * ObjectConstructor it makes ConcurrentHashMaps. The companion holds stateless static helpers:
 * text-field slicing, request log lines, and reflective save and restore of Mavericks state.
 * restoreStateFromBundle reads the positional keys "0", "1", … that saveStateToBundle writes, so
 * the two must stay in step. It also has a packed Long duration format that the ISO-8601 parser
 * builds on, plus video-card view state, permission checks and small Compose helpers.
 */
package app.support

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import com.google.gson.internal.ObjectConstructor
import com.rennonix.android.R
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.Typography
import com.rennonix.i18n.DurationFormatter
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.offline.manager.OfflineStatus
import com.rennonix.search.ui.RealSearchQueryDebouncer
import com.rennonix.search.ui.SearchTapHandler
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadata
import com.rennonix.videoslist.VideoCardViewState
import io.sentry.SentryLevel
import io.sentry.hints.SessionStart
import io.sentry.ILogger
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Constructor
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlin.time.toDuration
import androidx.compose.ui.Modifier
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.rennonix.commonui.LocalTypography
import app.config.ShareUrlResolver
import app.config.UrlResolver

/**
 * One instance can serve as a Sentry logger, a Datadog serializer and deserializer, a Gson map
 * constructor and a session-start hint at once, because each interface is implemented on the same
 * class.
 */
open class CommonUtils :
    ObjectConstructor<Any>,
    com.datadog.android.core.persistence.Serializer<Any>,
    com.datadog.android.core.internal.persistence.Deserializer<Any, Any>,
    ILogger,
    SessionStart {

    /**
     * With no format arguments the message is passed on as is, so a message holding a literal '%'
     * does not reach String.format and cannot fail there.
     */
    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        if (args.isEmpty()) {
            log(level, message, throwable)
            return
        }
        // The formatted text goes to the three-argument overload below, so the SentryLevel is
        // again ignored and the line is logged with Log.wtf.
        log(level, String.format(message, *args), throwable)
    }

    // No-op.
    fun handleNdkCrash(sdkCore: com.datadog.android.api.feature.FeatureSdkCore) {}

    /**
     * The level is ignored: every message, with or without a throwable, is logged through Log.wtf
     * under the tag "Sentry".
     */
    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
        Log.wtf("Sentry", message, throwable)
    }

    // Items are dropped, nothing is buffered.
    fun d(item: Any?) {}

    /**
     * Always a new empty list, which matches d dropping every item it is given.
     */
    fun e(): Collection<Any?> = emptyList()

    /**
     * Priority 7 is Log.ASSERT, so messages logged without a throwable land at the same top
     * priority as the Log.wtf path above, whatever their SentryLevel.
     */
    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        if (args.isEmpty()) {
            Log.println(7, "Sentry", message)
            return
        }
        Log.println(7, "Sentry", String.format(message, *args))
    }

    /**
     * Every level, including null, is reported as enabled, so Sentry never filters messages out
     * before calling log.
     */
    override fun isEnabled(level: SentryLevel?): Boolean = true

    /**
     * The result is a Gson JsonObject, or null when the text cannot be read. For example
     * "{\"a\":1}" gives an object, while "[1]" parses but then fails in asJsonObject with
     * IllegalStateException and gives null.
     */
    override fun deserialize(model: Any): Any? {
        // A model that is not a String throws ClassCastException here, before the try, so that
        // failure reaches the caller.
        val serialized = model as String
        try {
            return com.google.gson.JsonParser.parseString(serialized).asJsonObject
        } catch (e: com.google.gson.JsonParseException) {
            // Both failure branches log the full serialized text at ERROR to the maintainer and
            // telemetry targets. The message is built lazily, only if the internal logger uses it.
            com.datadog.android.api.InternalLogger.UNBOUND.log(
                com.datadog.android.api.InternalLogger.Level.ERROR,
                listOf(com.datadog.android.api.InternalLogger.Target.MAINTAINER, com.datadog.android.api.InternalLogger.Target.TELEMETRY),
                { String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", serialized) },
                e
            )
        } catch (e: IllegalStateException) {
            com.datadog.android.api.InternalLogger.UNBOUND.log(
                com.datadog.android.api.InternalLogger.Level.ERROR,
                listOf(com.datadog.android.api.InternalLogger.Target.MAINTAINER, com.datadog.android.api.InternalLogger.Target.TELEMETRY),
                { String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", serialized) },
                e
            )
        }
        // Reached only after one of the catches, so null always means "logged and skipped", never
        // valid empty JSON.
        return null
    }

    /**
     * Always true, whatever has or has not been passed to d.
     */
    fun isEmpty(): Boolean = true

    /**
     * model must be an sa.d_2. "connectivity" is always written, and the other fields only when
     * non-null, so absent values are left out rather than written as JSON null.
     */
    // Connectivity.toJson is internal to the library; it writes the value the library itself sends.
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    override fun serialize(model: Any): String {
        // A model of any other type throws ClassCastException. The connectivity value is read
        // without a null check, so it must be present.
        val networkInfo = model as com.datadog.android.api.context.NetworkInfo
        val json = com.google.gson.JsonObject()
        json.add("connectivity", networkInfo.connectivity.toJson())
        val carrierName = networkInfo.carrierName
        if (carrierName != null) {
            json.addProperty("carrier_name", carrierName)
        }
        val carrierId = networkInfo.carrierId
        if (carrierId != null) {
            json.addProperty("carrier_id", carrierId)
        }
        val upKbps = networkInfo.upKbps
        if (upKbps != null) {
            json.addProperty("up_kbps", upKbps)
        }
        val downKbps = networkInfo.downKbps
        if (downKbps != null) {
            json.addProperty("down_kbps", downKbps)
        }
        val strength = networkInfo.strength
        if (strength != null) {
            json.addProperty("strength", strength)
        }
        val cellularTechnology = networkInfo.cellularTechnology
        if (cellularTechnology != null) {
            json.addProperty("cellular_technology", cellularTechnology)
        }
        return json.toString()
    }

    /**
     * Each call builds a fresh, empty map, so Gson never shares one instance between two parsed
     * values. ConcurrentHashMap rejects null keys and values, so JSON nulls inside such a map
     * would fail when inserted.
     */
    override fun construct(): Any = ConcurrentHashMap<Any, Any>()

    companion object {

        // Bounds of the packed duration format. A magnitude up to MAX_NANOS is stored as
        // nanoseconds, and anything larger is stored as milliseconds clamped to ±MAX_MILLIS, which
        // decodeRaw reads as infinite.
        private const val MAX_NANOS = 4611686018426999999L
        private const val MAX_MILLIS = 4611686018427387903L

        @JvmField
        var graphicsCache: androidx.compose.ui.graphics.ImageBitmap? = null

        @JvmField
        var graphicsHolder: androidx.compose.ui.graphics.Canvas? = null

        @JvmField
        var resourceHolder: androidx.compose.ui.graphics.drawscope.CanvasDrawScope? = null

        // Up to numChars characters after the end of the selection, cut off at the end of the
        // text. With "hello" and the cursor at 2, textAfterCursor(2) gives "ll" and
        // textAfterCursor(10) gives "llo". Styles carry over because an AnnotatedString is sliced.
        @JvmStatic
        fun androidx.compose.ui.text.input.TextFieldValue.textAfterCursor(numChars: Int): androidx.compose.ui.text.AnnotatedString =
            annotatedString.subSequence(selection.max, min(selection.max + numChars, text.length))

        // Up to numChars characters before the start of the selection, floored at index 0. With
        // "hello" and the cursor at 2, textBeforeCursor(5) gives "he".
        @JvmStatic
        fun androidx.compose.ui.text.input.TextFieldValue.textBeforeCursor(numChars: Int): androidx.compose.ui.text.AnnotatedString =
            annotatedString.subSequence(max(0, selection.min - numChars), selection.min)

        // Empty when the selection is collapsed. selection.min and max keep this correct for a
        // reversed selection too.
        @JvmStatic
        fun androidx.compose.ui.text.input.TextFieldValue.selectedText(): androidx.compose.ui.text.AnnotatedString =
            annotatedString.subSequence(selection.min, selection.max)

        // Builds a one-line summary joined by '•': "GET•<url>" without a body, and
        // "POST•<url>•12•application/json" with one. A body with no content type and a length of 0
        // is logged like no body.
        @JvmStatic
        fun formatRequestLog(request: okhttp3.Request): String {
            val httpMethod = request.method
            val absoluteUrl = request.url
            val requestBody = request.body
            if (requestBody == null) {
                return "$httpMethod•$absoluteUrl"
            } else {
                // If contentLength throws IOException the length counts as 0. A body reporting -1
                // (unknown length) is kept as -1 and logged.
                val length = try { requestBody.contentLength() } catch (ignored: IOException) { 0L }
                val contentType = requestBody.contentType()

                return if (contentType == null && length == 0L) {
                    "$httpMethod•$absoluteUrl"
                } else "$httpMethod•$absoluteUrl•$length•$contentType"
            }
        }

        // Character.isSpaceChar also covers no-break spaces such as U+00A0, which
        // Character.isWhitespace leaves out, so both kinds count as whitespace.
        @JvmStatic
        fun Char.isWhitespaceChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

        // Adds padding equal to the navigation-bar insets.
        @JvmStatic
        fun Modifier.withDefaultLayout(): Modifier = this.navigationBarsPadding()

        // Adds padding equal to the status-bar insets.
        @JvmStatic
        fun Modifier.withCenteredLayout(): Modifier = this.statusBarsPadding()

        // null and "" both give an empty list, but blank pieces are kept. " a, b ,," gives ["a",
        // "b", "", ""].
        @JvmStatic
        fun String?.splitCommaList(): List<String> =
            if (isNullOrEmpty()) {
                emptyList()
            } else {
                // Each piece is trimmed after splitting, so spaces around the commas never reach
                // callers.
                split(",").map { it.trim() }
            }

        // Parses a signed decimal Long for the duration parser, saturating very long digit strings
        // instead of throwing. Any other bad text throws NumberFormatException from toLong.
        @JvmStatic
        fun String.parseLongSafely(): Long {
            // start skips one leading sign so that the length check counts digits only.
            val start = if (length > 0 && "+-".contains(this[0])) 1 else 0
            // estimate if it fits long
            if (length - start > 16) {
                // Only all-digit strings take this shortcut. With more than 16 digits,
                // "12345678901234567" gives Long.MAX_VALUE and "-12345678901234567" gives
                // Long.MIN_VALUE. durationOfLong then clamps these to the millisecond bounds.
                if ((start..lastIndex).all { this[it] in '0'..'9' }) {
                    if (this[0] == '-') return Long.MIN_VALUE else return Long.MAX_VALUE
                }
            }
            // A leading '+' is removed before calling toLong.
            return if (startsWith("+")) {
                drop(1).toLong()
            } else {
                toLong()
            }
        }

        // Only constructor parameters annotated with com.airbnb.mvrx.PersistState are saved, keyed by
        // their position as a string ("0", "1", …). A state class with no such constructor gives
        // an empty Bundle.
        @JvmStatic
        fun com.airbnb.mvrx.MavericksState.saveStateToBundle(allowSerializable: Boolean): Bundle {
            val stateClass = javaClass
            // The constructor is found only to read which parameter positions carry PersistState.
            // The values themselves come from the componentN getters below.
            val constructor = stateClass.findPersistConstructor() ?: return Bundle()
            val bundle = Bundle()

            for ((index, annotations) in constructor.parameterAnnotations.withIndex()) {
                annotations.firstOrNull { it is com.airbnb.mvrx.PersistState } ?: continue
                // Data classes number their componentN getters from 1, so constructor parameter 0
                // is read through component1.
                val getterName = "component${index + 1}"
                val method = try {
                    stateClass.getDeclaredMethod(getterName)
                } catch (e: NoSuchMethodException) {
                    // Fallback for a getter whose JVM name carries a '$' suffix after componentN.
                    // If neither lookup finds one, the state class cannot be saved and this
                    // throws.
                    stateClass.declaredMethods.firstOrNull { it.name.startsWith("$getterName\$") }
                } ?: throw IllegalStateException("Unable to find function $getterName in ${stateClass.simpleName}")
                method.isAccessible = true
                val value = method.invoke(this)
                // With allowSerializable set, every non-null element of a collection and every
                // non-null value of a map must be Serializable or Parcelable, otherwise
                // checkParcelable throws. Map keys are not checked.
                if (allowSerializable) {
                    when (value) {
                        is Collection<*> -> value.filterNotNull().forEach { item -> checkParcelable(item) }
                        is Map<*, *> -> value.values.filterNotNull().forEach { item -> checkParcelable(item) }
                    }
                }
                val key = index.toString()

                // Parcelable is tested first, so a value that is both is stored with
                // putParcelable.
                when (value) {
                    is Parcelable -> bundle.putParcelable(key, value)
                    is Serializable -> bundle.putSerializable(key, value)
                    // A null value is still written under its key, so restoreStateFromBundle finds
                    // the key and passes null back rather than keeping the initial value.
                    null -> bundle.putString(key, null)
                    else -> error("Cannot persist $key. It must be null, Serializable, or Parcelable.")
                }
            }
            return bundle
        }

        // Accepts an item that is Serializable or Parcelable and throws IllegalStateException for
        // anything else. Both accepted branches do nothing.
        @JvmStatic
        fun checkParcelable(item: Any) {
            when (item) {
                is Serializable -> {
                }
                is Parcelable -> {
                }
                else -> error("Cannot parcel ${item.javaClass.simpleName}")
            }
        }

        // Returns the first constructor that has any parameter annotated with
        // com.airbnb.mvrx.PersistState, or null.
        @JvmStatic
        fun Class<*>.findPersistConstructor(): Constructor<*>? =
            constructors.find { constructor ->
                constructor.parameterAnnotations.any { parameter -> parameter.any { it is com.airbnb.mvrx.PersistState } }
            }

        @JvmStatic
        fun isSessionReplayRecording(context: com.datadog.android.api.context.DatadogContext): Boolean {
            // Missing keys or a non-Boolean "is_recording" give false.
            val sessionReplay = context.featuresContext["session-replay"]
            val isRecording = sessionReplay?.get("is_recording") as? Boolean
            return isRecording ?: false
        }

        // Rebuilds a state by calling the data class's static copy$default bridge on initialState.
        // Positions found in the bundle get the stored value. For every position that is missing,
        // a default-mask bit is set, so copy keeps initialState's own property there. A class
        // without a PersistState constructor returns initialState unchanged.
        @JvmStatic
        fun <T : com.airbnb.mvrx.MavericksState> Bundle.restoreStateFromBundle(initialState: T, allowSerializable: Boolean): T {
            val stateClass = initialState.javaClass
            val constructor = stateClass.findPersistConstructor() ?: return initialState
            // The Bundle's class loader must be the state class's loader, or Parcelable and
            // Serializable values from app classes cannot be read back by get.
            classLoader = stateClass.classLoader
            // JVM only allows us easy access to static Kotlin methods.
            // Since we need to copy state, grab Kotlin's reflection-free data class copy function.
            val copyMethod = stateClass.declaredMethods.first { it.name == "copy\$default" }
            // copy$default takes the receiver, then one argument per constructor parameter, then
            // the int mask words, then a trailing marker. That is why parameterTypes[i + 1] below
            // lines up with constructor parameter i.
            val numArgs = constructor.parameterTypes.size
            // Each mask int holds 32 flags. With 3 parameters this is 1 word, and with 40
            // parameters it is 2 words.
            val defaultMaskArgs = (numArgs / 32) + 1
            val defaultMask = IntArray(defaultMaskArgs)
            val defaultArgs = arrayOfNulls<Any?>(numArgs).apply { this[0] = initialState }

            // Fill args with any values from bundle or default values if missing
            if (numArgs > 0) {
                for (i in 0 until numArgs) {
                    val key = i.toString()
                    // Keys are the positions as strings, matching saveStateToBundle. A key written
                    // with a null value counts as present.
                    if (containsKey(key)) {
                        defaultArgs[i] = get(key)
                    } else {
                        // In this mode a missing key for a PersistState parameter means the bundle
                        // does not match the state class, so this fails instead of quietly keeping
                        // the initial value.
                        if (allowSerializable && constructor.parameterAnnotations[i].any { it is com.airbnb.mvrx.PersistState }) {
                            error(
                                "savedInstanceState bundle should have a key for state property at position $i but it was missing."
                            )
                        }
                        // Sets bit i % 32 of word i / 32. For i = 33 that is bit 1 of word 1. A
                        // set bit makes copy$default ignore the passed argument and use
                        // initialState's property.
                        defaultMask[i / 32] = defaultMask[i / 32] or (1 shl (i % 32))
                        // The placeholder must still match the primitive parameter type, because
                        // reflection cannot unbox null into a primitive. Its value is never used
                        // while the mask bit is set.
                        defaultArgs[i] =
                            when (copyMethod.parameterTypes[i + 1]) {
                                Int::class.javaPrimitiveType -> 0
                                Long::class.javaPrimitiveType -> 0L
                                Short::class.javaPrimitiveType -> (-32768).toShort()
                                Byte::class.javaPrimitiveType -> (-128).toByte()
                                Char::class.javaPrimitiveType -> 'A'
                                Float::class.javaPrimitiveType -> 0f
                                Double::class.javaPrimitiveType -> 0.0
                                Boolean::class.javaPrimitiveType -> false
                                else -> null
                            }
                    }
                }
            }

            // Receiver, per-parameter arguments, mask words, then null for the trailing marker
            // parameter. The call is static, so invoke gets null as its target.
            val copyArgs = listOf(initialState, *defaultArgs, *defaultMask.toTypedArray(), null)
            @Suppress("UNCHECKED_CAST")
            return copyMethod.invoke(null, *copyArgs.toTypedArray()) as T
        }

        // Only applies when the elevation overlay is enabled. ViewCompat.getElevation is summed over every View
        // ancestor, and the parent elevation is set only when the sum has changed.
        @JvmStatic
        fun updateStickyOffset(composeView: View, stickyHeaderCache: com.google.android.material.shape.MaterialShapeDrawable) {
            val isRootOffset = stickyHeaderCache.isElevationOverlayEnabled
            if (isRootOffset) {
                var manualOffset = 0f
                var parent = composeView.parent
                // Stops at the first parent that is not a View, such as the window root, so only
                // View ancestors add elevation.
                while (parent is View) {
                    manualOffset += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }

                if (stickyHeaderCache.parentAbsoluteElevation != manualOffset) {
                    stickyHeaderCache.parentAbsoluteElevation = manualOffset
                }
            }
        }

        // Reads a Long system property. A missing property, or a SecurityException while reading
        // it, gives default without any range check. A value that does not parse, or that falls
        // outside min..max inclusive, throws IllegalStateException.
        @JvmStatic
        fun getSystemPropertyLong(
            name: String,
            default: Long,
            min: Long,
            max: Long
        ): Long {
            val value = try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            } ?: return default

            // The text must be a plain decimal Long. "12", "-3" and "+4" parse, but " 12" and
            // "1e3" throw.
            val parsed = value.toLongOrNull() ?: throw IllegalStateException("System property '$name' has unrecognized value '$value'")

            if (parsed !in min..max) {
                throw IllegalStateException("System property '$name' should be in range $min..$max, but is '$parsed'")
            }

            return parsed
        }

        // Reads an Int property with a lower bound of 1. The upper bound is Int.MAX_VALUE when bit
        // 8 of defaultsMask is set and 2097150 otherwise, so the final toInt cannot overflow.
        @JvmStatic
        fun getSystemPropertyInt(
            name: String,
            default: Int,
            defaultsMask: Int
        ): Int =
            getSystemPropertyLong(
                name,
                default.toLong(),
                1L,
                if ((defaultsMask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L
            ).toInt()

        // Each of the three fail helpers always throws and never returns normally, even though the
        // return type is Unit.
        @JvmStatic
        fun failIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun failIllegalStateMessage(message: String) {
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun failIllegalState(message: String) {
            throw IllegalStateException(message)
        }

        // Packs an Int count of time into the raw duration Long. At SECONDS or finer, even
        // Int.MAX_VALUE seconds is about 2.1e18 ns, below MAX_NANOS, so the nanosecond form always
        // fits. Coarser units go through durationOfLong's range check.
        @JvmStatic
        fun durationOfInt(value: Int, unit: DurationUnit): Long {
            return if (unit <= DurationUnit.SECONDS)
                encodeNanos(convertUnit(value.toLong(), unit, DurationUnit.NANOSECONDS))
            else
                durationOfLong(value.toLong(), unit)
        }

        // Packs a Long count of time. A value that fits as nanoseconds is stored that way.
        // Otherwise it is converted to milliseconds and clamped to ±MAX_MILLIS, which decodeRaw
        // treats as ±infinity.
        @JvmStatic
        fun durationOfLong(value: Long, unit: DurationUnit): Long {
            // MAX_NANOS expressed in the target unit, truncated. In MILLISECONDS this is
            // 4611686018426, so 4611686018426 ms is stored as nanoseconds and 4611686018427 ms as
            // milliseconds.
            val maxNsInUnit = convertUnit(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
            return if (value in -maxNsInUnit..maxNsInUnit) {
                encodeNanos(convertUnit(value, unit, DurationUnit.NANOSECONDS))
            } else {
                // TimeUnit.convert saturates at the Long bounds, so even Long.MAX_VALUE days
                // cannot overflow before the clamp.
                val millis = convertUnit(value, unit, DurationUnit.MILLISECONDS)
                encodeMillis(millis.coerceIn(-MAX_MILLIS, MAX_MILLIS))
            }
        }

        // The value in sourceUnit, expressed in targetUnit; whole units are truncated and clamped to
        // the Long range as TimeUnit.convert does.
        private fun convertUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

        // Converts a fractional value without truncating. When the source unit is at least as
        // large as the target, it multiplies by the whole ratio, so 0.5 s gives 5.0E8 ns.
        // Otherwise it divides.
        private fun convertUnit(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val sourceInTargets = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
            if (sourceInTargets > 0) return value * sourceInTargets
            // Reached only when the source unit is smaller than the target. The ratio is then
            // taken the other way, so 1500.0 ms in seconds gives 1500 / 1000 = 1.5.
            val otherInSource = sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
            return value / otherInSource
        }

        // Raw duration value holding milliseconds: the value shifted left with the low bit set.
        @JvmStatic
        fun encodeMillis(millis: Long): Long = (millis shl 1) + 1L

        // Packs a millisecond count. Within the range checked here the value is stored as
        // nanoseconds, and outside it as clamped milliseconds. For example, 5 ms gives
        // encodeNanos(5000000) = 10000000.
        @JvmStatic
        fun durationOfMillis(millis: Long): Long {
            return if (millis in -4611686018426L until 4611686018427L) {
                encodeNanos(millis * 1000000)
            } else {
                encodeMillis(millis.coerceIn(-MAX_MILLIS, MAX_MILLIS))
            }
        }

        // Raw duration value holding nanoseconds: the value shifted left with the low bit clear.
        @JvmStatic
        fun encodeNanos(nanos: Long): Long = nanos shl 1

        // Sum of two raw duration values (as encodeNanos/encodeMillis make them), by way of
        // kotlin.time.Duration, which keeps nanosecond precision where it can and saturates at
        // the infinite duration.
        private fun plusRaw(first: Long, second: Long): Long {
            // Both operands are decoded to Duration, so a sum that mixes the nanosecond and
            // millisecond forms is handled by the library's own rules.
            val sum = decodeRaw(first) + decodeRaw(second)
            // An infinite sum is packed as ±MAX_MILLIS in millisecond form, which decodeRaw maps
            // back to the same infinity.
            if (sum.isInfinite()) return encodeMillis(if (sum.isPositive()) MAX_MILLIS else -MAX_MILLIS)
            val nanos = sum.inWholeNanoseconds
            // A finite sum is packed in nanosecond form whenever it fits. Otherwise it falls back
            // to clamped milliseconds, as in durationOfLong.
            return if (nanos in -MAX_NANOS..MAX_NANOS) encodeNanos(nanos)
                else encodeMillis(sum.inWholeMilliseconds.coerceIn(-MAX_MILLIS, MAX_MILLIS))
        }

        // The raw value of the negated duration: the sign flips, the unit bit stays.
        private fun negateRaw(raw: Long): Long = ((-(raw shr 1)) shl 1) or (raw and 1L)

        // Inverse of encodeNanos and encodeMillis. The low bit picks the unit, and the arithmetic
        // shift keeps the sign: raw 11 gives 5 ms, raw 10 gives 5 ns, and raw -9 gives -5 ms.
        private fun decodeRaw(raw: Long): kotlin.time.Duration =
            if ((raw and 1L) == 0L) (raw shr 1).toDuration(DurationUnit.NANOSECONDS)
            else if ((raw shr 1) == MAX_MILLIS) kotlin.time.Duration.INFINITE
            else if ((raw shr 1) == -MAX_MILLIS) -kotlin.time.Duration.INFINITE
            else (raw shr 1).toDuration(DurationUnit.MILLISECONDS)

        // Maps one video's metadata into the card view state. It resolves asset and share URLs,
        // formats the owner's name, the date and the duration, and computes the watch progress.
        // The current user's id decides whether the viewer owns the video.
        @JvmStatic
        fun buildVideoListItem(
            video: VideoMetadata,
            assetUrlResolver: UrlResolver,
            shareLinkUrlResolver: ShareUrlResolver,
            stringResources: StringResources,
            instantFormatter: InstantFormatter,
            currentUserSnapshot: UserAccount?,
            offlineStatus: OfflineStatus? = null,
            defaultsMask: Int = 0
        ): VideoCardViewState {
            // Bit 0x100 of defaultsMask means the offline status was not supplied, so null is used
            // whatever was passed.
            val status = if ((defaultsMask and 0x100) != 0) null else offlineStatus
            val owner = video.owner
            val videoId = video.id
            // With no signed-in user the left side is null. The comparison is then false as long
            // as owner.id is not null.
            val isCurrentUserOwner = currentUserSnapshot?.userId == owner.id
            val dateCreated = instantFormatter.format(video.createdAt)
            // Empty names count as absent. With both present they are joined by one space.
            val firstName = owner.firstName?.takeIf { it.isNotEmpty() }
            val lastName = owner.lastName?.takeIf { it.isNotEmpty() }
            // For "Ana" and "Lee" this gives "Ana Lee". With only one part non-empty it gives that
            // part. With neither, the name ends up empty.
            val ownerName = when {
                firstName != null && lastName != null -> "$firstName $lastName"
                firstName != null -> firstName
                lastName != null -> lastName
                else -> owner.lastName ?: ""
            }
            // Blank or missing paths give a null URL rather than resolving an empty path.
            val thumbnailUrl = video.thumbnail.path?.takeUnless { it.isBlank() }
                ?.let { assetUrlResolver.resolve(it).toString() }
            val ownerAvatarUrl = owner.avatarPath?.takeUnless { it.isBlank() }
                ?.let { assetUrlResolver.resolve(it).toString() }
            val shareUrl = shareLinkUrlResolver.resolve(videoId).toString()
            // At most three URLs, taken in the order of video.viewers, counting only viewers whose
            // avatar path is not blank.
            val participantAvatarUrls = video.viewers
                .filter { !it.avatarPath.isNullOrBlank() }
                .take(3)
                .mapNotNull { viewer ->
                    viewer.avatarPath?.takeUnless(String::isBlank)
                        ?.let { assetUrlResolver.resolve(it).toString() }
                }
            val durationSeconds = video.durationInSeconds
            // A zero duration shows no text. Any other value is normalized first, and the text is
            // built from the normalized Duration.
            val durationText: String? = if (durationSeconds == 0) {
                null
            } else {
                val builder = StringBuilder()
                val duration = DurationFormatter.normalizeDuration(durationSeconds.toLong(), DurationUnit.SECONDS)
                val hasDays = duration.toLong(DurationUnit.DAYS) != 0L
                val hasHours = duration.toLong(DurationUnit.HOURS) != 0L
                val hasMinutes = duration.toLong(DurationUnit.MINUTES) != 0L
                val days = duration.toLong(DurationUnit.DAYS).toInt()
                // Units below the largest present unit are reduced to their remainder. If the
                // normalized duration is 3725 s, hasHours is true, hours is 1, minutes is 62 % 60
                // = 2 and seconds is 5.
                val hours = (if (hasDays) duration.toLong(DurationUnit.HOURS) % 24 else duration.toLong(DurationUnit.HOURS)).toInt()
                // Without hours, minutes keep their full count. 90 s gives minutes = 1 and seconds
                // = 30.
                val minutes = if (hasHours) {
                    duration.toLong(DurationUnit.MINUTES) % 60
                } else {
                    duration.toLong(DurationUnit.MINUTES)
                }
                var seconds = if (hasMinutes) {
                    duration.toLong(DurationUnit.SECONDS) % 60
                } else {
                    duration.toLong(DurationUnit.SECONDS)
                }
                // Round the remaining milliseconds to the nearest second.
                if (duration.inWholeMilliseconds - duration.toLong(DurationUnit.SECONDS) * 1000L >= 500L) {
                    seconds += 1L
                }
                if (hasDays) {
                    // Days and hours use plural resources and each is followed by a space. Minutes
                    // and seconds are mutually exclusive, and one of them always ends the text.
                    builder.append(stringResources.getQuantityFormattedString(R.plurals.days, days, days), " ")
                }
                if (hasHours) {
                    builder.append(stringResources.getQuantityFormattedString(R.plurals.hours, hours, hours), " ")
                }
                if (hasMinutes) {
                    // Once minutes are shown, seconds only round the minute value. 90 s shows 2
                    // minutes, and 3725 s shows 1 hour followed by 2 minutes. Zero minutes inside
                    // an hour, as in 3600 s, fall to the seconds branch.
                    builder.append(stringResources.getFormattedString(R.string.minutes, if (seconds >= 30L) minutes + 1L else minutes))
                } else {
                    // Used only when there is not a whole minute. 45 s shows 45 seconds, and 3600
                    // s shows 1 hour followed by 0 seconds.
                    builder.append(stringResources.getFormattedString(R.string.seconds, seconds))
                }
                builder.toString()
            }
            // Percentage watched: null without a watch time or with a zero duration; truncated,
            // e.g. 1 of 3 gives 33.
            val lastWatchTime = video.lastWatchTime
            val progressValue = if (lastWatchTime == null || durationSeconds == 0) null
                else (lastWatchTime.toFloat() / durationSeconds * 100).toInt()
            // The progress bar shows only from 10 percent up and never on the viewer's own video.
            // For example, 5 of 60 seconds gives 8 and is hidden.
            val showsProgress = progressValue != null && progressValue >= 10 && !isCurrentUserOwner
            // Arguments are positional and must follow the VideoCardViewState constructor order.
            // isCurrentUserOwner fills two slots, and the literal false values fill four others.
            return VideoCardViewState(
                video.id,
                video.name,
                dateCreated,
                ownerName,
                thumbnailUrl,
                ownerAvatarUrl,
                shareUrl,
                participantAvatarUrls,
                video.totalViews,
                false,
                video.totalComments,
                false,
                video.totalReactions,
                false,
                isCurrentUserOwner,
                durationText,
                isCurrentUserOwner,
                showsProgress,
                progressValue,
                video.lastWatchTime,
                status,
                false,
                video.onWatchLater
            )
        }

        // Builds a RealSearchQueryDebouncer from defaultsMask flags. Bit 8 gives its boolean
        // argument, and bit 0x10 selects SearchTapHandler.instance in place of recentHandler. When
        // bit 0x10 is clear, recentHandler must be non-null or the !! throws NullPointerException.
        @JvmStatic
        fun <T> createSearchViewModel(
            coroutineScope: kotlinx.coroutines.CoroutineScope,
            resultsPagerFactory: (query: String) -> com.rennonix.paging.PagingController<T>,
            onViewStateAvailable: (pagingState: com.rennonix.paging.PagingState<T>) -> Unit,
            recentHandler: ((query: String) -> Unit)?,
            defaultsMask: Int
        ): RealSearchQueryDebouncer<T> =
            RealSearchQueryDebouncer(
                coroutineScope,
                resultsPagerFactory,
                onViewStateAvailable,
                (defaultsMask and 8) != 0,
                if ((defaultsMask and 0x10) != 0) SearchTapHandler.instance else recentHandler!!
            )

        // Parses a restricted ISO-8601 duration into the packed Long. Only D is allowed before
        // 'T', and H, M, S after it. Units must strictly decrease, and a fraction is honoured only
        // on seconds. "PT1H30M" gives 5.4e12 ns, packed as encodeNanos(5400000000000). "-PT1.5S"
        // gives the negation of 1.5 s. "P1Y" throws.
        @JvmStatic
        fun String.parseIsoDuration(): Long {
            if (isEmpty()) throw IllegalArgumentException("The string is empty")

            val firstChar = this[0]
            // One leading '+' or '-' applies to the whole duration. It is applied once at the end
            // by negating the sum.
            val prefix = if (firstChar == '+' || firstChar == '-') 1 else 0
            val isNegative = prefix > 0 && startsWith('-')
            if (length <= prefix) throw IllegalArgumentException("No components")
            // The designator 'P' must follow directly. "1D" and "P" both fail, the latter at the
            // next check.
            if (this[prefix] != 'P') throw IllegalArgumentException()

            var currentIndex = prefix + 1
            if (currentIndex == length) throw IllegalArgumentException()
            var result = 0L
            var inTimeComponent = false
            var prevUnit: DurationUnit? = null

            while (currentIndex < length) {
                // 'T' may appear once and must be followed by something. "PT" and "P1DTT1H" both
                // throw.
                if (this[currentIndex] == 'T') {
                    if (inTimeComponent || ++currentIndex == length) throw IllegalArgumentException()
                    inTimeComponent = true
                    continue
                }
                val numberStartIndex = currentIndex
                var numberEndIndex = currentIndex
                // The number may contain signs and dots anywhere, so "PT-5S" reads the component
                // "-5". A malformed number is left for the Long and Double parsing to reject.
                while (numberEndIndex < this.length &&
                    (this[numberEndIndex] in '0'..'9' || "+-.".contains(this[numberEndIndex]))
                ) {
                    numberEndIndex++
                }
                val component = substring(numberStartIndex, numberEndIndex)
                if (component.isEmpty()) throw IllegalArgumentException()
                currentIndex += component.length
                // A number at the very end has no unit letter, as in "PT5", and throws here.
                if (currentIndex < 0 || currentIndex >= this.length)
                    throw IllegalArgumentException("Missing unit for value $component")
                val unitChar = this[currentIndex++]

                // Before 'T' only days are accepted, so "P2W" throws. After 'T', 'M' means
                // minutes.
                val unit = if (!inTimeComponent) {
                    when (unitChar) {
                        'D' -> DurationUnit.DAYS
                        else -> throw IllegalArgumentException(
                            "Invalid or unsupported duration ISO non-time unit: $unitChar"
                        )
                    }
                } else {
                    when (unitChar) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                    }
                }

                // DurationUnit is ordered from nanoseconds up to days. Each unit must therefore be
                // strictly smaller than the one before, so "PT1M1H" and "PT1S1S" both throw.
                if (prevUnit != null && prevUnit <= unit) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                prevUnit = unit

                val indexOfDecimalSeparator = component.indexOf('.')
                // Only seconds take a fraction, and only when the dot is not the first character.
                // "PT1.5M" reaches parseLongSafely("1.5") and throws NumberFormatException.
                if (unit == DurationUnit.SECONDS && indexOfDecimalSeparator > 0) {
                    val integerComponent = component.substring(0, indexOfDecimalSeparator)
                    val wholePart = plusRaw(result, durationOfLong(integerComponent.parseLongSafely(), unit))
                    // The fraction keeps its leading dot, so ".5" parses to 0.5. That is converted
                    // to 5.0E8 ns, rounded and added to the whole seconds.
                    val fractionalComponent = component.substring(indexOfDecimalSeparator).toDouble()
                    val fractionalNanos = convertUnit(fractionalComponent, unit, DurationUnit.NANOSECONDS)
                    if (fractionalNanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    val roundedNanos = fractionalNanos.roundToLong()
                    result = plusRaw(
                        wholePart,
                        if (roundedNanos in -MAX_NANOS..MAX_NANOS) {
                            encodeNanos(roundedNanos)
                        } else {
                            durationOfMillis(convertUnit(fractionalComponent, unit, DurationUnit.MILLISECONDS).roundToLong())
                        }
                    )
                } else {
                    // Whole components are added one by one through plusRaw. A total that is too
                    // large for nanoseconds moves to milliseconds, and an infinite total
                    // saturates.
                    result = plusRaw(result, durationOfLong(component.parseLongSafely(), unit))
                }
            }

            // Negation keeps the unit bit, so a millisecond-form result stays in millisecond form.
            return if (isNegative) negateRaw(result) else result
        }

        // Accepts radixes 2 through 36 inclusive, the range Character.MIN_RADIX..MAX_RADIX covers
        // with digits 0-9 and letters a-z.
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            // -1 is PackageManager.PERMISSION_DENIED. A denied runtime permission returns at once,
            // before any app-op check.
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }
            // A permission with no app op needs nothing beyond the permission check above, so it
            // counts as granted.
            val op = androidx.core.app.AppOpsManagerCompat.permissionToOp(permission) ?: return 0
            // A null package name is replaced by the first package that shares this uid. If there
            // is none, the result is -1.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(uid)
                if (packagesForUid == null || packagesForUid.isEmpty()) {
                    return -1
                }
                packageName = packagesForUid[0]
            }
            val currentUid = Process.myUid()
            val currentPackageName = context.packageName
            val mode: Int
            // When the package is the caller's own, the op is checked for Binder.getCallingUid,
            // which outside an incoming binder call is this process's uid. If that allows it, the
            // op is checked again for this uid with opPackageName. Any other package goes through
            // noteProxyOpNoThrow.
            if (currentUid == uid && Objects.equals(currentPackageName, packageName)) {
                val manager = context.getSystemService(AppOpsManager::class.java)!!
                var checkedMode = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName!!)
                if (checkedMode == 0) {
                    checkedMode = manager.checkOpNoThrow(op, uid, context.opPackageName)
                }
                mode = checkedMode
            } else {
                mode = androidx.core.app.AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName!!)
            }
            // 0 is AppOpsManager.MODE_ALLOWED. Any other mode, including ignored and default,
            // gives -2.
            if (mode != 0) {
                return -2
            }
            return 0
        }

        // Returns the given loader. A null loader falls back to the current thread's context class
        // loader, then to the system class loader, so the result is never null.
        @JvmStatic
        fun resolveClassLoader(loader: ClassLoader?): ClassLoader {
            if (loader == null) {
                val contextClassLoader = Thread.currentThread().contextClassLoader
                if (contextClassLoader != null) {
                    return contextClassLoader
                }
                return ClassLoader.getSystemClassLoader()
            }
            return loader
        }

        @JvmStatic
        fun copyVector(vector: androidx.compose.animation.core.AnimationVector): androidx.compose.animation.core.AnimationVector {
            // A new instance with the same values, leaving the input vector unchanged.
            return when (vector) {
                is AnimationVector1D -> AnimationVector1D(vector.value)
                is AnimationVector2D -> AnimationVector2D(vector.v1, vector.v2)
                is AnimationVector3D -> AnimationVector3D(vector.v1, vector.v2, vector.v3)
                is AnimationVector4D -> AnimationVector4D(vector.v1, vector.v2, vector.v3, vector.v4)
                else -> throw IllegalArgumentException("Unknown vector type ${vector.javaClass.name}")
            }
        }

        // Copies until read returns -1 and returns the number of bytes written. Neither stream is
        // closed or flushed, and an IOException from either stream passes to the caller.
        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.copyStreamTo(out: OutputStream): Long {
            // 8192-byte chunks. Each write copies only the count that read returned, so a short
            // last read writes no stale bytes.
            val buffer = ByteArray(8192)
            var read = read(buffer)
            var total = 0L
            while (read >= 0) {
                out.write(buffer, 0, read)
                total += read.toLong()
                read = read(buffer)
            }
            return total
        }

        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): com.google.android.material.shape.CornerTreatment {
            // 1 selects a cut corner; 0 and any other value select a rounded corner.
            return when (cornerFamily) {
                0 -> com.google.android.material.shape.RoundedCornerTreatment()
                1 -> com.google.android.material.shape.CutCornerTreatment()
                else -> com.google.android.material.shape.RoundedCornerTreatment()
            }
        }

        // Equal chars match at once. Otherwise they match only with ignoreCase, comparing
        // case-mapped forms.
        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            // Comparing the lowercase of the uppercase forms also matches pairs whose uppercase
            // forms differ but which fold to the same lowercase letter.
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        // Returns the value stored for key, or null when the key is not set. A key set to null
        // also gives null, so the two cases look the same.
        @JvmStatic
        fun getOrNull(config: androidx.compose.ui.semantics.SemanticsConfiguration, key: androidx.compose.ui.semantics.SemanticsPropertyKey<*>): Any? =
            @Suppress("UNCHECKED_CAST")
            config.getOrElseNullable(key as androidx.compose.ui.semantics.SemanticsPropertyKey<Any?>) { null }

        // Reads the current typography from the composition, so it can only be called during
        // composition. The result is its textStyle with the font size fixed at 15.sp and every
        // other attribute kept.
        @Composable
        @ReadOnlyComposable
        fun resolveTextStyle(): TextStyle =
            LocalTypography.current.textStyle.copy(fontSize = 15.sp)
    }
}
