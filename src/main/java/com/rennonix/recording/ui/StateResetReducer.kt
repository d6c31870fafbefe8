/*
 * Produces state reducers that return a copy of a view state with one field overwritten, chosen by
 * the kind fixed at construction. Kind 0 works on PostRecordScreenViewState and clears its eighth
 * constructor value. Any other kind works on RecordingViewState and sets its twentieth value to
 * true. The companion keeps one shared instance for each case.
 */
package com.rennonix.recording.ui

internal class StateResetReducer(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(p0: Any): Any {
        // kind is checked on every call, and only 0 takes the first branch, so kind 1 and kind 5
        // behave the same.
        return when (kind) {
            // Copies the state with only its eighth property cleared
            0 -> {
                // The cast throws ClassCastException if this reducer receives any other state
                // type, such as a RecordingViewState.
                val state = p0 as PostRecordScreenViewState
                state.copy(
                    state.component1(),
                    state.component2(),
                    state.component3(),
                    state.component4(),
                    state.component5(),
                    state.component6(),
                    state.component7(),
                    null
                )
            }
            // Copies the state with only its twentieth property set to true
            else -> {
                val state = p0 as RecordingViewState
                // Arguments are passed by position, so they line up only while copy's parameter
                // order matches the componentN order. Adding or reordering a property shifts which
                // value receives true.
                state.copy(
                    state.component1(),
                    state.component2(),
                    state.component3(),
                    state.component4(),
                    state.component5(),
                    state.component6(),
                    state.component7(),
                    state.component8(),
                    state.component9(),
                    state.component10(),
                    state.component11(),
                    state.component12(),
                    state.component13(),
                    state.component14(),
                    state.component15(),
                    state.component16(),
                    state.component17(),
                    state.component18(),
                    state.component19(),
                    true
                )
            }
        }
    }

    /**
     * Both shared reducers hold only an immutable kind, so reusing them carries no state from one
     * invocation to the next.
     */
    companion object {
        val resetSessionReducer: StateResetReducer =
            StateResetReducer(0)
        val resetDeckReducer: StateResetReducer =
            StateResetReducer(1)
    }
}
