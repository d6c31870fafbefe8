package com.rennonix.search.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class AdditionalMatchInfoContent(private val additionalMatchInfo: AdditionalMatchInfoViewState, private val changed: Int) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Sets the lowest bit of the captured flags before passing them on. p2 is ignored.
        FolderItem(additionalMatchInfo, p1, updateChangedFlags(changed or 1))
    }
}
