package com.rennonix.videodetails.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.rennonix.android.R
import com.rennonix.player.LoomPlayerView
import com.rennonix.videodetails.PictureInPictureController
import databinding.LoomVideoBinding

private class VideoPlayerInflater(
  private val pictureInPictureHelper: PictureInPictureController?,
) :
  (LayoutInflater, ViewGroup, Boolean) -> LoomVideoBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToRoot: Boolean,
  ): LoomVideoBinding {
    // Inflated without attaching so the view is added by hand below; with false the returned view
    // is the layout root, not the parent.
    val root = inflater.inflate(R.layout.loom_video, parent, false)
    if (attachToRoot) {
      parent.addView(root)
    }
    // The player view is searched for among the root's children only
    var playerView: View? = null
    if (root is ViewGroup) {
      for (i in 0 until root.childCount) {
        // findViewById also matches the child itself, so a direct child with this ID counts; the
        // first match wins.
        playerView = root.getChildAt(i).findViewById<View>(R.id.video_player_view)
        if (playerView != null) break
      }
    }
    val videoPlayerView =
      playerView as LoomPlayerView?
        ?: run {
          val resources = root.resources
          throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(R.id.video_player_view)}"
          )
        }
    // The layout root must be a FrameLayout, or this cast throws ClassCastException.
    val binding = LoomVideoBinding(root as FrameLayout, videoPlayerView)
    videoPlayerView.useController = false
    videoPlayerView.findViewById<ComposeView>(R.id.picture_in_picture)?.apply {
      pictureInPictureHelper?.let { helper -> setContent { PipEntryContent(helper) } }
    }
    return binding
  }
}

/**
 * Inflates the player layout for an AndroidView: laid out as a child of a FrameLayout, but not
 * attached to one, so the returned root can be handed to the view hierarchy.
 */
internal fun inflateLoomVideo(
  context: Context,
  pictureInPictureHelper: PictureInPictureController?,
): LoomVideoBinding =
  VideoPlayerInflater(pictureInPictureHelper)(LayoutInflater.from(context), FrameLayout(context), false)
