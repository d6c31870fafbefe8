/*
 * Implements media3 listener events, media3 cache key building, Sentry options configuration and a
 * Sentry lazy evaluator in one class. The Int selector c chooses what invoke, buildCacheKey and f
 * do. The two analytics constructors only set c, either to 16 or to the given type. configure,
 * evaluate and a ignore c. The companion adds a Compose colour-state factory and StringBuilder
 * helpers.
 */
package androidx.activity

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.timber.SentryTimberIntegration
import io.sentry.Sentry

/**
 * Shared implementation of several callback interfaces; [c] selects the behaviour.
 */
public class b_2(@JvmField public val c: Int) :
    androidx.media3.common.util.ListenerSet.Event<Any>,
    Sentry.OptionsConfiguration<SentryAndroidOptions>,
    androidx.media3.datasource.cache.CacheKeyFactory,
    io.sentry.util.LazyEvaluator.Evaluator<Any> {

    /**
     * All three arguments are dropped and c is fixed at 16, which is neither 5 nor 7 nor 11. So
     * invoke only casts, buildCacheKey uses the key-or-URI branch, and f rebuilds a
     * Timeline.Window.
     */
    public constructor(
        event: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime?,
        info: androidx.media3.exoplayer.source.LoadEventInfo?,
        data: androidx.media3.exoplayer.source.MediaLoadData?
    ) : this(16)

    /**
     * The event time and payload are dropped and type becomes the selector, so type 5 makes invoke
     * call onRenderedFirstFrame.
     */
    public constructor(event: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime?, payload: Any?, type: Int) : this(type)

    /**
     * Looks up package info for the context's own package with flags 0. Any Throwable, such as a
     * missing package, yields null instead of propagating.
     */
    public fun a(context: Context): Any? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Throwable) {
            null
        }
    }

    public override fun invoke(target: Any) {
        // Selector 5 tells the listener that the first frame was rendered; every other selector
        // only casts, so a wrong target type throws ClassCastException and nothing else happens.
        when (c) {
            5 -> (target as androidx.media3.common.Player.Listener).onRenderedFirstFrame()
            else -> target as androidx.media3.exoplayer.analytics.AnalyticsListener
        }
    }

    public override fun buildCacheKey(spec: androidx.media3.datasource.DataSpec): String {
        return when (c) {
            // Selector 7 keys on the URI text without its query.
            7 -> {
                val uri = spec.uri.toString()
                // If there is no "?", the whole string is kept, e.g. "a/b.mp4?t=1" gives "a/b.mp4"
                // and "a/b.mp4" stays as it is.
                uri.substringBefore("?")
            }
            else -> spec.key ?: spec.uri.toString()
        }
    }

    /**
     * Adds the Timber integration to the Sentry options.
     */
    public override fun configure(options: SentryAndroidOptions) {
        // The first level is the minimum for Sentry events and the second the minimum for
        // breadcrumbs, so DEBUG and INFO logs become breadcrumbs only.
        options.addIntegration(SentryTimberIntegration(SentryLevel.ERROR, SentryLevel.DEBUG))
    }

    /**
     * Only selector 11 rebuilds a Format; any other c, including 16, rebuilds a Window. The bundle
     * must hold that type's fields.
     */
    public fun f(bundle: Bundle): Any {
        return when (c) {
            // Rebuilds a media format from its bundled fields.
            11 -> androidx.media3.common.Format.fromBundle(bundle)
            // Rebuilds a timeline window from its bundled fields.
            else -> androidx.media3.common.Timeline.Window.fromBundle(bundle)
        }
    }

    /**
     * Builds a 16-character id from 8 random bytes.
     */
    public override fun evaluate(): Any {
        val random = io.sentry.util.SentryRandom.current()
        val bytes = ByteArray(8)
        random.nextBytes(bytes)
        // Keeps the low four bits of byte 6 and sets 0x40, so the 13th hex digit of the result is
        // always 4.
        bytes[6] = ((bytes[6].toInt() and 0xf) or 0x40).toByte()
        var value = 0L
        for (i in 0 until 8) {
            // Masking with 0xff stops sign extension: a byte of -1 adds 255, not a negative long
            // that would set every higher bit. Eight bytes fill all 64 bits, with byte 0 in the
            // top position.
            value = (value shl 8) or (bytes[i].toLong() and 0xffL)
        }
        // 16 lowercase hex digits, zero-padded.
        return java.lang.Long.toHexString(value).padStart(16, '0')
    }

    public companion object {
        @JvmStatic
        public fun e(
            value: Long,
            policy: SnapshotMutationPolicy<Color>
        ): MutableState<Color> {
            // The Long is reinterpreted as the unsigned packed colour value, and the policy
            // decides which writes count as changes.
            return mutableStateOf(Color(value.toULong()), policy)
        }

        @JvmStatic
        public fun h(number: Int, prefix: String, suffix: String?): String {
            // A null suffix is appended as "null", e.g. h(3, "n=", null) gives "n=3null".
            return StringBuilder(prefix).append(number).append(suffix).toString()
        }

        @JvmStatic
        public fun i(builder: StringBuilder, number: Int, suffix: Char): String {
            // This appends to the caller's builder, so the caller sees the added text as well as
            // the returned string.
            builder.append(number)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        public fun j(builder: StringBuilder, flag: Boolean, suffix: Char): String {
            // The flag is written as "true" or "false".
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        public fun k(number: Long, prefix: String, suffix: String?): StringBuilder {
            // The builder is returned unfinished so the caller can keep appending.
            return StringBuilder(prefix).append(number).append(suffix)
        }

        @JvmStatic
        public fun l(builder: StringBuilder, number: Int, first: String?, second: String?, third: String?) {
            // The exception message is whatever the builder already held plus these four pieces,
            // with null strings shown as "null".
            builder.append(number)
            builder.append(first)
            builder.append(second)
            builder.append(third)
            // l never completes normally.
            throw IllegalStateException(builder.toString())
        }

        @JvmStatic
        public fun m(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            // This returns nothing, so its only effect is the text added to the caller's builder.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }
    }
}
