/*
 * Forwards both tap callbacks unchanged to ForceUpgradeScreen, adding no state or layout of its
 * own.
 */
package com.rennonix.app.ui

import androidx.compose.runtime.Composable

@Composable
fun ForceUpgradeRouteContent(
    onUpdateTapped: () -> Unit,
    onBackTapped: () -> Unit
) {
  ForceUpgradeScreen(
      onUpdateTapped = onUpdateTapped,
      onBackTapped = onBackTapped
  )
}
