/*
 * Forwards each view-only toggle, as video id and flag, to the view model, which updates offline
 * mode.
 */
package com.rennonix.concourse.ui

// Bound reference to ConcourseViewModel.onViewOnlyChange.
class ViewOnlyChangeRef(
    private val receiver: ConcourseViewModel
) : Function2<String, kotlin.Boolean, kotlin.Unit> {
    override fun invoke(video: String, enabled: kotlin.Boolean) = receiver.onViewOnlyChange(video, enabled)
}
