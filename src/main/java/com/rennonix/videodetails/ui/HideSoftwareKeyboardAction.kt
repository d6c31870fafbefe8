package com.rennonix.videodetails.ui

import androidx.compose.ui.platform.j3_2

private class HideSoftwareKeyboardAction(
  private val softwareKeyboardController: j3_2?
) : () -> Unit {

  /**
   * A null controller makes this a no-op.
   */
  override fun invoke() {
    softwareKeyboardController?.b()
  }
}
