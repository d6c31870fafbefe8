package com.rennonix.videodetails.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.rennonix.android.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Convenience constants for icons
 */
internal val playIconContent: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_init_play),
        contentDescription = stringResource(R.string.exo_controls_play_description)
    )
}
