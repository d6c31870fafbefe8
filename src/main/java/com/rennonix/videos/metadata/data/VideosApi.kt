package com.rennonix.videos.metadata.data

import app.config.MaskedPassword
import kotlinx.coroutines.flow.Flow

interface VideosApi {
    /**
     * Most calls take the video id plus a MaskedPassword; results are untyped, so callers must
     * cast.
     */
    suspend fun getVideo(videoId: String, password: MaskedPassword): Any?
    suspend fun getStreamingUrl(videoId: String, password: MaskedPassword): Any?
    suspend fun getVideoTranscript(videoId: String, password: MaskedPassword): Any?
    suspend fun archiveVideo(videoId: String, password: MaskedPassword): Any?
    suspend fun reportVideoMetrics(loomId: String,
                                   segmentsWatched: Int,
                                   totalSegments: Int,
                                   completionPercentage: Double,
                                   segmentsPlayed: String): Any?
    suspend fun fetchVideo(videoId: String): Any?
    fun observeVideo2(videoId: String): Flow<ObserveVideoResult>

        /**
         * Loading, Idle and Empty are singletons compared by identity; only Success carries data.
         */
        sealed class CreateVideoResult {
            object Loading : CreateVideoResult()
            object Idle : CreateVideoResult()
            class Success(val webhookResult: CreateLoomBody) : CreateVideoResult()
            object Empty : CreateVideoResult()
        }

        sealed class ArchiveVideoResult {
            object Loading : ArchiveVideoResult()
            object Idle : ArchiveVideoResult()
            class Success(val streamingInfo: StreamingInfo) : ArchiveVideoResult()
            object Empty : ArchiveVideoResult()
        }

        sealed class RenameVideoResult {
            object Loading : RenameVideoResult()
            object Idle : RenameVideoResult()
            class Success(val response: Video) : RenameVideoResult()
            class Failure(val error: Throwable) : RenameVideoResult()
        }

        /**
         * Only two payload-free states, in progress and done.
         */
        sealed class ShareVideoResult {
            object Loading : ShareVideoResult()
            object Done : ShareVideoResult()
        }

        sealed class FetchVideoResult {
            object Loading : FetchVideoResult()
            class Success(val url: String) : FetchVideoResult()
        }

        sealed class ObserveVideoResult {
            object Loading : ObserveVideoResult()
            class Success(val event: Boolean) : ObserveVideoResult()
            /**
             * Empty is a class, not an object, so two instances are never equal; match it with is,
             * not ==.
             */
            class Empty() : ObserveVideoResult()
        }

        sealed class RenameVideoStatus {
            object Loading : RenameVideoStatus()
            object Empty : RenameVideoStatus()
        }
}
