/*
 * Sealed root of the list item variants, such as FolderCardViewState. Subclasses must share its
 * package and module.
 */
package com.rennonix.videoslist

sealed class VideoListItem2 {
}
