/*
 * Full-screen prompt for uploading a video. It has a header with a close button and a centered
 * title, a divider, and below them a centered info block whose action button starts the video
 * picker. The composable holds no state and calls its two callbacks only when the matching control
 * is tapped.
 */
package com.rennonix.fileuploading.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.ActionButton
import com.rennonix.commonui.InfoBlock
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography

@Composable
fun FileUploadPrompt(launchVideoPicker: () -> Unit, onCloseTapped: () -> Unit) {
  val backgroundColor = LocalColors.current.backgroundMain
  Column(
    modifier = Modifier
      .background(backgroundColor, RectangleShape),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The icon and title share this Box. The title fills the whole width and centers its text, so
    // it stays centered across the screen while the close icon sits at the start.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
      contentAlignment = Alignment.CenterStart
    ) {
      IconButton(onClick = onCloseTapped) {
        Icon(
          imageVector = Icons.Filled.Close,
          contentDescription = null,
          tint = LocalColors.current.contentControl
        )
      }

      Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.upload_video_to_loom),
        style = LocalTypography.current.mMedium.copy(textAlign = TextAlign.Center)
      )
    }

    HorizontalDivider()

    // As the last Column child, this Box fills the space left below the divider and centers the
    // info block in it.
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center
    ) {
      // The select-video button is passed as extraContent, so the InfoBlock hosts the only path to
      // launchVideoPicker.
      InfoBlock(
        icon = R.drawable.ic_file_upload_cta,
        title = stringResource(R.string.file_upload_title),
        extraContent = {
          ActionButton(
            onTapped = launchVideoPicker,
            textId = R.string.select_video
          )
        },
        iconSize = 56f
      )
    }
  }
}
