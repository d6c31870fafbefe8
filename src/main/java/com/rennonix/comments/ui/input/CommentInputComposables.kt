/*
 * Supplies the icon drawn inside the comment input pane's close control: a close drawable with a
 * localized content description, 12dp padding and a theme color-slot tint.
 */
package com.rennonix.comments.ui.input

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LoomTheme

val closeButtonContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.close),
        contentDescription = stringResource(id = R.string.close_button_content_description),
        modifier = Modifier
            .padding(12.dp)
            .semantics(mergeDescendants = false) {
                // Marks the icon as a heading for accessibility services; mergeDescendants = false
                // keeps descendants' semantics from being merged into this node.
                heading()
                // Lets UI tests find the close icon by this tag.
                testTag = "CLOSE_COMMENT_INPUT_PANE_BUTTON"
            },
        tint = LoomTheme.LocalColors.current.getColorSlot29()
    )
}
