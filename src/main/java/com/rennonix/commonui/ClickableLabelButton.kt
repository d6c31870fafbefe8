/*
 * Shows a text button that also exposes a click label to accessibility services.
 */
package com.rennonix.commonui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
fun ClickableLabelButton(
    onClick: () -> Unit,
    onClickLabel: String,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Remembered across recompositions and shared by the button and the modifier, so both report
    // presses through one source.
    val interactionSource = remember { MutableInteractionSource() }
    // The extra clickable exists to attach onClickLabel, which TextButton's own parameters don't
    // take; both receive the same onClick.
    TextButton(
        onClick = onClick,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            onClickLabel = onClickLabel,
            role = Role.Button,
            onClick = onClick
        ),
        interactionSource = interactionSource,
        content = content
    )
}
