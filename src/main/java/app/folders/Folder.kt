/*
 * Holds one folder as FolderAdapter reads it: id, optional special_id, name, owner, update time,
 * optional nested video count, child folders and video entries. Owner, Owner1 and Video each pair
 * a __typename with a Fragments holder that carries the shared owner or video preview data.
 */
package app.folders

import java.time.Instant
import java.util.ArrayList

data class Folder(
    val id: String,
    val special_id: String?,
    val name: String,
    val owner: Owner,
    val updatedAt: Instant,
    val totalNestedVideos: Int?,
    val sub_folders: ArrayList<Sub_folder>,
    val videos: ArrayList<Video>,
) {
    data class Owner1(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val owner: app.folders.Owner,
        )
    }

    data class Sub_folder(
        val id: String,
        val name: String,
        val updatedAt: Instant,
        val totalNestedVideos: Int?,
        val owner: Owner1,
    )

    data class Owner(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val owner: app.folders.Owner,
        )
    }

    data class Video(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val videoPreviewData: VideoPreviewData,
        )
    }
}
