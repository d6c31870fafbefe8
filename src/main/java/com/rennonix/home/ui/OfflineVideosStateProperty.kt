/*
 * Exposes a property reference to HomeState's offline videos view state.
 */
package com.rennonix.home.ui

internal val offlineVideosViewStateProperty = HomeState::offlineVideosViewState
