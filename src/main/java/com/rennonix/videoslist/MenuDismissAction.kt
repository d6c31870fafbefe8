/*
 * Runs the menu-dismiss callback and then the copy-link callback, in that order, on every invoke.
 */
package com.rennonix.videoslist

class MenuDismissAction(
    private val onDismissMenuRequest: Function0<Unit>,
    private val onCopyLinkTapped: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        onDismissMenuRequest()
        onCopyLinkTapped()
    }
}
