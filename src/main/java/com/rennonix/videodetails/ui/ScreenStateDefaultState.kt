/*
 * Creates a new nullable MutableState<ScreenState> that starts out holding null.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

fun screenStateDefaultState(): MutableState<ScreenState?> = mutableStateOf(null)
