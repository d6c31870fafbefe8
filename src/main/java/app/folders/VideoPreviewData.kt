/*
 * Holds one video preview as nested immutable data classes. The top level carries the video's
 * identity, timing and flags, and nested types group the owner, thumbnails, video properties and
 * view counts. Avatar and Named are the shapes that AvatarAdapter4 and NamedAdapter read and
 * write.
 */
package app.folders

import app.graphql.RecordingType
import app.graphql.RecordingVersion
import java.time.Instant

data class VideoPreviewData(
    val __typename: String,
    val id: String,
    val name: String,
    val createdAt: Instant,
    val complete: Boolean,
    val flipped_camera: Boolean,
    val owner: VideoPreviewData.Owner,
    val thumbnails: VideoPreviewData.Thumbnails,
    val video_properties: VideoPreviewData.Video_properties,
    val commentCount: Int?,
    val emojiCount: Int?,
    val views: VideoPreviewData.Views?,
    val lastWatchTime: Int?,
    val isOnWatchLater: Boolean,
    val source_duration: Double?,
    val playable_duration: Double?,
) {
    /**
     * total is always present, while the list of named viewers may be null.
     */
    data class Views(
        val __typename: String,
        val total: Int,
        val named: List<Named>?,
    )

    data class Video_properties(
        val __typename: String,
        val recording_version: RecordingVersion?,
        val recording_type: RecordingType?,
        val width: Int?,
        val height: Int?,
    )

    data class Thumbnails(
        val __typename: String,
        val full: String?,
        val default: String?,
    )

    /**
     * Each avatar requires both __typename and iosThumb, matching the !! checks in AvatarAdapter4.
     */
    data class Owner(
        val __typename: String,
        val id: String,
        val first_name: String?,
        val last_name: String?,
        val email: String,
        val avatars: ArrayList<Avatar>,
    )

    data class Named(
        val firstName: String?,
        val lastName: String?,
        val avatar: String?,
    )

    data class Avatar(
        val __typename: String,
        val iosThumb: String,
    )
}
