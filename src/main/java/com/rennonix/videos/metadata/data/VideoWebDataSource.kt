package com.rennonix.videos.metadata.data

import app.config.MaskedPassword
import kotlinx.coroutines.flow.Flow

/**
 * The video calls that need no signed-in user; each folds the API result into its own result type.
 */
interface VideoWebDataSource {
    suspend fun fetchVideo(videoId: String, password: MaskedPassword?): VideoResult

    suspend fun fetchVideoStatus(videoId: String, password: MaskedPassword?): RawCdnUrlResult

    suspend fun fetchVideoUrl(videoId: String, password: MaskedPassword?): ShareLinkResult

    suspend fun fetchVideoDetails(videoId: String, password: MaskedPassword?): TranscodedUrlResult

    suspend fun deleteVideo(videoId: String): DeleteResult

    fun recordingCompleted(id: String): Flow<RecordingCompletedResult>

    suspend fun recordWatchProgress(
        videoId: String,
        start: Int,
        end: Int,
        speed: Double,
        sessionId: String,
    ): ProgressResult

    sealed class VideoResult {
        class Success(val video: Video) : VideoResult()
        object PrivateVideo : VideoResult()
        object PasswordRequired : VideoResult()
        class Error(val error: Throwable) : VideoResult()
        class Failure(val error: Throwable) : VideoResult()
    }

    /** The raw (streaming) CDN url of a video. */
    sealed class RawCdnUrlResult {
        class Success(val info: StreamingInfo) : RawCdnUrlResult()
        object PrivateVideo : RawCdnUrlResult()
        object PasswordRequired : RawCdnUrlResult()
        object Missing : RawCdnUrlResult()
    }

    /** A failed raw CDN url request. */
    sealed class StatusResult : RawCdnUrlResult() {
        object Failure : StatusResult()
    }

    /** The captions source url of a video's transcript. */
    sealed class ShareLinkResult {
        class Success(val url: String) : ShareLinkResult()
        object Missing : ShareLinkResult()
    }

    /** A failed transcript request. */
    sealed class UrlResult : ShareLinkResult() {
        object Failure : UrlResult()
    }

    /** The transcoded (downloadable) url of a video. */
    sealed class TranscodedUrlResult {
        class Success(val info: DownloadInfo) : TranscodedUrlResult()
        object PrivateVideo : TranscodedUrlResult()
        object PasswordRequired : TranscodedUrlResult()
        object Missing : TranscodedUrlResult()
    }

    /** A failed transcoded url request. */
    sealed class DetailsResult : TranscodedUrlResult() {
        object Failure : DetailsResult()
    }

    sealed class DeleteResult {
        object Success : DeleteResult()
        object Failure : DeleteResult()
    }

    sealed class RecordingCompletedResult {
        class Success(val recordingCompleted: Boolean) : RecordingCompletedResult()
        object AlreadyCompleted : RecordingCompletedResult()
        class Failed : RecordingCompletedResult()
    }

    sealed class ProgressResult {
        object Success : ProgressResult()
        object Failure : ProgressResult()
    }
}
