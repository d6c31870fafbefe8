/*
 * Combines two callbacks into one function: it dismisses the menu first, then runs export.
 */
package com.rennonix.videoslist

class DismissMenuAndExportAction(
    private val onDismissMenuRequest: () -> Unit,
    private val onExportTapped: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissMenuRequest()
        onExportTapped()
    }
}
