/*
 * Supplies the localized caption placed inside a save-title button.
 */
package com.rennonix.videoslist

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.rennonix.android.R

object SaveTitleButtons {
    /**
     * The RowScope receiver lets it fill a Material button's content slot directly.
     */
    internal val saveButtonContent: @Composable RowScope.() -> Unit = {
        val content = stringResource(R.string.save_title_button_caption)
        Text(text = content)
    }
}
