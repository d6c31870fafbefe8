/*
 * Turns a video id into a queued file download: it asks the metadata repository for download
 * information, maps that to a resolved URL or a failure case, and enqueues a resolved URL with a
 * title.
 */
package com.rennonix.downloading

import com.rennonix.android.R
import com.rennonix.i18n.StringResources
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import timber.log.Timber

/**
 * Base implementation of [VideosDownloadService] that uses [VideoMetadataRepository] to retrieve download
 * URLs and schedules downloads using [FileDownloader].
 */
abstract class AbstractVideosDownloadService(
    private val videosMetadataRepository: VideoMetadataRepository,
    private val resources: StringResources,
    private val fileDownloader: FileDownloader,
) : VideosDownloadService {

    /**
     * Returns false without enqueueing unless the URL resolves; otherwise the result is whatever
     * the downloader's enqueue returns.
     */
    override suspend fun scheduleDownloadOf(videoId: String, title: String?): Boolean {
        val downloadUrl = when (val downloadUrlResult = resolveDownloadUrl(videoId)) {
            is DownloadUrlResult.Resolved -> downloadUrlResult.url
            else -> return false
        }
        // A null title falls back to a localized default notification title.
        val finalTitle = title ?: resources.getString(R.string.download_video_notification_title)
        return fileDownloader.enqueue(downloadUrl, finalTitle)
    }

    protected suspend fun resolveDownloadUrl(videoId: String): DownloadUrlResult {
        val downloadInfo = videosMetadataRepository.fetchDownloadInfo(videoId)
        // The null check comes first so the credentials check can read the info; any info carrying
        // credentials is Unsupported even though it also has a URL.
        when {
            downloadInfo == null -> {
                Timber.i("Couldn't retrieve download information for video %s", videoId)
                return DownloadUrlResult.Unavailable
            }
            downloadInfo.credentials != null -> {
                Timber.i("Found download credentials for video %s which is not supported", videoId)
                return DownloadUrlResult.Unsupported
            }
            else -> return DownloadUrlResult.Resolved(downloadInfo.url)
        }
    }

    protected sealed class DownloadUrlResult {
        class Resolved(val url: String) : DownloadUrlResult()
        object Unavailable : DownloadUrlResult()
        object Unsupported : DownloadUrlResult()
    }
}
