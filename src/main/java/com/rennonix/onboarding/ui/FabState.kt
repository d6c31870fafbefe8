package com.rennonix.onboarding.ui

/**
 * How the tour draws the record button: greyed out, ready, or recording.
 */
enum class FabState {
  DISABLED,
  ENABLED,
  RECORDING,
}
