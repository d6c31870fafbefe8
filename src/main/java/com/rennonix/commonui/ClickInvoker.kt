/*
 * Wraps a click lambda in a function object that calls it.
 */
package com.rennonix.commonui

private class ClickInvoker(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
