package com.rennonix.api

import com.rennonix.paging.SinglePageCollector
import com.rennonix.recording.ui.VideoIdFlow
import com.rennonix.videos.metadata.data.VideosMapNotNullCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The downstream collector is wrapped in the collector chosen by index (2 maps each recording
 * session to its video id). Every index outside 0 to 2 uses VideosMapNotNullCollector.
 */
internal class TransformingFlow(
    private val upstream: Flow<Any?>,
    private val index: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        when (this.index) {
            0 -> upstream.collect(ResultMappingCollector(collector))
            1 -> upstream.collect(SinglePageCollector(collector))
            2 -> VideoIdFlow(upstream).collect(collector)
            else -> upstream.collect(VideosMapNotNullCollector(collector))
        }
    }
}
