package com.rennonix.commonnav

import android.os.Parcelable
import com.rennonix.common.FolderId
import kotlinx.parcelize.Parcelize

/**
 * Navigation arguments of the folder screen: the id of the folder to show.
 */
@Parcelize
data class FolderNavArgs(
    val id: FolderId
) : Parcelable
