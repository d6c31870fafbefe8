/*
 * Selects a fixed tab by writing its index into the shared bottom-nav state, so composables
 * reading that state recompose.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.MutableIntState

class LoomsTabSelectAction(
    private val loomsTabIndex: Int,
    private val bottomNavState: MutableIntState
) : Function0<Unit> {
    override operator fun invoke() {
        bottomNavState.intValue = loomsTabIndex
    }
}
