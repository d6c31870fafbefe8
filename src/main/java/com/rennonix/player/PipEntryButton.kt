/*
 * Shows the picture-in-picture icon as a tappable button that calls the passed callback. It
 * carries a localized content description, so screen readers can announce it.
 */
package com.rennonix.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R

/**
 * The player's button that puts the video into picture-in-picture; sized like the other player
 * control buttons.
 */
@Composable
fun PipEntryButton(enterPictureInPicture: () -> Unit) {
    // The 40 dp size applies to the button itself, which is its whole touch area around the icon.
    IconButton(
        onClick = enterPictureInPicture,
        modifier = Modifier.size(size = 40.dp),
    ) {
        // Image draws the drawable with its own colors, with no tint applied as Icon would.
        Image(
            painter = painterResource(id = R.drawable.ic_pip),
            contentDescription = stringResource(R.string.enter_picture_in_picture_button),
        )
    }
}
