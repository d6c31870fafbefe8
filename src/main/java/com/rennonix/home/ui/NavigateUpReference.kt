package com.rennonix.home.ui

import androidx.navigation.f0_2

/**
 * Binds a fixed receiver so that it can be passed wherever a plain () -> Unit is expected.
 */
class NavigateUpReference(private val receiver: f0_2) : () -> Unit {
    override fun invoke() {
        receiver.r();
    }
}
