package app.recording.actions

import postrecord.PostRecordAction
import com.rennonix.nortevia.data.ExecuteContinuation

interface ActionExecutor<T : PostRecordAction> {
    /**
     * Takes the base type rather than T, so an implementation must narrow the action itself.
     */
    fun execute(action: PostRecordAction, recordingId: String, continuation: ExecuteContinuation): Any
}
