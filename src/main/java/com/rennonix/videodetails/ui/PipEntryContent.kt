package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composable
import com.rennonix.player.PipEntryButton
import com.rennonix.videodetails.PictureInPictureController

@Composable
internal fun PipEntryContent(pictureInPictureHelper: PictureInPictureController) {
    if (!pictureInPictureHelper.isInPictureInPicture()) {
        // The bound reference means each tap enters picture-in-picture through this helper's app-op check.
        PipEntryButton(pictureInPictureHelper::enterPictureInPictureIfAllowed)
    }
}
