/*
 * Groups unrelated callbacks in one class whose type, fixed at construction, matters only in f,
 * which picks what to rebuild from a Bundle. The other overrides each do one fixed thing, such as
 * an always-false predicate, an identity text transformation and a sign-preserving curve.
 * Companion helpers append to a caller-owned StringBuilder or list, or null-check arguments, and
 * return results for chaining.
 */
package app.helpers

import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import androidx.camera.core.impl.c3_2
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.regions.Region
import com.apollographql.apollo3.api.x_2
import java.util.ArrayList
import kotlin.jvm.internal.Intrinsics
import p4.b0_2
import p4.e0_2
import v.c0_2

class CallbackHelper(val type: Int) : FrameFilter.Predicate, androidx.compose.ui.graphics.colorspace.i_2,
    VisualTransformation, p4.f_2.a_2<p4.f_2>, c0_2.f_2.a_2, s4.n_2.a_2<Any?> {

    /**
     * Only type is kept; eventTime and value are not stored.
     */
    constructor(eventTime: y4.b_2.a_2, value: Any?, type: Int) : this(type)

    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return false
    }

    override fun b(listener: Any?) {
        // The listener's callbacks for these events do nothing
        listener as y4.b_2
    }

    override fun c(result: TotalCaptureResult): Boolean {
        return c0_2.b(result, true)
    }

    override fun filter(text: AnnotatedString): TransformedText {
        // Text comes back unchanged with an identity offset mapping, so cursor offsets match one
        // to one.
        return TransformedText(text, OffsetMapping.Identity)
    }

    override fun f(bundle: Bundle): p4.f_2 {
        // Type 11 rebuilds a p4.h_2 from the bundle, with absent ints read as -1 and a missing
        // byte array left null; every other type builds an e0_2.
        when (this.type) {
            11 -> {
                val handle: Int = bundle.getInt(p4.h_2.p, -1)
                val sessionId: Int = bundle.getInt(p4.h_2.q, -1)
                val id: Int = bundle.getInt(p4.h_2.r, -1)
                val pluginName: ByteArray? = bundle.getByteArray(p4.h_2.s)
                return p4.h_2(handle, sessionId, id, pluginName)
            }
            else -> {
                s4.a_2.b(bundle.getInt(b0_2.c, -1) == 3)
                // An absent e0_2.o counts as false and picks the no-argument constructor;
                // otherwise e0_2.p, also false when absent, is passed on.
                return (if (bundle.getBoolean(e0_2.o, false)) e0_2(bundle.getBoolean(
                    e0_2.p,
                    false
                )) else e0_2())
            }
        }
    }

    override fun k(d: Double): Double {
        // Works on the magnitude and restores the sign with copySign: linear below 0.04045, a
        // power of 2.4 above. Example: d = -0.5 gives pow(0.5261, 2.4) ≈ 0.214, returned as
        // -0.214.
        val absX: Double = Math.abs(d)
        return Math.copySign(if (absX >= 0.04045) Math.pow(0.9478672985781991 * absX + 0.05213270142180095, 2.4) else absX * 0.07739938080495357, d)
    }

    companion object {
        @JvmStatic
        fun addItemAndCreate(concat: ArrayList<c3_2>, project: c3_2): c3_2 {
            concat.add(project)
            return c3_2()
        }

        /**
         * The caller's builder stays modified, and the returned String holds all of its content,
         * not just the appended part.
         */
        @JvmStatic
        fun appendListWithChar(builder: StringBuilder, value: ArrayList<*>, separator: Char): String {
            builder.append(value)
            builder.append(separator)
            return builder.toString()
        }

        @JvmStatic
        fun appendObjectWithChar(builder: StringBuilder, body: Any?, separator: Char): String {
            builder.append(body)
            builder.append(separator)
            return builder.toString()
        }

        @JvmStatic
        fun appendViewText(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.B())
            return builder.toString()
        }

        @JvmStatic
        fun appendWithChar(builder: StringBuilder, value: x_2, separator: Char): String {
            builder.append(value)
            builder.append(separator)
            return builder.toString()
        }

        /**
         * Int arithmetic wraps: f = 0f, m = 5, k = 31 gives 155, while f = 1f (hash 1065353216), m
         * = 1, k = 31 gives -1333788641.
         */
        @JvmStatic
        fun combineHash(f: Float, m: Int, k: Int): Int {
            return (f.hashCode() + m) * k
        }

        @JvmStatic
        fun concat3(part1: String, part2: String, part3: String): String {
            return part1 + part2 + part3
        }

        @JvmStatic
        fun newBuilderChain(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun newCheckedBuilder(value: String?, expression: String): StringBuilder {
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return StringBuilder()
        }

        @JvmStatic
        fun newIllegalState(first: j8.e_2?, firstName: String, second: com.apollographql.apollo3.api.m_2?, secondName: String, message: String): IllegalStateException {
            // A null first or second throws here; the IllegalStateException is only returned, so
            // the caller must throw it.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            return IllegalStateException(message)
        }

        @JvmStatic
        fun addRegion(first: String?, second: String?, register: ArrayList<Region?>): Region {
            val region: Region = Region(first, second)
            register.add(region)
            return region
        }
    }

}
