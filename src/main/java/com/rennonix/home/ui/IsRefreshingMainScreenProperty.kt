/*
 * Property reference object for HomeState.isRefreshingMainScreen; get casts its receiver to
 * HomeState, so any other receiver throws ClassCastException.
 */
package com.rennonix.home.ui

import kotlin.jvm.internal.PropertyReference1Impl

class IsRefreshingMainScreenProperty : PropertyReference1Impl(
    HomeState::class.java,
    "isRefreshingMainScreen",
    "isRefreshingMainScreen()Z",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as HomeState).isRefreshingMainScreen

    companion object {
        val INSTANCE = IsRefreshingMainScreenProperty()
    }
}
