package com.rennonix.videoslist

import com.rennonix.android.R
import com.rennonix.i18n.StringResources
import com.rennonix.videos.metadata.data.Subfolder

/**
 * One folder card per subfolder, in list order; the info line is the subfolder's video count.
 */
fun List<Subfolder>.toFolderCards(resources: StringResources): List<FolderCardViewState> =
    map { subfolder ->
        FolderCardViewState(
            id = subfolder.id,
            name = subfolder.name,
            info = resources.getFormattedString(R.string.folder_videos_count, subfolder.totalVideoCount),
        )
    }
