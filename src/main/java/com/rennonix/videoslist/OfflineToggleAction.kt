/*
 * Forwards a checked state, together with the captured item's id, to the offline callback as a
 * single Boolean function.
 */
package com.rennonix.videoslist

class OfflineToggleAction(
    private val onOfflineTapped: (String, Boolean) -> Unit,
    private val item: VideoCardViewState
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onOfflineTapped(item.id, checked)
    }
}
