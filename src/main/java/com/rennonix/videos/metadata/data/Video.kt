/*
 * A serializable video record that bundles preview metadata, download and comment flags, an
 * optional call-to-action and transcript phrases.
 */
package com.rennonix.videos.metadata.data

import kotlinx.serialization.Serializable

/**
 * Only description and tags have defaults, so only they may be left out of serialized input.
 */
@Serializable
data class Video(
    val videoPreviewData: VideoMetadata,
    val downloadEnabled: Boolean,
    val commentsEnabled: Boolean,
    val cta: CTA?,
    val description: String? = null,
    val tags: List<String> = emptyList(),
    val os: String?,
    val recordingVersion: String?,
    val transcriptPhrases: List<TranscriptPhrase>,
)
