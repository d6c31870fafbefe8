/*
 * A zero-argument callback that closes the menu first and then runs the share handler, always in
 * that order.
 */
package com.rennonix.videoslist

class DismissAndShareAction(
    private val onDismissMenuRequest: () -> Unit,
    private val onShareTapped: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismissMenuRequest()
        onShareTapped()
    }
}
