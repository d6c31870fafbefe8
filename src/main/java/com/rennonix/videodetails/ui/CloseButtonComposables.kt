/*
 * Wraps CloseButtonContent's lambda in a Compose lambda instance under a fixed key.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.internal.composableLambdaInstance

object CloseButtonComposables {
    val closeButtonContent = composableLambdaInstance(-1456990327, false, CloseButtonContent.closeButtonContentInstance)
}
