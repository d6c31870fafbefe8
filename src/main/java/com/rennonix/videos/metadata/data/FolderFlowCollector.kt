/*
 * Turns StoreResponse values into FolderResult for the wrapped collector. Data becomes Success
 * with the value cast to Folder, and either error kind becomes Failure, with a message wrapped in
 * a Throwable. Any other response is skipped.
 */
package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.FlowCollector

class FolderFlowCollector<T>(private val collector: FlowCollector<VideoMetadataRepository.FolderResult>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val response = value as StoreResponse<*>) {
            is StoreResponse.Error.Exception -> VideoMetadataRepository.FolderResult.Failure(response.error)
            is StoreResponse.Data -> VideoMetadataRepository.FolderResult.Success(response.value as Folder)
            is StoreResponse.Error.Message -> VideoMetadataRepository.FolderResult.Failure(Throwable(response.message))
            else -> null
        }?.let { fetcherResult ->
            collector.emit(fetcherResult)
        }
    }
}
