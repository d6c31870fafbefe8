/*
 * A timeout task that, when run, hands a g2_2 exception naming itself as the job to x. The message
 * is the diagnostics text when m0_2.b(m) returns an n0_2, and otherwise names the timeout in
 * milliseconds.
 */
package kotlinx.coroutines

import kotlinx.coroutines.internal.w_2
import support.SharedFunctions
import kotlin.coroutines.Continuation
import kotlin.time.DurationUnit

class h2_2<U, in T : U>(
    @JvmField val o: Long,
    continuation: Continuation<U>
) : w_2<T>(continuation, continuation.context), Runnable {

    override fun run() {
        val delay = m0_2.b(m)
        val diagnostics = if (delay is n0_2) delay else null
        val timeMillis = this.o
        var message: String? = null
        if (diagnostics != null) {
            SharedFunctions.toDuration(timeMillis, DurationUnit.MILLISECONDS)
            message = diagnostics.f0()
        }
        x(
            g2_2(
                message ?: "Timed out waiting for $timeMillis ms",
                this
            )
        )
    }

    /**
     * Appends the timeout to the debug text, for example (timeMillis=500).
     */
    override fun V(): String = super.V() + "(timeMillis=" + o + ")"
}
