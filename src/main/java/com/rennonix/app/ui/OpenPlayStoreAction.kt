/*
 * Adapts a supplied store-opening callback into a callable action that delegates directly.
 */
package com.rennonix.app.ui

class OpenPlayStoreAction(private val openPlayStore: () -> Unit) : () -> Unit {

  override operator fun invoke() {
    openPlayStore()
  }
}
