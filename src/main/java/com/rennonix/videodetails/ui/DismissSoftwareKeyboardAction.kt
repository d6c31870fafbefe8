package com.rennonix.videodetails.ui

import androidx.compose.ui.platform.j3_2

private class DismissSoftwareKeyboardAction(
  private val softwareKeyboardController: j3_2?
) : () -> Unit {

  /**
   * Does nothing when no controller was supplied.
   */
  override fun invoke() {
    softwareKeyboardController?.b()
  }
}
