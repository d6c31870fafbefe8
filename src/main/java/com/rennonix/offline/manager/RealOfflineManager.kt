/*
 * Tracks an offline status for each video and drives the work that makes videos available offline.
 * setOffline sends ids through a shared flow to a run loop started in initialize. That loop
 * launches one ensureOffline coroutine per id. Each coroutine records a status, starts every
 * OfflineStatusSource, and waits for the media download, with at most three downloads at a time.
 * All of these coroutines share the FlowMap of statuses, and observers read it joined with the
 * offline video list.
 */
package com.rennonix.offline.manager

import com.rennonix.commonnet.NetworkMonitor
import com.rennonix.offline.core.OfflineStatusSource
import com.rennonix.offline.manager.internal.FlowMap
import com.rennonix.videos.media.data.DownloadStatus
import com.rennonix.videos.media.data.VideosMediaRepository
import com.rennonix.videos.metadata.data.OfflineVideosListProvider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import timber.log.Timber

class RealOfflineManager(
  private val supportsOfflineItems: Set<@JvmSuppressWildcards OfflineStatusSource>,
  private val videosMediaRepository: VideosMediaRepository,
  private val offlineVideosListProvider: OfflineVideosListProvider,
  private val networkManager: NetworkMonitor,
) : OfflineManager {
  /**
   * Everything launched here runs on the IO dispatcher, in a scope that is independent of
   * whichever suspending caller triggered the work.
   */
  private val scope = CoroutineScope(Dispatchers.IO)

  private val statuses = FlowMap<String, OfflineStatus>(0)
  /**
   * The buffer of 2 * 3 + 1 = 7 lets setOffline emit without suspending while the run loop is
   * busy. Before initialize starts a collector, emitted ids are dropped.
   */
  private val syncRequests =
    MutableSharedFlow<String>(extraBufferCapacity = MAX_CONCURRENT_VIDEO_SYNC * 2 + 1)
  /**
   * Limits concurrent media downloads to three. Any further ensureOffline coroutines wait inside
   * awaitSyncStatus.
   */
  private val syncSemaphore = Semaphore(permits = MAX_CONCURRENT_VIDEO_SYNC)

  override fun observeOfflineVideos(): Flow<List<OfflineVideo>> {
    // Rebuilds the list whenever either the video store or the status map changes. A video appears
    // only if it has a status entry.
    return combine(offlineVideosListProvider.getStore(), statuses.entriesFlow) { allVideos, offlineStatuses
      ->
      val allVideosMap = allVideos.associateBy { it.id }
      offlineStatuses
        .mapNotNull { (videoId, status) ->
          val video = allVideosMap[videoId]
          // Example: if an id has a status but its video is missing from the store, a Failed or
          // Offline status is dropped, and any other status throws inside the flow.
          when {
            video != null -> OfflineVideo(video, status)

            // A video missing from the list is only expected while its status is one of these;
            // such entries are skipped.
            status == OfflineStatus.Failed -> null
            status == OfflineStatus.Offline -> null
            else -> error("Check failed.")
          }
        }
    }
      .distinctUntilChanged()
  }

  override fun initialize() {
    // These are three independent coroutines: an initial full sync, a resync on network changes,
    // and the request run loop.
    scope.launch(CoroutineName("initial-offline-sync")) {
      sync()
    }
    scope.launch(CoroutineName("network-available-sync-trigger")) {
      // Every emission triggers a full sync whatever its value, because the collector ignores the
      // value.
      networkManager
        .getNetworkAvailableFlow()
        .collect {
          // If we come back online, then ensure all of our offline videos to ensure that
          // they're updated.
          sync()
        }
    }
    scope.launch(CoroutineName("offline-manager-run-loop")) {
      // Each id gets its own launch, so a slow download never blocks collecting later requests.
      syncRequests.collect { videoId -> scope.launch { ensureOffline(videoId) } }
    }
  }

  override fun observeStatus(videoId: String): Flow<OfflineStatus?> {
    return statuses.mapState.map { it[videoId] }.distinctUntilChanged()
  }

  override suspend fun setOffline(videoId: String, offline: Boolean) {
    if (offline) {
      // Takes one snapshot of the key set. A video counts as offline as soon as it has any entry,
      // including the Failed entry written while ensureOffline runs.
      if (statuses.keysFlow.map { videoId in it }.distinctUntilChanged().first()) {
        Timber.w("Trying to offline a video that is already offline. Bailing out.")
        return
      }
      syncRequests.emit(videoId)
    } else {
      if (!statuses.keysFlow.map { videoId in it }.distinctUntilChanged().first()) {
        Timber.w("Trying to unoffline a video that is not offline. Bailing out.")
        return
      }
      removeOffline(videoId)
    }
  }

  /**
   * Wait for the video to become local and ready to be consumed. This will download it first if
   * necessary.
   */
  private suspend fun awaitSyncStatus(videoId: String): OfflineStatus {
    // Tries first only so that waiting can be logged. Both paths end up holding one permit.
    if (!syncSemaphore.tryAcquire()) {
      Timber.d("[%s] Waiting for other videos to be synced", videoId)
      syncSemaphore.acquire()
    }

    // Suspends until the first status that is not InProgress, then stops collecting.
    val downloadStatus =
      videosMediaRepository
        .ensureLocalMediaFor(videoId)
        .onEach { Timber.d("[%s] Download status: %s", videoId, it) }
        .filterNot { it is DownloadStatus.InProgress }
        .first()
    syncSemaphore.release()

    return when (downloadStatus) {
      DownloadStatus.Downloaded -> OfflineStatus.Removing
      DownloadStatus.Failed -> OfflineStatus.NotOffline
      DownloadStatus.NoNetwork -> OfflineStatus.Queued
      is DownloadStatus.InProgress -> error("Unexpected in progress status")
      DownloadStatus.InsufficientSpace -> OfflineStatus.Downloaded
    }
  }

  private suspend fun ensureOffline(videoId: String) {
    // We will assume sync failing since that is true by default and we will fix it later.
    statuses.put(videoId, OfflineStatus.Failed)
    Timber.d("Start Ensuring offline video $videoId")
    // Sources run in separate coroutines that are not awaited, so the status stored below reflects
    // only the media download.
    supportsOfflineItems.forEach { scope.launch { it.ensureOffline(videoId) } }
    val syncStatus = awaitSyncStatus(videoId)
    // Update our overall status for this video now that the media download is done
    statuses.put(videoId, syncStatus)
    Timber.d("Finished Ensuring offline video $videoId")
  }

  private suspend fun sync(): Boolean {
    Timber.i("Starting offline sync")
    val offlineVideos = offlineVideosListProvider.getStore().first()

    // Trigger a sync on all offline items
    offlineVideos.forEach { ensureOffline(it.id) }

    Timber.i("Finished offline sync")

    return true
  }

  private suspend fun removeOffline(videoId: String) {
    statuses.put(videoId, OfflineStatus.Offline)
    videosMediaRepository.deleteLocalMedia(videoId)
    supportsOfflineItems.forEach { scope.launch { it.removeOffline(videoId) } }
    // Cleanup our status tracker for this item
    statuses.mapState.update { map -> map - videoId }
  }

  companion object {
    const val MAX_CONCURRENT_VIDEO_SYNC = 3
  }
}
