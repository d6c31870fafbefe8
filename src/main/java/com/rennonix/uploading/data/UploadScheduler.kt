/*
 * Runs uploads one at a time. Callers enqueue a session id, and one daemon coroutine, launched at
 * construction, takes pending ids in turn, runs an upload job for each and then signals every
 * channel registered for that id. Enqueuing an id that is already pending merges into one run, but
 * every registered channel is still signalled. submit enqueues and suspends until its id has been
 * processed.
 */
package com.rennonix.uploading.data

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID

class UploadScheduler(
    scope: CoroutineScope,
    private val hlsUploadJobFactory: UploadJobFactory,
) {
    private val pendingIds: MutableSet<UUID> = mutableSetOf()
    private val segmentsById = mutableMapOf<UUID, MutableList<Channel<Unit>>>()
    private val mutex = Mutex()
    private val requests = Channel<Unit>(Channel.CONFLATED)

    init {
        scope.launch(CoroutineName("upload-daemon")) { drainQueue() }
    }

    // Runs queued uploads one at a time and notifies every waiter of the finished id.
    private suspend fun drainQueue() {
        while (true) {
            // Conflated sends can collapse into one wake-up, so the loop checks pendingIds again
            // instead of counting signals.
            while (pendingIds.isEmpty()) {
                requests.receive()
            }

            val (key, bcsSet) = takeNextUpload()
            hlsUploadJobFactory.createJob(key).runUpload()

            // Waiters are released only after runUpload returns.
            for (bcs in bcsSet) {
                bcs.send(Unit)
            }
        }
    }

    suspend fun takeNextUpload() = mutex.withLock {
        val item = pendingIds.first()
        pendingIds.remove(item)
        // enqueue creates a list for every id it adds, and both collections change together under
        // the mutex, so the entry exists here.
        val bcsSet = checkNotNull(segmentsById.remove(item))
        item to bcsSet.toList()
    }

    suspend fun enqueue(item: UUID, channel: Channel<Unit>?) {
        mutex.withLock {
            pendingIds.add(item)
            if (item !in segmentsById) {
                segmentsById[item] = mutableListOf()
            }
            channel?.let { checkNotNull(segmentsById[item]).add(it) }
        }

        // The conflated channel never suspends the sender, and the signal is sent after the lock
        // is released.
        requests.send(Unit)
    }

    suspend fun submit(item: UUID) {
        val bcs = Channel<Unit>(Channel.CONFLATED)
        enqueue(item, bcs)
        bcs.receive()
    }
}
