/*
 * Holds a folder owner's id, display name and optional avatar URL.
 */
package com.rennonix.videos.metadata.data

data class FolderOwner(
    val id: String,
    val displayName: String,
    val avatarUrl: String?,
)
