package com.rennonix.home.ui

import androidx.navigation.f0_2

/**
 * The receiver is fixed at construction, so every invoke acts on that same instance.
 */
class NavigateBackReference(private val receiver: f0_2) : () -> Unit {
    override fun invoke() {
        receiver.r();
    }
}
