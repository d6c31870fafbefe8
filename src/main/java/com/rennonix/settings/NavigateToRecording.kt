/*
 * Callable that sends the held NavController to the "RecordingSettings" route whenever invoked.
 */
package com.rennonix.settings

import androidx.navigation.NavController

internal class NavigateToRecording(
  val navController: NavController
) : () -> Unit {
  override fun invoke(): Unit = navController.navigate("RecordingSettings")
}
