/*
 * Holds reusable composable slot lambdas for the player controls: icon images with accessibility
 * descriptions and a padded white sign-up label. Since they are vals of an object, each lambda is
 * created once and shared by every caller.
 */
package com.rennonix.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R

object PlayerComposables {
    val replayIconLambda: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_replay),
            contentDescription = stringResource(
                id = androidx.media3.ui.R.string.exo_controls_play_description
            )
        )
    }
    val backIconLambda: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_back_icon),
            contentDescription = stringResource(
                id = R.string.back_icon
            )
        )
    }
    val pipIconLambda: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_pip),
            contentDescription = stringResource(
                id = R.string.enter_picture_in_picture_button
            )
        )
    }
    /**
     * The RowScope receiver means it fits only Row-scoped content slots, such as a button's
     * content. The 8 dp padding surrounds the text.
     */
    val signUpButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.sign_up_for_loom),
            modifier = Modifier.padding(8.dp),
            color = Color.White
        )
    }
    /**
     * Renders exactly what replayIconLambda renders: the same drawable with the same play
     * description.
     */
    val playAgainIconLambda: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_replay),
            contentDescription = stringResource(androidx.media3.ui.R.string.exo_controls_play_description)
        )
    }
}
