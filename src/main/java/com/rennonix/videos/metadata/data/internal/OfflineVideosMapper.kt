/*
 * Decodes each stored row's JSON metadata into a Video, using the shared videosJson settings, and
 * passes the list of their preview data downstream.
 */
package com.rennonix.videos.metadata.data.internal

import app.videos.metadata.VideoMetadata
import com.rennonix.videos.metadata.data.Video
import com.rennonix.videos.metadata.data.VideoMetadata as VideoPreviewData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal class OfflineVideosMapper(val collector: FlowCollector<List<VideoPreviewData>>) :
    FlowCollector<List<VideoMetadata>> {
    override suspend fun emit(value: List<VideoMetadata>) {
        // A row whose JSON cannot be decoded throws here and ends the collection.
        collector.emit(value.map { videosJson.decodeFromString<Video>(it.metadata) }.map { it.videoPreviewData })
    }
}
