package com.rennonix.commonui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource

/**
 * Content of the dismiss button: the text of the [dismissButtonTitle] string resource.
 */
internal class DismissButtonContent2(
    private val dismissButtonTitle: Int,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The title is looked up during composition through the current composer, not fixed when
        // this object is built.
        Text(
            text = stringResource(dismissButtonTitle),
        )
    }
}
