package com.rennonix.videoslist

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A single object instance is shared by every FolderCard instead of a new lambda each time.
 */
object FolderCardSemantics : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(p1: SemanticsPropertyReceiver) {
    androidx.compose.ui.semantics.x_2.g(p1, "FOLDER_CARD")
  }
}
