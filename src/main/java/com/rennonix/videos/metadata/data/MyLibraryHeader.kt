/*
 * Turns StoreResponse values into FoldersResult for the wrapped collector. Data becomes Success,
 * error exceptions and messages become Failure, and other responses such as Loading produce
 * nothing.
 */
package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.FlowCollector

class MyLibraryHeader<T>(private val collector: FlowCollector<VideoMetadataRepository.FoldersResult>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val response = value as StoreResponse<*>) {
            is StoreResponse.Error.Exception -> VideoMetadataRepository.FoldersResult.Failure(response.error)
            is StoreResponse.Data -> VideoMetadataRepository.FoldersResult.Success(response.value as List<Folder>)
            is StoreResponse.Error.Message -> VideoMetadataRepository.FoldersResult.Failure(Throwable(response.message))
            else -> null
        }?.let { fetcherResult ->
            collector.emit(fetcherResult)
        }
    }
}
