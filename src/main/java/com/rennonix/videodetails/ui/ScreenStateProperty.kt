/*
 * Extension returning the state's non-null screenState field.
 */
package com.rennonix.videodetails.ui

fun VideoDetailsState.screenState(): ScreenState = screenState
