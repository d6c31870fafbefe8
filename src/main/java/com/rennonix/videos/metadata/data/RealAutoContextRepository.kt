/*
 * Builds an AutoContext for a video. It reads the two AI capability flags once and, only when both
 * are on, observes the video until neither field is still loading. The four Ref holders are shared
 * with an AutoContextStateCollector, whose collect decides through takeWhile when observation
 * ends, and the values are then read back. If either capability is off, both fields come back
 * null.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.capabilities.Capabilities
import com.rennonix.capabilities.CapabilitiesManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile

class RealAutoContextRepository(
    private val videosWebService: VideoMetadataStore,
    private val capabilitiesManager: CapabilitiesManager,
) : VideoWebService {
    override suspend fun getAutoContext(id: String): AutoContext {
        val autoTitle = Ref.ObjectRef<String?>()
        val autoDescription = Ref.ObjectRef<String?>()
        // Loading starts true, so PENDING emissions keep the flow running until a final status
        // arrives.
        val isTitleLoading = Ref.BooleanRef().apply { element = true }
        val isDescriptionLoading = Ref.BooleanRef().apply { element = true }

        // first() takes each capability's current value once rather than observing it.
        val isAutoTitleEnabled = capabilitiesManager.observeCapability(Capabilities.aiAutoTitleAccess).first()
        val isAutoDescriptionEnabled = capabilitiesManager.observeCapability(Capabilities.aiAutoSummariesAccess).first()

        if (isAutoTitleEnabled && isAutoDescriptionEnabled) {
            // Suspends until the predicate returns false or the flow ends.
            videosWebService.observeVideo(
                id,
            ).takeWhile(
                predicate = AutoContextStateCollector(
                    autoTitle,
                    isTitleLoading,
                    autoDescription,
                    isDescriptionLoading,
                )::collect
            ).collect(DiscardingFlowCollector())
        }

        return AutoContext(
            title = autoTitle.element,
            description = autoDescription.element,
        )
    }
}
