/*
 * Supplies an injectable concrete download service that inherits scheduling by video id from its
 * base class; its media-fetch and silent-download overrides always throw
 * UnsupportedOperationException, so callers can rely only on scheduleDownloadOf.
 */
package com.rennonix.downloading

import kotlinx.coroutines.flow.Flow
import com.rennonix.i18n.StringResources
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import javax.inject.Inject

class StubVideosDownloadService @Inject constructor(
    videosMetadataRepository: VideoMetadataRepository,
    resources: StringResources,
    fileDownloader: FileDownloader,
) : AbstractVideosDownloadService(
    videosMetadataRepository = videosMetadataRepository,
    resources = resources,
    fileDownloader = fileDownloader,
) {
    override suspend fun fetchVideoMedia(downloadId: Long): Flow<DownloadState> {
        throw UnsupportedOperationException()
    }

    override suspend fun scheduleSilentDownloadOf(videoId: String, toLocation: String): DownloadState {
        throw UnsupportedOperationException()
    }
}
