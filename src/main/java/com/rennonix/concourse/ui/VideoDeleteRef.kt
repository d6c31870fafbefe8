/*
 * Adapts the view model's delete action to a one-argument callback for UI code.
 */
package com.rennonix.concourse.ui

// Bound reference to ConcourseViewModel.onVideoDelete.
class VideoDeleteRef(
    private val receiver: ConcourseViewModel
) : Function1<String, kotlin.Unit> {
    override fun invoke(id: String) = receiver.onVideoDelete(id)
}
