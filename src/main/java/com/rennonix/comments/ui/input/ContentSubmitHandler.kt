/*
 * One-argument callback that hands the given string to the fragment's openLink.
 */
package com.rennonix.comments.ui.input

internal class ContentSubmitHandler(private val fragment: CommentInputFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.openLink(value)
    }
}
