/*
 * Draws the audio recording screen: a prompt to start recording and, in portrait, an avatar set on
 * a gradient band whose height pulses while recording. RecordingContent chooses the layout from
 * isLandscape and isRecording. drawWaveBackground derives the band height from the three
 * file-level sizes at the bottom. In landscape only the idle prompt is drawn, so the screen shows
 * just its background once recording starts.
 */
package com.rennonix.audio.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.j0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.AvatarImage
import com.rennonix.commonui.LocalColors
import androidx.compose.material3.Text

@Composable
fun RecordingContent(isRecording: Boolean, isLandscape: Boolean, avatarUrl: String?) {
  Column(
      modifier = Modifier
          .fillMaxSize()
          .background(LocalColors.current.getBackgroundColor())
          .padding(bottom = 36.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    // Landscape shows no avatar or wave, only the idle prompt centered 50dp from the top.
    if (isLandscape) {
      if (!isRecording) {
        Column(
            modifier = Modifier.fillMaxSize().padding(vertical = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Text(stringResource(R.string.send_a_quick_audio_message), textAlign = TextAlign.Center, style = j0_2.getBodyTextStyle())
          Spacer(modifier = Modifier.height(5.dp))
          Text(stringResource(R.string.tap_to_start_recording), textAlign = TextAlign.Center, style = j0_2.getCaptionTextStyle())
        }
      }
    } else {
      // Weights 1 and 7 split the height left after the 36dp bottom padding, so the avatar area
      // starts one eighth of the way down.
      Spacer(modifier = Modifier.weight(1F))
      Box(modifier = Modifier.weight(7F).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The band and the 135dp avatar are both centered in a waveHeight-tall box, so the avatar
        // stays over the middle of the band as the band grows.
        Box(modifier = Modifier.height(waveHeight), contentAlignment = Alignment.Center) {
          drawWaveBackground(isRecording = isRecording)
          AvatarImage(avatarUrl, Modifier.size(135.dp))
        }
        // The prompt sits 200dp above the bottom of the weight-7 box and is drawn after the
        // avatar, so it layers on top if the two meet. It is removed once recording starts.
        if (!isRecording) {
          Column(
              modifier = Modifier.fillMaxSize().padding(vertical = 200.dp),
              verticalArrangement = Arrangement.Bottom,
              horizontalAlignment = Alignment.CenterHorizontally
          ) {
            Text(stringResource(R.string.send_a_quick_audio_message), textAlign = TextAlign.Center, style = j0_2.getBodyTextStyle())
            Spacer(modifier = Modifier.height(5.dp))
            Text(stringResource(R.string.tap_to_start_recording), textAlign = TextAlign.Center, style = j0_2.getCaptionTextStyle())
          }
        }
      }
    }
  }
}
/**
 * Draws a full-width band that fades from the gradient start color into the background color. Only
 * its height depends on isRecording.
 */
@Composable
fun drawWaveBackground(isRecording: Boolean) {
  // While recording, the wave height oscillates between wavePaddingTop and waveHeight
  val dynamicHeight = if (isRecording) {
    // The transition exists only in the recording branch, so stopping drops it and the next
    // recording starts the wave again from 0.
    val infiniteTransition = rememberInfiniteTransition()
    // wave runs from 0 to 1 linearly over 3000ms and then back in reverse, so one full up-and-down
    // cycle takes 6 seconds.
    val wave by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Example: the band goes from 198dp at wave 0 to 198 + 102 = 300dp at wave 1, never exceeding
    // its 300dp container.
    wavePaddingTop + (waveAmplitude * wave)
  } else {
    wavePaddingTop
  }
  Box(
      modifier = Modifier
          .fillMaxWidth()
          .height(dynamicHeight)
          .background(
              Brush.verticalGradient(
                  listOf(LocalColors.current.getGradientStartColor(), LocalColors.current.getBackgroundColor())
              )
          )
  )
}
/**
 * Also the height of the container in RecordingContent, which the animated band reaches at its
 * peak.
 */
val waveHeight = 300.dp
/**
 * 300 × 0.66 = 198dp, the resting band height when not recording.
 */
val wavePaddingTop = waveHeight * 0.66f
/**
 * 300 − 198 = 102dp, so the resting height plus the amplitude equals waveHeight exactly.
 */
val waveAmplitude = waveHeight - wavePaddingTop
