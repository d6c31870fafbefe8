/*
 * Carries the fields of a video view: owner, feature flags, the Cta object parsed by CtaAdapter,
 * optional description, tags, view counts and transcript phrases, plus the embedded
 * VideoPreviewData fragment.
 */
package app.folders

import app.graphql.RecordingVersion

data class VideoViewData(
    val __typename: String,
    val needs_password: Boolean,
    val owner: Owner,
    val download_enabled: Boolean,
    val comments_enabled: Boolean,
    val use_emojis: Boolean,
    val flipped_camera: Boolean,
    val cta: Cta,
    val description: String?,
    val tags: List<String?>?,
    val views: Views?,
    val video_properties: Video_properties,
    val transcript_phrases: List<Transcript_phrase?>?,
    val fragments: Fragments,
) {
    data class Owner(
        val id: String,
    )

    /**
     * url and text may be null, but enabled is always present, which CtaAdapter enforces when
     * parsing.
     */
    data class Cta(
        val url: String?,
        val text: String?,
        val enabled: Boolean,
    )

    data class Views(
        val total: Int,
        val distinct: Int,
    )

    data class Video_properties(
        val os: String?,
        val recording_version: RecordingVersion?,
    )

    /**
     * ts is a Double, so a phrase timestamp can be fractional, for example 12.5.
     */
    data class Transcript_phrase(
        val ts: Double,
        val value: String,
    )

    data class Fragments(
        val videoPreviewData: VideoPreviewData,
    )
}
