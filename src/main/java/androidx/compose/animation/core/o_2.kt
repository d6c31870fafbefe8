/*
 * Groups unrelated static helpers with one Gson object factory. The companion functions are
 * stateless and independent: a descriptor hash, reflective construction through a one-parameter
 * constructor, readable names for resource ids, views and key callbacks, a focus-direction
 * mapping, analytics attribute enrichment, directory creation, text-layout line lookup and a
 * Long-to-Int fold. Only construct belongs to the instance, and it returns a fresh sorted
 * concurrent map on each call.
 */
package androidx.compose.animation.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.ui.platform.LocalContext
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import com.google.gson.internal.ObjectConstructor
import com.rennonix.commonui.AppTypography
import com.rennonix.commonui.AppTypographyLocals
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Implements Gson's ObjectConstructor, so each construct call supplies an empty object for Gson to
 * fill.
 */
open class o_2 : ObjectConstructor<Any> {
    companion object {
        /**
         * Hash combining the serial name, the type parameters, the element names and the element kinds.
         */
        @JvmStatic
        fun A(descriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
            val result = descriptor.serialName.hashCode() * 31 + typeParams.contentHashCode()
            var namesHash = 1
            var remaining = descriptor.elementsCount
            // Both loops visit indices 0 until elementsCount by counting remaining down. With no
            // elements, both partial hashes stay 1.
            while (remaining > 0) {
                val element = descriptor.getElementDescriptor(descriptor.elementsCount - remaining)
                remaining--
                namesHash = namesHash * 31 + element.serialName.hashCode()
            }
            var kindsHash = 1
            remaining = descriptor.elementsCount
            while (remaining > 0) {
                val kind = descriptor.getElementDescriptor(descriptor.elementsCount - remaining).kind
                remaining--
                kindsHash = kindsHash * 31 + kind.hashCode()
            }
            // The terms are combined in a fixed order, so two descriptors with the same element
            // names but different element kinds still differ in the last term.
            return (result * 31 + namesHash) * 31 + kindsHash
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
        fun B(type: Class<*>): Any {
            val declaredConstructors = type.declaredConstructors
            // Returns an instance from the first declared constructor, in getDeclaredConstructors
            // order, that takes exactly one parameter. If none does, the loop falls through to
            // NoSuchElementException. Reflection failures propagate as the declared checked
            // exceptions.
            for (constructor in declaredConstructors) {
                if (constructor.parameterTypes.size == 1) {
                    return constructor.newInstance(null)
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

        @JvmStatic
        fun M(context: Context?, id: Int): String {
            // Falls back to a hex string when there is no context, no resources or no entry for
            // the id. For example, id 255 gives "0xff".
            var name: String? = null
            try {
                if (context != null) {
                    val resources = context.resources
                    if (resources != null) {
                        name = resources.getResourceEntryName(id)
                    }
                }
                if (name == null) {
                    return "0x" + id.toString(16)
                }
                return name
            } catch (e: Resources.NotFoundException) {
                return "0x" + id.toString(16)
            }
        }

        @JvmStatic
        fun P(view: View): String {
            // canonicalName is null for anonymous and local classes, so simpleName covers those.
            return view.javaClass.canonicalName ?: view.javaClass.simpleName
        }

        /**
         * Maps a focus direction to the matching View.FOCUS_* constant.
         */
        @JvmStatic
        fun Q(direction: Int): Int? {
            // Any direction outside 1 to 6 yields null, so callers must handle a missing mapping.
            if (direction == 5) {
                return 33
            }
            if (direction == 6) {
                return 130
            }
            if (direction == 3) {
                return 17
            }
            if (direction == 4) {
                return 66
            }
            if (direction == 1) {
                return 2
            }
            if (direction == 2) {
                return 1
            }
            return null
        }

        @JvmStatic
        fun d(userId: String?, attributes: Map<String, Any?>): Map<String, Any?> {
            // Works on a copy, so the caller's map is unchanged. The three fixed keys replace any
            // caller entries with the same names, and the result is returned as a read-only map.
            val result = attributes.toMutableMap()
            result["app_type"] = "android"
            result["app_source"] = "mobile:android"
            result["user_id"] = userId ?: ""
            return result.toMap()
        }

        @JvmStatic
        fun s(directory: File) {
            // The result of mkdirs is not checked here. The isDirectory test afterwards fails both
            // when creation did not succeed and when the path already exists as a plain file.
            if (!directory.exists()) {
                directory.mkdirs()
            }
            if (!directory.isDirectory) {
                throw IllegalStateException("Check failed.")
            }
        }

        @JvmStatic
        fun v(callback: KeyEvent.Callback?): String? {
            if (callback == null) {
                return null
            }
            // Uses the same naming rule as P, but a null callback gives null instead of a name.
            return callback.javaClass.canonicalName ?: callback.javaClass.simpleName
        }

        /**
         * Line of [offset]; on a line boundary [upstream] selects the line before, otherwise the line after.
         */
        @JvmStatic
        fun x(layout: Layout, offset: Int, upstream: Boolean): Int {
            // Offsets at or before the start are clamped to the first line, and offsets at or past
            // the text end to the last line, before any boundary check.
            if (offset <= 0) {
                return 0
            }
            if (offset >= layout.text.length) {
                return layout.lineCount - 1
            }
            val lineForOffset = layout.getLineForOffset(offset)
            val lineStart = layout.getLineStart(lineForOffset)
            val lineEnd = layout.getLineEnd(lineForOffset)
            if (lineStart == offset || lineEnd == offset) {
                if (lineStart == offset) {
                    if (upstream) {
                        return lineForOffset - 1
                    }
                } else if (!upstream) {
                    return lineForOffset + 1
                }
            }
            return lineForOffset
        }

        @JvmStatic
        fun z(value: Long): Int {
            // XORs the high 32 bits into the low 32 and truncates, the same fold Long.hashCode
            // uses. For example, 0x1_00000001 gives 1 xor 1 = 0.
            return (value xor (value ushr 32)).toInt()
        }
    }

    override fun construct(): Any {
        // Each call returns a new empty map, so constructed objects share no state. Keys are kept
        // in natural order, so they must be mutually Comparable.
        return ConcurrentSkipListMap<Any, Any>()
    }
}
