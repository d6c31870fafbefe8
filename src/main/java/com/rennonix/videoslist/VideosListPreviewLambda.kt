/*
 * Renders a lone VideosDivider through a parameterless composable invoke.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable

class VideosListPreviewLambda {
    @Composable
    operator fun invoke() { VideosDivider() }
}
