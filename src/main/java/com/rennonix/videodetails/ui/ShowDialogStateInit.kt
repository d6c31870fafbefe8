/*
 * Factory for the initial dialog flag: a mutable Boolean state that starts false, so dialogs start
 * closed.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowDialogStateInit : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)

}
