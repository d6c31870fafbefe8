/*
 * Used where a state initializer is needed; each call creates a new int state that starts at 0.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object IntStateFactory : Function0<Any> {
  public override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
