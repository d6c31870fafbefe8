/*
 * Turns a task's Bundle result into a registration string or an IOException, and also acts as a
 * consent provider whose consent is always GRANTED and whose setter, listener registration and
 * reset do nothing. The companion object gathers separate static helpers. They make read-only
 * copies of lists and maps, convert a Long read as unsigned to Double, check arguments, build
 * Compose text styles and a rotation modifier, compute a contrast ratio and start a flow-combining
 * coroutine. The helpers share no state with each other or with the instance.
 */
package app.helpers2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.text.TextStyle
import colors.ColorMath
import com.google.android.gms.tasks.Task
import com.rennonix.commonui.AppTheme
import consent.ConsentListener
import consent.ConsentState
import coroutines.CoroutineStarter
import enums.EnumEntryList
import io.sentry.android.core.s0_2
import java.io.IOException
import java.util.Collections
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.flow.internal.n_2
import kotlinx.coroutines.flow.internal.p_2
import kotlinx.coroutines.flow.x0_2
import kotlinx.serialization.internal.n0_2
import privacy.ConsentProvider
import tasks.TaskResultMapper

class EnumEntriesFactory : ConsentProvider, TaskResultMapper {
    @Throws(IOException::class)
    public override fun map(task: Task<*>): Any {
        // A null result means no response arrived, which is reported as SERVICE_NOT_AVAILABLE.
        val bundle = task.result as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // The keys are checked in a fixed order: registration_id, then unregistered, then error.
        // The first one present decides the outcome, so a bundle holding both an id and an error
        // still returns the id.
        val registrationId = bundle.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = bundle.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }

        val error: String? = bundle.getString("error")
        // The error value "RST" becomes INSTANCE_ID_RESET, and any other non-null error string
        // becomes the exception message unchanged.
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }

        if (error != null) {
            throw IOException(error)
        }
        // A bundle with none of the expected keys is logged with a fresh Throwable for a stack
        // trace, then treated as service unavailable. The capacity 21 is the length of "Unexpected
        // response: ".
        val valueOf = bundle.toString()
        s0_2.f(
            "FirebaseInstanceId",
            StringBuilder(valueOf.length + 21).append("Unexpected response: ").append(valueOf).toString(),
            Throwable()
        )
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun reset() {

    }

    /**
     * setConsent and registerListener ignore their arguments, so the state never changes and
     * listeners are never called.
     */
    override fun getConsent(): ConsentState {
        return ConsentState.GRANTED
    }

    override fun setConsent(state: ConsentState) {

    }

    override fun registerListener(listener: ConsentListener) {

    }

    companion object {
        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>): EnumEntryList<Enum<*>> {
            return EnumEntryList(entries)
        }

        @JvmStatic
        fun <T> immutableList(list: List<T>): List<T> {
            // An empty input gives listOf(), and one element gives a single-element list. Larger
            // inputs are copied with toMutableList before being wrapped, so later changes to the
            // caller's list do not show through.
            return when (list.size) {
                0 -> listOf()
                1 -> listOf(list.single())
                else -> Collections.unmodifiableList(list.toMutableList())
            }
        }

        @JvmStatic
        fun <K, V> immutableMap(map: Map<K, V>): Map<K, V> {
            // The map follows the same size cases as immutableList: an empty map, a one-entry map
            // rebuilt from its first entry, or a copied map wrapped as unmodifiable.
            return when (map.size) {
                0 -> mapOf()
                1 -> {
                    val entry = map.entries.first()
                    mapOf(entry.key to entry.value)
                }

                else -> Collections.unmodifiableMap(map.toMutableMap())
            }
        }

        @JvmStatic
        fun unsignedToDouble(l: Long): Double {
            // Reads l as unsigned 64-bit by splitting off the low 11 bits, so the high part fits
            // in a double's 53-bit mantissa. For example, -1L gives (2^53-1)*2048 + 2047, about
            // 1.8446744073709552E19.
            return (l ushr 11).toDouble() * 2048.0 + (l and 2047).toDouble()
        }

        @JvmStatic
        fun require(boolean: Boolean) {
            // Throws an IllegalArgumentException with no message.
            if (!boolean) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        @Composable
        fun smallTextStyle(): TextStyle {
            // This reads CompositionLocals, so it can only be called during composition;
            // bodyTextStyle has the same requirement.
            val typography = AppTheme.LocalTypography.current.sans
            return typography.copy(
                fontSize = n0_2.h(14),
                color = AppTheme.LocalColors.current.getColorSlot11()
            )
        }

        @JvmStatic
        @Composable
        fun bodyTextStyle(): TextStyle {
            val typography = AppTheme.LocalTypography.current.sansMedium
            return typography.copy(
                fontSize = n0_2.h(16),
                color = AppTheme.LocalColors.current.getColorSlot10()
            )
        }

        @JvmStatic
        fun Modifier.EnvironmentPreference(degrees: Float): Modifier {
            // A zero angle returns the receiver unchanged, so no graphics layer is added.
            return if (degrees == 0f) this else this.graphicsLayer(rotationZ = degrees)
        }

        @JvmStatic
        fun contrastRatio(c1: Long, c1Alpha: Float, c2: Long, onBackground: Long): Float {
            // The result of u_2.b(c1Alpha, c1) is composited over onBackground to form the
            // effective background, and c2 is then composited over that. Each luminance gets 0.05
            // added, and dividing larger by smaller keeps the ratio at 1 or more. For example,
            // luminances of 1.0 and 0.0 give 1.05/0.05 = 21.
            val newBackground = ColorMath.composite(u_2.b(c1Alpha, c1), onBackground)
            val c2Lum = ColorMath.luminance(ColorMath.composite(c2, newBackground)) + 0.05f
            val newBackgroundLum = ColorMath.luminance(newBackground) + 0.05f
            return max(c2Lum, newBackgroundLum) / min(c2Lum, newBackgroundLum)
        }

        // Runs the combining block inside a new flow coroutine started on the caller's continuation.
        @JvmStatic
        suspend fun collectFlow(source: g_2<*>, other: Array<f_2<*>>, sourceObject: Function3<*, *, *, *>) {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val scope = p_2<Any?>(continuation, continuation.context)
                CoroutineStarter.startOrReturn(scope, scope, n_2(other, x0_2.c, sourceObject, source, null))
            }
        }
    }

}
