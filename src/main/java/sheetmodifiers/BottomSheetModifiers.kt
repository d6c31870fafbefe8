package sheetmodifiers

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Keeps the content of a bottom sheet clear of the navigation bar. */
fun Modifier.bottomSheetContentPadding(): Modifier = this.navigationBarsPadding()
