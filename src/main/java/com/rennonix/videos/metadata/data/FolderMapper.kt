/*
 * Converts an app.folders.Folder response into the Folder data class. Owners are built from each
 * owner fragment and subfolders are mapped one by one. Videos go through
 * VideoResultMappers.toVideo, so folder listings and full video results share one preview mapping.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.common.FolderId

internal object FolderMapper {
    /**
     * A missing nested video count becomes 0. specialFolder is null both when special_id is null
     * and when no VideoLibraryType entry has that specialId. An owner with no avatars gets a null
     * avatarUrl. The mapped lists are copied into new ArrayLists.
     */
    fun toFolder(folder: app.folders.Folder): Folder {
        return Folder(
            id = FolderId(folder.id),
            name = folder.name,
            specialFolder = folder.special_id?.let { specialId -> VideoLibraryType.entries.find { it.specialId == specialId } },
            owner = folder.owner.fragments.owner.let { fragment ->
                FolderOwner(
                    id = fragment.id,
                    displayName = fragment.display_name,
                    avatarUrl = fragment.avatars.firstOrNull()?.iosThumb
                )
            },
            subfolders = ArrayList(folder.sub_folders.map { subfolder ->
                subfolder.owner.fragments.owner.let { owner ->
                    Subfolder(
                        id = FolderId(subfolder.id),
                        name = subfolder.name,
                        owner = FolderOwner(
                            id = owner.id,
                            displayName = owner.display_name,
                            avatarUrl = owner.avatars.firstOrNull()?.iosThumb
                        ),
                        updatedAt = subfolder.updatedAt,
                        totalVideoCount = subfolder.totalNestedVideos ?: 0
                    )
                }
            }),
            videos = ArrayList(folder.videos.map { video ->
                with(VideoResultMappers) { video.fragments.videoPreviewData.toVideo() }
            }),
            updatedAt = folder.updatedAt,
            totalVideoCount = folder.totalNestedVideos ?: 0
        )
    }
}
