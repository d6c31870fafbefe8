/*
 * Wraps a callback as a function object whose invocation simply calls onTapped.
 */
package com.rennonix.home.ui

internal class OnTappedAction(private val onTapped: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        onTapped()
    }
}
