/*
 * Extension returning the state's reactionsViewState as an Async of unknown type.
 */
package com.rennonix.videodetails.ui

import com.airbnb.mvrx.Async

fun VideoDetailsState.reactionsViewState(): Async<*> = reactionsViewState
