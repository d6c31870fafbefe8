/*
 * Plays one HLS stream in a full-size Box. It builds an ExoPlayer once, gives it to a view inside
 * an inflated layout, and releases it when the composable leaves composition. The player is
 * prepared when it is created but stays paused until the user starts it with the on-screen
 * controller.
 */
package com.rennonix.player

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import android.view.LayoutInflater
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import com.rennonix.commonui.LoomTheme
import databinding.PreviewLayoutBinding

/**
 * A very simple player that loads an HLS stream with ExoPlayer directly.
 */
@Composable
fun HlsVideoPlayer(
    modifier: Modifier = Modifier,
    hlsUri: Uri
) {
    LoomTheme(true) {
        Box(modifier = modifier.fillMaxSize()) {
            val context = LocalContext.current
            // remember has no key, so the player is built once for the composable's lifetime, and
            // a different hlsUri on recomposition is not applied to it.
            val player = remember {
                val builder = ExoPlayer.Builder(context).build()
                // The outer DefaultDataSource.Factory wraps another DefaultDataSource.Factory as
                // its upstream, and the HLS factory reads playlists and segments through it.
                val dataSourceFactory = DefaultDataSource.Factory(context, DefaultDataSource.Factory(context))
                builder.setMediaSource(
                    HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(hlsUri)))
                // prepare starts loading right away; with playWhenReady false the player buffers
                // but stays paused until play is requested.
                builder.prepare()
                builder.playWhenReady = false
                builder.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                builder.repeatMode = Player.REPEAT_MODE_OFF
                builder
            }

            // The update lambda is empty, so the controller, resize mode and player are set only
            // once, when the view is inflated.
            AndroidView(
                factory = { viewContext ->
                    PreviewLayoutBinding.inflate(LayoutInflater.from(viewContext)).apply {
                        videoPreview.useController = true
                        videoPreview.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        videoPreview.player = player
                    }.root
                }
            ) {}

            // Keyed on Unit, the effect runs once, and its onDispose fires only when the
            // composable leaves composition, which is when the player is released.
            DisposableEffect(key1 = Unit) {
                onDispose {
                    player.release()
                }
            }
        }
    }
}
