package com.rennonix.videos.metadata.data.internal

import app.videos.metadata.VideoMetadata
import com.rennonix.videos.metadata.data.VideoMetadata as VideoPreviewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.rennonix.videos.metadata.data.FolderFlowCollector
import com.rennonix.videos.metadata.data.VideoMetadataRepository

/**
 * The mode is fixed per instance. Each collect starts a new collection of the source.
 */
internal class SwitchableVideosFlow(
    private val source: Flow<List<VideoMetadata>>,
    private val mode: Mode
) : Flow<List<VideoPreviewData>> {

    // Selects which collector wraps the downstream collector.
    enum class Mode {
        Offline, Folder
    }

    /**
     * Downstream sees only what the chosen wrapper emits for each source list.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<List<VideoPreviewData>>) = when (mode) {
        Mode.Offline -> source.collect(OfflineVideosMapper(collector))
        // The casts are unchecked: this mode needs a source of store responses and a collector
        // of folder results.
        Mode.Folder -> source.collect(
            FolderFlowCollector(collector as FlowCollector<VideoMetadataRepository.FolderResult>)
        )
    }
}
