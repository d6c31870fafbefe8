package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

/**
 * The container of a pull-to-refresh area clips to its bounds, so the indicator, which slides in
 * from above the top edge, shows only inside the area.
 */
fun Modifier.pullRefreshContainer(): Modifier = this.clipToBounds()
