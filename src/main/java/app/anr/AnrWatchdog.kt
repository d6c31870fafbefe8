package app.anr

import android.os.Handler
import app.telemetry.LogSource
import app.telemetry.TelemetryState

class AnrWatchdog(val handler: Handler) : Runnable {
    var stopped = false

    override fun run() {
        while (!Thread.interrupted() && !stopped) {
            try {
                val token = PingToken()
                // The lock is taken before posting, so the main thread's synchronized run() cannot
                // notify until wait() has released the monitor, and no reply is lost.
                synchronized(token) {
                    // Handler.post returns false once the looper is quitting, and then the
                    // watchdog stops for good.
                    if (!handler.post(token)) return
                    // Ping the main thread and wait for up to 5 seconds for a response.
                    (token as Object).wait(5000L)
                    if (!token.responded) {
                        // ANR detected.
                        TelemetryState.sink.logError(
                            "Application Not Responding", LogSource.SOURCE, AnrException().apply {
                                // Reports the main thread's stack at detection time, not the
                                // watchdog's.
                                stackTrace = handler.looper.thread.stackTrace
                            }, emptyMap()
                        )
                        (token as Object).wait() // Resume once the main thread responds i.e. no longer ANRing.
                    }
                }
                Thread.sleep(500L)
            } catch (e: InterruptedException) {
                // An interrupt, including one during either wait, ends the watchdog.
                break
            }
        }
    }

    class PingToken : Runnable {
        var responded: Boolean = false
        @Synchronized
        override fun run() {
            responded = true
            (this as Object).notifyAll() // Notify the watchdog thread that we have responded.
        }
    }

}
