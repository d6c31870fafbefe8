/*
 * Sets the FOLDER_CARD test tag; FolderCard uses it as its semantics properties block.
 */
package com.rennonix.videoslist

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object FolderCardSemantics : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(p1: SemanticsPropertyReceiver) {
    p1.testTag = "FOLDER_CARD"
  }
}
