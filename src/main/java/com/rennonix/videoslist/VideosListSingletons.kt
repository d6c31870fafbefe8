/*
 * Holds one top-level composable lambda that emits VideosDivider, created once and reused by every
 * caller.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable

internal val contentLambda: @Composable () -> Unit = { VideosDivider() }
