/*
 * Serializes uploads: callers enqueue session ids, and one daemon coroutine runs each id's upload
 * job in turn. After an upload it signals every channel registered for that id. The active id set
 * and the map of waiting channels are shared state guarded by a mutex in enqueue and dequeue, and
 * a conflated channel carries wake-ups so the daemon sleeps while the set is empty.
 */
package com.rennonix.fileuploading

import com.rennonix.fileuploading.internal.UploadJobFactory
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class FileUploadJobQueue(
    private val scope: CoroutineScope,
    private val videoFileUploadJobFactory: UploadJobFactory
) : UploadJobStore {
  private val mutex = Mutex()
  private val activeUploadIds = mutableSetOf<UUID>()
  private val pendingItemsByUpload = mutableMapOf<UUID, MutableList<Channel<Unit>>>()
  /**
   * Conflated, so several enqueues before the daemon wakes collapse into one wake-up, and the
   * loops recheck the set after each receive.
   */
  private val queueChannel = Channel<Unit>(Channel.CONFLATED)

  private val daemonJob =
      scope.launch(CoroutineName("file-upload-daemon")) {
        while (true) {
          while (activeUploadIds.isEmpty()) {
            queueChannel.receive()
          }

          val (uuid, items) = dequeue()
          val job = videoFileUploadJobFactory.create(uuid)
          job.runUpload()

          // Each caller that passed a channel for this id is notified once runUpload returns.
          items.forEach { item -> item.send(Unit) }
        }
      }

  /**
   *  Do not call this unless you are sure you know what you're doing.
   */
  override suspend fun dequeue(): Pair<UUID, List<Channel<Unit>>> {
    mutex.withLock {
      // The set keeps insertion order, so the oldest id runs first; first() throws on an empty
      // set, which is why the daemon waits until the set is non-empty.
      val first = activeUploadIds.first()
      activeUploadIds.remove(first)
      return first to checkNotNull(pendingItemsByUpload.remove(first)).toList()
    }
  }

  /**
   *  Do not call this unless you are sure you know what you're doing.
   */
  suspend fun enqueueInternal(uuid: UUID, item: Channel<Unit>? = null) {
    mutex.withLock {
      activeUploadIds.add(uuid)
      // Re-enqueueing an id that is already waiting keeps one entry, so the file uploads once and
      // all its channels share that signal.
      if (!pendingItemsByUpload.containsKey(uuid)) {
        pendingItemsByUpload[uuid] = mutableListOf()
      }
      item?.let { checkNotNull(pendingItemsByUpload[uuid]).add(it) }
    }

    queueChannel.send(Unit)
  }

  override suspend fun enqueue(uuid: UUID) = enqueueInternal(uuid)

  override suspend fun awaitNextJob() {
    while (activeUploadIds.isEmpty()) queueChannel.receive()
    // Hand the wake-up back so the daemon still receives it.
    queueChannel.trySend(Unit)
  }

  override fun removeJob(uuid: UUID) {
    activeUploadIds.remove(uuid)
    pendingItemsByUpload.remove(uuid)
  }

  override fun clearAll() {
    activeUploadIds.clear()
    pendingItemsByUpload.clear()
  }
}
