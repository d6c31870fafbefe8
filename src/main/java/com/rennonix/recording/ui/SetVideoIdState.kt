/*
 * A reducer that stores a video id in the post-record state, together with the share URL the view
 * model's resolver builds for it.
 */
package com.rennonix.recording.ui

class SetVideoIdState(
    private val viewModel: PostRecordViewModel,
    private val videoId: String
) : Function1<PostRecordScreenViewState, PostRecordScreenViewState> {
    override fun invoke(postRecordScreenState: PostRecordScreenViewState): PostRecordScreenViewState {
        // The resolved URL is stored in its toString() form.
        return postRecordScreenState.copy(
            videoId = videoId,
            shareUrl = viewModel.shareURLResolver.resolve(videoId).toString()
        )
    }
}
