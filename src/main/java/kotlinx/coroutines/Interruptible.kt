/*
 * Runs a blocking block inside withContext, registering a per-call thread state with the current
 * job before the block and calling its a() after it. An InterruptedException thrown there is
 * rethrown as a CancellationException.
 */
package kotlinx.coroutines

import com.rennonix.permissions.CoroutineJobs
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

public suspend fun <T> runInterruptible(context: CoroutineContext, block: () -> T): T =
    withContext(context) {
        try {
            val job = CoroutineJobs.jobOf(coroutineContext)
            val threadState = f2_2(job)
            threadState.m = if (job is o1_2) job.Q(true, true, threadState)
            else job.u0(true, true, threadState::b)
            val stateUpdater = f2_2.n
            // Spins until the state settles. A zero state is confirmed by compare-and-set and
            // re-read if another thread changed it in between. A nonzero state other than 2 or 3
            // is passed to f2_2.c.
            while (true) {
                val state = stateUpdater.get(threadState)
                if (state != 0) {
                    if (state != 2 && state != 3) {
                        f2_2.c(state)
                    }
                } else if (!stateUpdater.compareAndSet(threadState, state, 0)) {
                    continue
                }
                break
            }
            try {
                block()
            } finally {
                // In finally, so a() runs whether block returns or throws.
                threadState.a()
            }
        } catch (e: InterruptedException) {
            val interrupted = CancellationException("Blocking call was interrupted due to parent cancellation")
            // The original interrupt is kept as the cause of the cancellation.
            interrupted.initCause(e)
            throw interrupted
        }
    }
