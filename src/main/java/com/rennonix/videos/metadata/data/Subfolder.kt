/*
 * An immutable value holding a subfolder's id, name, owner, update time and video count.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.common.FolderId
import java.time.Instant

data class Subfolder(
    val id: FolderId,
    val name: String,
    val owner: FolderOwner,
    val updatedAt: Instant,
    val totalVideoCount: Int,
)
