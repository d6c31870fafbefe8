package com.rennonix.videoslist

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.rennonix.android.R
import graphics.DrawableLoader
import text.TypeConditions

object MoreButtonComposables {
    /**
     * Icon for the card's more button; its content description is resolved at composition for
     * accessibility services.
     */
    val moreButtonContent: @Composable (() -> Unit) = {
        Image(
            painter = DrawableLoader.load(R.drawable.ic_video_card_more),
            contentDescription = TypeConditions.resolveString(currentComposer, R.string.more_button_content_description),
        )
    }
}
