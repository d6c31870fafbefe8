/*
 * Hides the software keyboard when invoked, and does nothing when no keyboard controller is
 * available.
 */
package com.rennonix.videodetails.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

private class DismissSoftwareKeyboardAction(
  private val softwareKeyboardController: SoftwareKeyboardController?
) : () -> Unit {

  override fun invoke() {
    softwareKeyboardController?.hide()
  }
}
