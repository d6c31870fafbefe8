package com.rennonix.commonui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The window controller of the window hosting the current composition: a dialog's window when
 * shown in one, otherwise the activity's.
 */
@Composable
fun rememberScreenUtils(): WindowController = androidx.activity.c0_2.N(currentComposer)
