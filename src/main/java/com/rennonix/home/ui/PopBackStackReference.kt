package com.rennonix.home.ui

import androidx.navigation.f0_2

/**
 * Wraps the receiver given at construction as a no-argument callback.
 */
class PopBackStackReference(private val receiver: f0_2) : () -> Unit {
    override fun invoke() {
        receiver.r();
    }
}
