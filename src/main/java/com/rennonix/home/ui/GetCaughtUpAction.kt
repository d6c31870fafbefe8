/*
 * A function object that forwards every call to the get-caught-up callback.
 */
package com.rennonix.home.ui

class GetCaughtUpAction(
    private val onGetCaughtUpTapped: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onGetCaughtUpTapped()
    }
}
