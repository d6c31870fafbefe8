/*
 * Sets the summary and ends editing before scheduling a save action; if scheduling fails, it shows
 * an error toast and restores the previous summary.
 */
package com.rennonix.recording.ui

import app.recording.postrecord.ActionDefaults
import com.airbnb.mvrx.withState
import com.rennonix.android.R
import app.recording.actions.SetSummaryPostRecordAction
import kotlin.jvm.internal.Ref

internal suspend fun PostRecordViewModel.SetSummaryCoroutine(summary: String) {
    // Captured before the update so a failed save can roll back to it.
    val previousSummary = Ref.ObjectRef<String?>()
    withState(this) { viewState ->
        previousSummary.element = viewState.summary
    }

    updateState { copy(summary = summary, isEditingSummary = false) }
    val scheduledActionResult = postRecordActionScheduler.save(
        SetSummaryPostRecordAction(
            id = ActionDefaults.defaultId,
            recordingSessionId = recordingSessionId,
            summary = summary

        )
    )

    // For example, if the summary changes from "A" to "B" and save returns false, the state ends
    // at "A" with the toast.
    if (!scheduledActionResult) {
        updateState { copy(toastMessage = resources.getString(R.string.failed_to_add_summary_error_message)) }
        updateState { copy(summary = previousSummary.element) }
    }
}
