/*
 * Stateless reducer shared through a single Instance that clears the snackbar message and keeps
 * every other view state field.
 */
package com.rennonix.concourse.ui

internal class ResetStateReducer private constructor() : (ConcourseViewState) -> ConcourseViewState {
    override fun invoke(state: ConcourseViewState): ConcourseViewState {
        return state.copy(snackbarMessage = null)
    }

    companion object {
        val Instance: ResetStateReducer = ResetStateReducer()
    }
}
