package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] mapping a [StoreResponse] flow onto video page results.
 * Data and error responses are emitted upstream; all other responses are skipped.
 */

internal class VideosMapNotNullCollector<T>(
    private val upstream: FlowCollector<VideoMetadataRepository.LibraryResult>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // This throws ClassCastException when T is not a StoreResponse, because T is
        // unconstrained.
        when (value as StoreResponse<*>) {
            is StoreResponse.Data -> {
                // The store must hold VideosStoreResult; any other payload fails this unchecked
                // cast.
                val data = (value as StoreResponse.Data<VideosStoreResult>).value
                val videos = data.videos
                val cursor = data.cursor
                val hasNextPage = data.hasNextPage

                upstream.emit(
                    VideoMetadataRepository.LibraryResult.LibraryResultSuccess(
                        cursor,
                        videos,
                        hasNextPage
                    )
                )
            }
            is StoreResponse.Error.Exception -> {
                upstream.emit(VideoMetadataRepository.LibraryResult.LibraryResultError((value as StoreResponse.Error.Exception).error))
            }
            is StoreResponse.Error.Message -> {
                // Message errors map to an Exception that carries their text.
                upstream.emit(VideoMetadataRepository.LibraryResult.LibraryResultError(Exception((value as StoreResponse.Error.Message).message)))
            }
            else -> {
                // responses without data or error emit nothing
            }
        }
    }
}
