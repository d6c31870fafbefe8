/*
 * Draws two fixed-height alert banners on a light blurple rectangle. Titles use mBold, messages
 * use sBook and button labels use sMedium from LocalTypography. The single-button banner layers a
 * text column and a right-aligned button row inside one Box. The two-button banner stacks title,
 * message and buttons in one Column. Neither keeps state, and each button only calls the lambda
 * passed for it.
 */
package com.rennonix.commonui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R

@Composable
fun singleButtonAlert(title: String, message: String, buttonText: String, buttonClickAction: () -> Unit, modifier: Modifier = Modifier) {
  // requiredHeight fixes the banner at 95dp even when the parent offers other bounds, so a long
  // message gets no extra height.
  Box(modifier = modifier
    .fillMaxWidth(1f)
    .requiredHeight(95.dp)
    .background(color = colorResource(id = R.color.blurple_light2), RectangleShape)
    .padding(start = 24.dp, top = 16.dp)) {
    Column {
      Text(
        text = title,
        style = LocalTypography.current.mBold
      )
      Spacer(modifier = Modifier.requiredHeight(3.dp))
      // Box draws its children over each other, so the 127dp end padding keeps the message clear
      // of the right side, where the overlaid row puts its button.
      Text(text = message, Modifier.padding(end = 127.dp), style = LocalTypography.current.sBook)
    }
    // The row sits 16dp below the Box's own top padding and pushes the button to the right edge,
    // 24dp in from the end.
    Row(Modifier.fillMaxWidth(1f).padding(top = 16.dp, end = 24.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
      TextButton(onClick = { buttonClickAction() }) {
        Text(text = buttonText, style = LocalTypography.current.sMedium)
      }
    }
  }
}

@Composable
fun twoButtonAlert(title: String, message: String, firstButtonText: String, secondButtonText: String, firstButtonClickAction: () -> Unit, secondButtonClickAction: () -> Unit, modifier: Modifier = Modifier) {
  Column(modifier = modifier
    .fillMaxWidth(1f)
    .requiredHeight(154.dp)
    .background(color = colorResource(id = R.color.blurple_light2), RectangleShape)
    .padding(start = 24.dp, top = 24.dp, end = 24.dp)) {
    Text(
      text = title,
      style = LocalTypography.current.mBold
    )
    Spacer(modifier = Modifier.requiredHeight(3.dp))
    Text(text = message, style = LocalTypography.current.sBook)
    // Arrangement.End packs both buttons against the right edge in call order, so the first button
    // sits left of the second.
    Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Bottom) {
      TextButton(onClick = { firstButtonClickAction() }) {
        Text(text = firstButtonText, style = LocalTypography.current.sMedium)
      }
      TextButton(onClick = { secondButtonClickAction() }) {
        Text(text = secondButtonText, style = LocalTypography.current.sMedium)
      }
    }
  }
}
