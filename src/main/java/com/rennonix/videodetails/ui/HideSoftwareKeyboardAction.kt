/*
 * Callback that hides the software keyboard, skipping the call entirely when the controller is
 * null.
 */
package com.rennonix.videodetails.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

private class HideSoftwareKeyboardAction(
  private val softwareKeyboardController: SoftwareKeyboardController?
) : () -> Unit {

  override fun invoke() {
    softwareKeyboardController?.hide()
  }
}
