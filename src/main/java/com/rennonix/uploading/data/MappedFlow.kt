/*
 * Wraps an untyped upstream flow and picks, from the integer kind, the collector that converts
 * each emission before it reaches the downstream collector. Kind 0 turns segment batches into sets
 * of session ids. Any other kind hands video metadata lists to OfflineVideosMapper.
 */
package com.rennonix.uploading.data

import app.videos.metadata.VideoMetadata
import com.rennonix.videos.metadata.data.internal.OfflineVideosMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class MappedFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    /**
     * Both casts are unchecked generic casts, so pairing a kind with the wrong upstream is not
     * caught here.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind) {
        0 -> {
            upstream.collect(
                PendingSegmentsCollector(
                    collector as FlowCollector<Set<UUID>>,
                ),
            )
        }

        else -> (upstream as Flow<List<VideoMetadata>>).collect(
            OfflineVideosMapper(collector as FlowCollector<List<com.rennonix.videos.metadata.data.VideoMetadata>>),
        )
    }
}
