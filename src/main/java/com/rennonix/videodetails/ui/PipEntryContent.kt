package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composable
import com.rennonix.player.PipEntryButton
import com.rennonix.videodetails.PictureInPictureHelper

@Composable
internal fun PipEntryContent(pictureInPictureHelper: PictureInPictureHelper) {
    if (pictureInPictureHelper.isInPictureInPictureMode) {
        // The bound reference means each tap calls enterPictureInPictureMode on this helper.
        PipEntryButton(pictureInPictureHelper::enterPictureInPictureMode)
    }
}
