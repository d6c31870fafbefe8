/*
 * Tracks an AI-generated title and description from a stream of rename results and writes them
 * into Ref holders that the caller creates and reads back afterwards. collect serves as a
 * takeWhile predicate. Each emission updates the title and description independently, and the
 * return value tells the flow whether to keep going.
 */
package com.rennonix.videos.metadata.data

import app.graphql.IntelligenceAvailableStatus
import kotlin.jvm.internal.Ref

class AutoContextStateCollector(
    private val autoTitle: Ref.ObjectRef<String?>,
    private val isTitleLoading: Ref.BooleanRef,
    private val autoDescription: Ref.ObjectRef<String?>,
    private val isDescriptionLoading: Ref.BooleanRef,
) {
    fun collect(
        state: VideoMetadataStore.RenameResult,
    ): Boolean {
        when {
            state is VideoMetadataStore.RenameResult.RenameChange -> {
                // AUTO stores the generated title and ends loading. USER, INVALID and the unknown
                // statuses end loading with no value. PENDING or null leave loading on, so a later
                // emission can still supply the title.
                when (state.titleStatus) {
                    IntelligenceAvailableStatus.AUTO -> {
                        autoTitle.element = state.title
                        isTitleLoading.element = false
                    }

                    IntelligenceAvailableStatus.USER,
                    IntelligenceAvailableStatus.INVALID,
                    IntelligenceAvailableStatus.UNKNOWN,
                    IntelligenceAvailableStatus.UNKNOWN__,
                    -> {
                        isTitleLoading.element = false
                    }

                    IntelligenceAvailableStatus.PENDING,
                    null,
                    -> Unit
                }

                // The description follows the same rules as the title, with its own holder and
                // flag.
                when (state.descriptionStatus) {
                    IntelligenceAvailableStatus.AUTO -> {
                        autoDescription.element = state.description
                        isDescriptionLoading.element = false
                    }

                    IntelligenceAvailableStatus.USER,
                    IntelligenceAvailableStatus.INVALID,
                    IntelligenceAvailableStatus.UNKNOWN,
                    IntelligenceAvailableStatus.UNKNOWN__,
                    -> {
                        isDescriptionLoading.element = false
                    }

                    IntelligenceAvailableStatus.PENDING,
                    null,
                    -> Unit
                }
            }

            // A no-change result ends loading for both fields, so the next return is false and
            // collection stops.
            state is VideoMetadataStore.RenameResult.RenameNoChange -> {
                isTitleLoading.element = false
                isDescriptionLoading.element = false
            }
        }

        // Keep collecting while either value is still loading
        return isTitleLoading.element || isDescriptionLoading.element
    }
}
