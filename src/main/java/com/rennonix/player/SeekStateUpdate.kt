/*
 * Reducer that returns a copy of PlayerViewState with only the playback position replaced.
 */
package com.rennonix.player

class SeekStateUpdate(
    val newPositionInMs: Long
) : (PlayerViewState) -> PlayerViewState {
    override operator fun invoke(
        it: PlayerViewState
    ): PlayerViewState {
        return it.copy(currentPositionInMs = newPositionInMs)
    }

}
