/*
 * Sealed set of two library tabs, each pairing a title string resource with a route string.
 */
package com.rennonix.mylibrary.ui

import com.rennonix.android.R

sealed class LibraryTab(val titleResId: Int, val route: String) {
    object MyVideosTab : LibraryTab(R.string.my_videos_screen_name, "my_videos")
    object FoldersTab : LibraryTab(R.string.folders_screen_name, "folders")
}
