/*
 * A composable that renders a Next button, with its label read from string resources; tapping the
 * button calls the stored callback.
 */
package com.rennonix.onboarding.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.rennonix.android.R

private class NextButtonContent(
  private val onNext: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    Button(
      onClick = onNext,
      // Fully rounded ends, like the app's other action buttons.
      shape = RoundedCornerShape(48.dp),
      elevation = null,
    ) {
      Text(
        text = stringResource(R.string.next),
      )
    }
  }
}
