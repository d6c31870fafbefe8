/*
 * Builds download services on demand for dependency injection.
 */
package com.rennonix.downloading

import com.rennonix.i18n.StringResources
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import javax.inject.Provider

class VideosDownloadServiceFactory(
    private val videosMetadataRepositoryProvider: Provider<VideoMetadataRepository>,
    private val resourcesProvider: Provider<StringResources>,
    private val fileDownloaderProvider: Provider<FileDownloader>,
) : Provider<StubVideosDownloadService> {
    /**
     * Each call reads all three providers and returns a new service instance, so separate calls to
     * get() never share a service.
     */
    override fun get(): StubVideosDownloadService = StubVideosDownloadService(
        videosMetadataRepositoryProvider.get(),
        resourcesProvider.get(),
        fileDownloaderProvider.get(),
    )
}
