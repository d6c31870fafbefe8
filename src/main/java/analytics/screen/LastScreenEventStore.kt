package analytics.screen

import app.event.ScreenEvent
import storage.EventStore

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock

public class LastScreenEventStore(
    public val storage: EventStore
) {
    public val cacheKey = "lastScreenEvents"
    public var lastEvent: ScreenEvent? = null
    /**
     * A single thread runs submitted tasks one at a time, in submission order.
     */
    public val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * This is a fair lock, so waiting threads acquire it in arrival order. ScreenTracker reads
     * lastEvent under it.
     */
    public val lock = ReentrantLock(true)
}
