/*
 * Draws a Material 3 button that is 64.dp tall, spans its parent's full width, has rounded corners
 * and shows the given text.
 */
package com.rennonix.commonui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Used by ActionButton as the button's height.
 */
val buttonWidth = 64.dp
/**
 * Used by ActionButton as the corner radius of its RoundedCornerShape.
 */
val buttonElevation = 6.dp

@Composable
fun ActionButton(
    onTapped: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true
) {
    // A disabled button ignores taps, so onTapped runs only while enabled is true.
    Button(
        onClick = onTapped,
        modifier = modifier
            .height(buttonWidth)
            .fillMaxWidth(1f),
        enabled = enabled,
        shape = RoundedCornerShape(buttonElevation)
    ) {
        Text(text = text)
    }
}
