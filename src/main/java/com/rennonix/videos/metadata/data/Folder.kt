/*
 * Describes one folder with its owner, subfolders, videos, update time and a nested video count
 * that FolderMapper fills in.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.common.FolderId
import java.time.Instant

data class Folder(
    val id: FolderId,
    val name: String,
    val specialFolder: VideoLibraryType?,
    val owner: FolderOwner,
    val subfolders: ArrayList<Subfolder>,
    val videos: ArrayList<VideoMetadata>,
    val updatedAt: Instant,
    val totalVideoCount: Int,
)
