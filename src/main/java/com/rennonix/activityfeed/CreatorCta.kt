/*
 * Draws a video creator's call to action as one row: avatar, name and a button whose taps go
 * straight to the caller's onClick. The row keeps no state of its own, so what it shows changes
 * only when the caller passes a new CTA, name or URL.
 */
package com.rennonix.activityfeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.rennonix.videos.metadata.data.CTA

/**
 * The creator's call to action: avatar and name, then a button with the CTA's text. The button is
 * enabled as the CTA says.
 */
@Composable
internal fun CreatorCta(
    cta: CTA,
    onClick: () -> Unit,
    creatorName: String,
    creatorAvatarUrl: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The avatar loads from the URL after the row is drawn, clipped to a 32 dp circle; the
        // creator's name serves as its description for screen readers.
        AsyncImage(
            model = creatorAvatarUrl,
            contentDescription = creatorName,
            modifier = Modifier.size(32.dp).clip(CircleShape),
        )
        // Weight 1 gives the name all the width the fixed avatar, the 8 dp gaps and the button
        // leave over, so the button stays at the row's end.
        Text(text = creatorName, modifier = Modifier.weight(1f))
        // A disabled CTA still shows its button, but its taps never reach onClick.
        Button(onClick = onClick, enabled = cta.enabled) {
            Text(text = cta.text)
        }
    }
}
