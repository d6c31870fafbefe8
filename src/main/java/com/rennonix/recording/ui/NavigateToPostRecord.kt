/*
 * Opens the PostRecordScreen route for the given id.
 */
package com.rennonix.recording.ui

import androidx.navigation.NavController

class NavigateToPostRecord(private val navController: NavController) : (String) -> Unit {
  override fun invoke(uuid: String) {
    navController.navigate("PostRecordScreen/$uuid") {
      // inclusive pops RecordingDeck itself too, so back navigation cannot return to it.
      popUpTo("RecordingDeck") {
        inclusive = true
      }
    }
  }
}
