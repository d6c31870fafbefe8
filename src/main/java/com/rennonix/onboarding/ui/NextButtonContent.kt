package com.rennonix.onboarding.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rennonix.onboarding.R
import design.ButtonShape

private class NextButtonContent(
  private val onNext: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    // Elevation is null, so the button draws no shadow. Its label text comes from R.string.next.
    Button(
      onClick = onNext,
      shape = ButtonShape,
      elevation = null,
    ) {
      Text(
        text = stringResource(R.string.next),
      )
    }
  }
}
