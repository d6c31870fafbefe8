package androidx.activity

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.p2_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.w3_2
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.timber.SentryTimberIntegration
import io.sentry.o3_2

/**
 * Shared implementation of several callback interfaces; [c] selects the behaviour.
 */
public class b_2(@JvmField public val c: Int) :
    s4.n_2.a_2<Any?>,
    o3_2.a_2<SentryAndroidOptions>,
    v4.f_2,
    io.sentry.util.f_2.a_2<Any>,
    io.sentry.android.core.util.a_2.a_3<Any?>,
    p4.f_2.a_2<p4.f_2> {

    /**
     * Always selects behaviour 16; all three arguments are ignored.
     */
    public constructor(event: y4.b_2.a_2?, info: h5.o_2?, data: h5.r_2?) : this(16)

    /**
     * Only type selects the behaviour; event and payload are discarded.
     */
    public constructor(event: y4.b_2.a_2?, payload: Any?, type: Int) : this(type)

    public override fun a(context: Context): Any? {
        // Any Throwable, such as an unknown package name, yields null instead of propagating.
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Throwable) {
            null
        }
    }

    public override fun b(target: Any?) {
        // Selector 5 calls m() on the target; every other selector only casts, so a wrong target
        // type throws ClassCastException and nothing else happens.
        when (c) {
            5 -> (target as p4.a0_2.c_2).m()
            else -> target as y4.b_2
        }
    }

    public override fun c(spec: u4.i_2): String {
        return when (c) {
            // Selector 7 passes the URI text of spec.a with "?" to q_2.I0.
            7 -> {
                val uri = spec.a.toString()
                kotlin.text.q_2.I0(uri, "?")
            }
            else -> spec.h ?: spec.a.toString()
        }
    }

    /**
     * Adds the Timber integration to the Sentry options.
     */
    public override fun d(options: SentryAndroidOptions) {
        // The two levels are the thresholds for events and breadcrumbs: ERROR and above become
        // events, DEBUG and above become breadcrumbs.
        options.addIntegration(SentryTimberIntegration(SentryLevel.ERROR, SentryLevel.DEBUG))
    }

    public override fun f(bundle: Bundle): p4.f_2 {
        when (c) {
            11 -> {
                // Rebuilds a p4.n_2 from its bundled fields; byte arrays sit under indexed keys.
                var index = 0
                val defaults = p4.n_2.S
                val builder = p4.n_2.a_2()
                // Set before any getParcelable call so bundled parcelables resolve through this
                // class loader; without it unmarshalling can fail with ClassNotFoundException.
                bundle.classLoader = s4.c_2::class.java.classLoader
                // Each missing key falls back to the matching field of the defaults instance
                // p4.n_2.S.
                builder.a = bundle.getString(p4.n_2.T) ?: defaults.c
                builder.b = bundle.getString(p4.n_2.U) ?: defaults.l
                builder.c = bundle.getString(p4.n_2.V) ?: defaults.m
                builder.d = bundle.getInt(p4.n_2.W, defaults.n)
                builder.e = bundle.getInt(p4.n_2.X, defaults.o)
                builder.f = bundle.getInt(p4.n_2.Y, defaults.p)
                builder.g = bundle.getInt(p4.n_2.Z, defaults.q)
                builder.h = bundle.getString(p4.n_2.a0) ?: defaults.s
                builder.i = bundle.getParcelable<p4.u_2>(p4.n_2.b0) ?: defaults.t
                builder.j = bundle.getString(p4.n_2.c0) ?: defaults.u
                builder.k = bundle.getString(p4.n_2.d0) ?: defaults.v
                builder.l = bundle.getInt(p4.n_2.e0, defaults.w)
                val chunks = ArrayList<ByteArray>()
                while (true) {
                    // Keys are the base key, an underscore and the index in base 36: index 0 gives
                    // "_0", 10 gives "_a", 36 gives "_10". Reading stops at the first missing
                    // index, so chunks after a gap are never read.
                    val chunk = bundle.getByteArray(p4.n_2.f0 + "_" + Integer.toString(index, 36))
                    if (chunk == null) {
                        // With no chunk present this is an empty list, never null.
                        builder.m = chunks
                        // No default here: absent means null.
                        builder.n = bundle.getParcelable<p4.k_2>(p4.n_2.g0)
                        builder.o = bundle.getLong(p4.n_2.h0, defaults.z)
                        builder.p = bundle.getInt(p4.n_2.i0, defaults.A)
                        builder.q = bundle.getInt(p4.n_2.j0, defaults.B)
                        builder.r = bundle.getFloat(p4.n_2.k0, defaults.C)
                        builder.s = bundle.getInt(p4.n_2.l0, defaults.D)
                        builder.t = bundle.getFloat(p4.n_2.m0, defaults.E)
                        // No default here: absent means null.
                        builder.u = bundle.getByteArray(p4.n_2.n0)
                        builder.v = bundle.getInt(p4.n_2.o0, defaults.G)
                        val nestedBundle = bundle.getBundle(p4.n_2.p0)
                        // When the nested bundle is absent, builder.w is left unset.
                        if (nestedBundle != null) {
                            builder.w = p4.h_2.t.f(nestedBundle) as p4.h_2
                        }
                        builder.x = bundle.getInt(p4.n_2.q0, defaults.I)
                        builder.y = bundle.getInt(p4.n_2.r0, defaults.J)
                        builder.z = bundle.getInt(p4.n_2.s0, defaults.K)
                        builder.A = bundle.getInt(p4.n_2.t0, defaults.L)
                        builder.B = bundle.getInt(p4.n_2.u0, defaults.M)
                        builder.C = bundle.getInt(p4.n_2.v0, defaults.N)
                        builder.D = bundle.getInt(p4.n_2.x0, defaults.O)
                        builder.E = bundle.getInt(p4.n_2.y0, defaults.P)
                        builder.F = bundle.getInt(p4.n_2.w0, defaults.Q)
                        return p4.n_2(builder)
                    }
                    chunks.add(chunk)
                    index++
                }
            }
            else -> {
                // Rebuilds a p4.f0_2.c_2 from its bundled fields.
                val itemBundle = bundle.getBundle(p4.f0_2.c_2.E)
                // A missing item bundle falls back to p4.q_2.q.
                val item = if (itemBundle != null) p4.q_2.w.f(itemBundle) as p4.q_2 else p4.q_2.q
                // -9223372036854775807 is Long.MIN_VALUE + 1; every absent time field gets this
                // value.
                val firstTime = bundle.getLong(p4.f0_2.c_2.F, -9223372036854775807L)
                val secondTime = bundle.getLong(p4.f0_2.c_2.G, -9223372036854775807L)
                val thirdTime = bundle.getLong(p4.f0_2.c_2.H, -9223372036854775807L)
                val firstFlag = bundle.getBoolean(p4.f0_2.c_2.I, false)
                val secondFlag = bundle.getBoolean(p4.f0_2.c_2.J, false)
                val configBundle = bundle.getBundle(p4.f0_2.c_2.K)
                // config stays null when its bundle is absent.
                val config = if (configBundle != null) p4.q_2.d_2.v.f(configBundle) as p4.q_2.d_2 else null
                val extraFlag = bundle.getBoolean(p4.f0_2.c_2.L, false)
                val firstOffset = bundle.getLong(p4.f0_2.c_2.M, 0L)
                val fourthTime = bundle.getLong(p4.f0_2.c_2.N, -9223372036854775807L)
                val firstIndex = bundle.getInt(p4.f0_2.c_2.O, 0)
                val lastIndex = bundle.getInt(p4.f0_2.c_2.P, 0)
                val secondOffset = bundle.getLong(p4.f0_2.c_2.Q, 0L)
                val result = p4.f0_2.c_2()
                // Arguments are positional, so their order must match the parameter list of b.
                result.b(
                    p4.f0_2.c_2.C, item, null, firstTime, secondTime, thirdTime, firstFlag, secondFlag,
                    config, firstOffset, fourthTime, firstIndex, lastIndex, secondOffset
                )
                // extraFlag is not among b's arguments, so it is assigned after b.
                result.v = extraFlag
                return result
            }
        }
    }

    /**
     * Builds a 16-character id from 8 random bytes.
     */
    public override fun g(): Any {
        val random = io.sentry.util.k_2.a()
        val bytes = ByteArray(8)
        random.b(bytes)
        // Forces the high nibble of byte 6 to 4 while keeping the low nibble, e.g. 0xA7 becomes
        // 0x47, the version-4 marker used by UUIDs.
        bytes[6] = ((bytes[6].toInt() and 0xf) or 0x40).toByte()
        var value = 0L
        for (i in 0 until 8) {
            // Packs the bytes big-endian; the 0xff mask stops sign extension, so byte -1 adds 0xff
            // rather than setting all higher bits.
            value = (value shl 8) or (bytes[i].toLong() and 0xffL)
        }
        val chars = CharArray(16)
        io.sentry.util.o_2.a(chars, value)
        return String(chars)
    }

    public companion object {
        @JvmStatic
        public fun e(
            value: Long,
            policy: p2_2<androidx.compose.ui.graphics.u_2>
        ): t1_2<androidx.compose.ui.graphics.u_2> {
            return androidx.compose.animation.core.o_2.F(androidx.compose.ui.graphics.u_2(value), policy)
        }

        @JvmStatic
        public fun h(number: Int, prefix: String, suffix: String?): String {
            // A null suffix is appended as the text "null".
            return StringBuilder(prefix).append(number).append(suffix).toString()
        }

        @JvmStatic
        public fun i(builder: StringBuilder, number: Int, suffix: Char): String {
            builder.append(number)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        public fun j(builder: StringBuilder, flag: Boolean, suffix: Char): String {
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        public fun k(number: Long, prefix: String, suffix: String?): StringBuilder {
            // Returns the builder instead of a String so the caller can keep appending.
            return StringBuilder(prefix).append(number).append(suffix)
        }

        @JvmStatic
        public fun l(builder: StringBuilder, number: Int, first: String?, second: String?, third: String?) {
            // Appends to the caller's builder; nothing is cleared before or after.
            builder.append(number)
            builder.append(first)
            builder.append(second)
            builder.append(third)
            // Even if w3_2.c returns, the throw below ends the call, so l never completes
            // normally.
            w3_2.c(builder.toString())
            // w3_2.c is not expected to return
            throw NullPointerException()
        }

        @JvmStatic
        public fun m(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            // Null arguments are appended as "null"; the caller reads the result from its own
            // builder.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }
    }
}
