/*
 * Factory yielding a new Compose Boolean state that starts at true, one separate instance per
 * call.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TrueMutableStateFactory : Function0<MutableState<Boolean>> {
  override fun invoke(): MutableState<Boolean> {
    return mutableStateOf(true)
  }
}
