/*
 * Adapts a supplied finishing callback into a callable action that delegates directly.
 */
package com.rennonix.app.ui

class FinishActivityAction(private val finishActivity: () -> Unit) : () -> Unit {

  override operator fun invoke() {
    finishActivity()
  }
}
