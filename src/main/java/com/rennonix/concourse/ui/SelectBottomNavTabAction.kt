/*
 * Writes the stored index into the shared bottom-nav state on invoke. Nothing here checks that the
 * index is in range.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.MutableIntState

class SelectBottomNavTabAction(
    private val notificationsTabIndex: Int,
    private val bottomNavState: MutableIntState
) : Function0<Unit> {
    override operator fun invoke() {
        bottomNavState.intValue = notificationsTabIndex
    }
}
