/*
 * Listens for finished uploads from both the recording uploader and the file uploader, and calls
 * refreshMyVideos after each one. The collect call keeps the calling coroutine suspended until the
 * merged flow ends.
 */
package com.rennonix.mylibrary.ui

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class SubscribeNewVideosCoroutine(
    private val viewModel: MyLibraryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        openUploadFlow().collect(UploadIdCollector(viewModel))
    }

    // Merges the upload id flows of the recording uploader and the file uploader.
    private suspend fun openUploadFlow(): Flow<UUID?> {
        val videoFlow = viewModel.uploader.onUploadCompleted()
        val fileFlow = viewModel.fileUploader.onUploadCompleted()
        return listOf(videoFlow, fileFlow).merge()
    }

    class UploadIdCollector(
        private val viewModel: MyLibraryViewModel
    ) : FlowCollector<UUID?> {

        override suspend fun emit(value: UUID?) {
            val scope = viewModel.viewModelScope
            // The emitted id is ignored, even when it is null. Each refresh runs in its own
            // coroutine, so emit returns at once and collection is never blocked.
            scope.launch { viewModel.refreshMyVideos() }
            return Unit
        }
    }
}
