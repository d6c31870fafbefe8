package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] mapping a [StoreResponse] flow onto grouped video results.
 * Data and error responses are emitted upstream; all other responses are skipped.
 */

internal class GroupedVideosMapNotNullCollector<T>(
    private val upstream: FlowCollector<VideoMetadataRepository.PageState>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value is cast to StoreResponse, so a value of another type throws
        // ClassCastException despite the open T.
        when (value as StoreResponse<*>) {
            is StoreResponse.Data -> {
                // Unchecked cast: the store feeding this collector must hold GroupInfoStoreResult,
                // or this line throws ClassCastException.
                val data = (value as StoreResponse.Data<GroupInfoStoreResult>).value
                val videos = data.videos
                val groupInfo = data.groupInfo
                val cursor = data.cursor
                val hasNextPage = data.hasNextPage

                upstream.emit(
                    VideoMetadataRepository.PageState.PageSuccess(
                        videos,
                        groupInfo,
                        cursor,
                        hasNextPage
                    )
                )
            }
            is StoreResponse.Error.Exception -> {
                upstream.emit(VideoMetadataRepository.PageState.PageFailure((value as StoreResponse.Error.Exception).error))
            }
            is StoreResponse.Error.Message -> {
                // A Message error becomes a Failure whose Exception carries the message text.
                upstream.emit(VideoMetadataRepository.PageState.PageFailure(Exception((value as StoreResponse.Error.Message).message)))
            }
            else -> {
                // responses without data or error emit nothing
            }
        }
    }
}
