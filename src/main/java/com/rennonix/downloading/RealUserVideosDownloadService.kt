package com.rennonix.downloading

import com.rennonix.commonnet.NetworkMonitor
import com.rennonix.commonnet.RemoteFileSizeFetcher
import com.rennonix.i18n.StringResources
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import kotlinx.coroutines.flow.Flow
import media.storage.SessionStorage

/**
 * Signed-in [VideosDownloadService]: besides downloads to the user's Downloads folder, it
 * downloads video media silently to an app location for offline use.
 */
class RealUserVideosDownloadService(
    videosMetadataRepository: VideoMetadataRepository,
    resources: StringResources,
    private val fileDownloader: FileDownloader,
    private val networkMonitor: NetworkMonitor,
    private val remoteFileSizeFetcher: RemoteFileSizeFetcher,
    private val deviceStorage: SessionStorage,
) : AbstractVideosDownloadService(
    videosMetadataRepository = videosMetadataRepository,
    resources = resources,
    fileDownloader = fileDownloader,
) {

    /**
     * Fails with NO_NETWORK offline, with INSUFFICIENT_SPACE when the remote file is larger than
     * the free space, and with CANNOT_SCHEDULE_DOWNLOAD when no download URL resolves.
     */
    override suspend fun scheduleSilentDownloadOf(videoId: String, toLocation: String): DownloadState {
        if (!networkMonitor.isConnected()) {
            return DownloadState.Failed(DownloadState.FailureReason.NO_NETWORK)
        }
        val downloadUrl = when (val downloadUrlResult = resolveDownloadUrl(videoId)) {
            is DownloadUrlResult.Resolved -> downloadUrlResult.url
            else -> return DownloadState.Failed(DownloadState.FailureReason.CANNOT_SCHEDULE_DOWNLOAD)
        }
        // An unknown size is not checked against the free space.
        val size = remoteFileSizeFetcher.querySizeOf(downloadUrl)
        if (size != null && size > deviceStorage.getPartialDir().usableSpace) {
            return DownloadState.Failed(DownloadState.FailureReason.INSUFFICIENT_SPACE)
        }
        return fileDownloader.startDownload(downloadUrl, toLocation)
    }

    override suspend fun fetchVideoMedia(downloadId: Long): Flow<DownloadState> =
        fileDownloader.queryStatusOf(downloadId)
}
