/*
 * Lets UI code pass a plain two-string callback that forwards each rename to the view model.
 */
package com.rennonix.concourse.ui

// Bound reference to ConcourseViewModel.onSubmitRename.
class RenameVideoRef(
    private val receiver: ConcourseViewModel
) : Function2<String, String, kotlin.Unit> {
    override fun invoke(videoId: String, title: String) = receiver.onSubmitRename(videoId, title)
}
