/*
 * Factory returning a new Compose int state initialised to 0, one separate instance per call.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

object IntStateFactory : Function0<MutableIntState> {
  override fun invoke(): MutableIntState {
    return mutableIntStateOf(0)
  }
}
