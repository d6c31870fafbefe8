package com.rennonix.recording.ui

class SetVideoIdState(
    private val viewModel: PostRecordScreenViewModel,
    private val videoId: String
) : Function1<PostRecordScreenState, PostRecordScreenState> {
    override fun invoke(postRecordScreenState: PostRecordScreenState): PostRecordScreenState {
        // Stores the id together with its share URL, resolved from the same id and converted to a
        // string.
        return postRecordScreenState.copy(
            videoId = videoId,
            shareUrl = viewModel.shareURLResolver.resolve(videoId).toString()
        )
    }
}
