/*
 * Creates a new MutableState<Boolean> starting at false on each call.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

fun replyEnabledDefaultStateAlt(): MutableState<Boolean> = mutableStateOf(false)
