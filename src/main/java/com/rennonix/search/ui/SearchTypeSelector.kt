package com.rennonix.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.StartEndButtons

private val SelectorWidth = 54.dp

@Composable
internal fun SearchTypeSelector(
    activeType: SearchType,
    onClickVideos: () -> Unit,
    onClickFolders: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is a two-button toggle, and the start button is selected only for VIDEOS, so any other
    // type highlights Folders.
    StartEndButtons(
        selectStart = activeType == SearchType.VIDEOS,
        startLabelResId = R.string.search_type_selector_videos,
        onClickStart = onClickVideos,
        endLabelResId = R.string.search_type_selector_folders,
        onClickEnd = onClickFolders,
        modifier = modifier,
    )
}
