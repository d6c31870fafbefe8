/*
 * Zero-argument callback that clears contact matches through the view model.
 */
package com.rennonix.comments.ui.input

private class ClearContactsAction(
    private val viewModel: CommentInputViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearContacts()
    }
}
