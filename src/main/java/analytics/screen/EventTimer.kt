package analytics.screen

import timer.TimerCallback
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The screen trackers' timer: keeps at most one pending firing on the given executor. Scheduling
 * again replaces the pending firing, and cancel drops it.
 */
class EventTimer(private val executor: ScheduledExecutorService) {

    private var pending: ScheduledFuture<*>? = null

    /**
     * Fires [callback] once on the executor after [delaySeconds] seconds.
     */
    @Synchronized
    fun schedule(delaySeconds: Long, callback: TimerCallback) {
        pending?.cancel(false)
        pending = executor.schedule({ callback.onTimerFired() }, delaySeconds, TimeUnit.SECONDS)
    }

    /**
     * Drops the pending firing, if any; one already running is not interrupted.
     */
    @Synchronized
    fun cancel() {
        pending?.cancel(false)
        pending = null
    }
}
