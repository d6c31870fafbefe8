/*
 * Wraps a downstream collector and turns each intelligence-availability API result into a rename
 * result before passing it on. A failure and a missing availability both become a no-change
 * result, so errors never reach the downstream collector.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.api.ApiResult
import com.rennonix.android.IntelligenceAvailableSubscription.IntelligenceAvailableData
import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlowCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<ApiResult<IntelligenceAvailableData>>{
    override suspend fun emit(value: ApiResult<IntelligenceAvailableData>) {
        val transformed = when(value) {
            is ApiResult.Success -> {
                val data = value.value
                val availability = data.intelligenceAvailable

                if (availability == null) {
                    VideoMetadataStore.RenameResult.RenameNoChange
                } else {
                    // The auto-title status and title come first, then the auto-description status
                    // and description, as four positional arguments.
                    VideoMetadataStore.RenameResult.RenameChange(
                        availability.autoTitleStatus,
                        availability.title,
                        availability.autoDescriptionStatus,
                        availability.description,
                    )
                }
            }

            is ApiResult.Failure -> {
                VideoMetadataStore.RenameResult.RenameNoChange
            }
        }
        downstream.emit(transformed as T)
    }

}
