/*
 * Turns a flow of store responses into video results: each value is cast to StoreResponse, mapped
 * to one VideoResult case, and passed on to the wrapped collector. Responses that match no case
 * are dropped, not emitted.
 */
package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.FlowCollector

class ConcourseViewModel<T>(private val collector: FlowCollector<VideoMetadataRepository.VideoResult>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not a StoreResponse.
        when (val response = value as StoreResponse<*>) {
            is StoreResponse.Error.Exception -> {
                // The error is matched by equality, so NoValueException and NoDataException become
                // loading and empty states rather than errors.
                when (response.error) {
                    NoValueException -> VideoMetadataRepository.VideoResult.VideoResultLoading
                    NoDataException -> VideoMetadataRepository.VideoResult.VideoResultEmpty
                    else -> VideoMetadataRepository.VideoResult.VideoResultError(response.error)
                }
            }
            is StoreResponse.Data -> VideoMetadataRepository.VideoResult.VideoResultSuccess(response.value as Video)
            is StoreResponse.Error.Message -> VideoMetadataRepository.VideoResult.VideoResultError(Throwable(response.message))
            else -> null
        }?.let { fetcherResult ->
            collector.emit(fetcherResult)
        }
    }
}
