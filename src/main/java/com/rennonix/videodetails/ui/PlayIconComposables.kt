package com.rennonix.videodetails.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.rennonix.android.R
import drawables.drawablePainter
import strings.localizedString

/**
 * Convenience constants for icons
 */
internal val playIconContent: @Composable () -> Unit = {
    Image(
        painter = drawablePainter(R.drawable.ic_init_play),
        contentDescription = localizedString(R.string.exo_controls_play_description)
    )
}
