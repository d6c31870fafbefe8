package app.recording.actions

import app.recording.postrecord.PostRecordAction

interface ActionExecutor<T : PostRecordAction> {
    /**
     * Takes the base type rather than T, so an implementation must narrow the action itself.
     * Returns true when the action ran successfully.
     */
    suspend fun execute(action: PostRecordAction, videoId: String): Boolean
}
