/*
 * Callback that passes a tapped contact to the view model, which hides the matches and queues the
 * mention.
 */
package com.rennonix.comments.ui.input

import com.rennonix.contacts.ui.ContactViewState

private class ContactSelectedHandler(
    private val viewModel: CommentInputViewModel
) : (ContactViewState) -> Unit {
    override fun invoke(invoke: ContactViewState) {
        viewModel.onContactSelected(invoke)
    }
}
