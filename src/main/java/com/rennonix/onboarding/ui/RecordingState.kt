/*
 * Three recording states; declaration order gives them ordinals zero, one and two.
 */
package com.rennonix.onboarding.ui

enum class RecordingState {
    DISABLED,
    ENABLED,
    RECORDING,
}
