/*
 * Collapses an expanded flag by writing false into its Compose state holder.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.MutableState

class ResetExpandedLambda(private val expanded: MutableState<Boolean>) : Function0<Unit> {
    override operator fun invoke() { expanded.value = false }
}
