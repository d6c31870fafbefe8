/*
 * Holds the image for a card's more button, built once as a stored composable lambda with a
 * localized content description.
 */
package com.rennonix.videoslist

import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.rennonix.android.R

object MoreButtonComposables {
    /**
     * Kept as a property, so callers share one lambda instance instead of creating one per
     * composition.
     */
    val moreButtonContent: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(R.drawable.ic_video_card_more),
            contentDescription = stringResource(R.string.more_button_content_description),
        )
    }
}
