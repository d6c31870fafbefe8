/*
 * Wraps UploadIconContent in an IconButton so that a tap calls onTapped, and forwards
 * contentDescription to the icon.
 */
package com.rennonix.recording.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
@Composable
fun TappableIconContent(
    onTapped: () -> Unit,
    contentDescription: Int,
) {
    IconButton(onClick = onTapped) {
        UploadIconContent(contentDescription = contentDescription)
    }
}
