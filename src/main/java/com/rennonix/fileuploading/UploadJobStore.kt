/*
 * Contract for the upload queue: enqueue ids, wait for and take the next one, or drop ids.
 */
package com.rennonix.fileuploading

import java.util.UUID
import kotlinx.coroutines.channels.Channel

interface UploadJobStore {
  suspend fun awaitNextJob()
  suspend fun dequeue(): Pair<UUID, List<Channel<Unit>>>
  suspend fun enqueue(uuid: UUID)
  fun removeJob(uuid: UUID)
  fun clearAll()
}
