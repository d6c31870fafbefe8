/*
 * Draws the videos/folders switch as a start and end button pair, marking one of them active from
 * the given SearchType.
 */
package com.rennonix.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.StartEndButtons

private val SelectorWidth = 54.dp

/** Space kept around the type selector where it floats over the results. */
internal val SearchTypeSelectorPadding = 16.dp

/**
 * The start button is active only for VIDEOS, so FOLDERS lights the end button; clicks go straight
 * to the callbacks, and the caller keeps the selected type.
 */
@Composable
internal fun SearchTypeSelector(
    activeType: SearchType,
    onClickVideos: () -> Unit,
    onClickFolders: () -> Unit,
    modifier: Modifier = Modifier,
) {
    StartEndButtons(
        startButtonActive = activeType == SearchType.VIDEOS,
        startButtonCaptionId = R.string.search_type_selector_videos,
        onClickStartButton = onClickVideos,
        endButtonCaptionId = R.string.search_type_selector_folders,
        onClickEndButton = onClickFolders,
        modifier = modifier,
    )
}
