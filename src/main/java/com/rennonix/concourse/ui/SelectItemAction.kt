/*
 * No-argument action that passes its fixed index to the selection callback when invoked.
 */
package com.rennonix.concourse.ui

internal class SelectItemAction(
    private val index: Int,
    private val onSelectItem: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelectItem(index)
    }
}
