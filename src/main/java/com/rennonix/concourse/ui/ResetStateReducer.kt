package com.rennonix.concourse.ui

internal class ResetStateReducer private constructor() : (ConcourseState) -> ConcourseState {
    override fun invoke(state: ConcourseState): ConcourseState {
        // Only the snackbar message is cleared; every other state field is kept.
        return state.copy(snackbarMessage = null)
    }

    companion object {
        val Instance: ResetStateReducer = ResetStateReducer()
    }
}
