/*
 * A property reference to HomeState.watchHistoryViewState, so code that selects state by property
 * can read that field.
 */
package com.rennonix.home.ui

import kotlin.jvm.internal.PropertyReference1Impl

object WatchHistoryPropertyReference : PropertyReference1Impl(
    HomeState::class.java,
    "watchHistoryViewState",
    "getWatchHistoryViewState()Lcom/rennonix/paging/PagingViewState;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The receiver must be a HomeState, or the cast throws ClassCastException.
        return (receiver as HomeState).watchHistoryViewState
    }
}
