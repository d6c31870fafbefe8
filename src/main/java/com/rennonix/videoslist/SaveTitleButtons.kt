package com.rennonix.videoslist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.rennonix.android.R
import text.TypeConditions

object SaveTitleButtons {
    /**
     * Row content for the save button; the caption is looked up through the current composer
     * whenever it composes.
     */
    internal val saveButtonContent: @Composable RowScope.() -> Unit = {
        val content = TypeConditions.resolveString(currentComposer, R.string.save_title_button_caption)
        Text(text = content)
    }
}
