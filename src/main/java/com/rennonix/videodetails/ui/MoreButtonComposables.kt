/*
 * Wraps MoreButtonContent's shared instance in a Compose lambda instance under a fixed key.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.internal.composableLambdaInstance

object MoreButtonComposables {
    val moreButtonContent = composableLambdaInstance(1583893930, false, MoreButtonContent.moreButtonContentInstance)
}
