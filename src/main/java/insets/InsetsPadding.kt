package insets

import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** Keeps content clear of display cutouts. */
fun Modifier.contentInsetsPadding(): Modifier = this.displayCutoutPadding()

/**
 * Keeps content of an edge-to-edge screen clear of the status and navigation bars. Insets already
 * taken by an outer padding are not added twice.
 */
fun Modifier.edgeToEdgePadding(): Modifier = this.systemBarsPadding()
