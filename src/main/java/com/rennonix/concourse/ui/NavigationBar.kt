/*
 * Draws a Material 3 navigation bar that animates in and out with the visible flag and shows one
 * item per screen, in list order. Each item's list index is both the value compared with
 * selectedIndex and the value handed to onSelectItem on click, so the two stay in step only while
 * the screens list order is stable.
 */
package com.rennonix.concourse.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.res.stringResource

@Composable
fun NavigationBar(visible: Boolean, screens: List<ConcourseScreen>, selectedIndex: Int, onSelectItem: (Int) -> Unit) {
    AnimatedVisibility(visible = visible) {
        NavigationBar {
            screens.forEachIndexed { index, screen ->
                val title = stringResource(screen.title)
                // Example: a title "My Videos" gives the test tag MY_VIDEOS_TAB; only spaces are
                // replaced, so other punctuation stays in the tag.
                val tabTag = "${title.uppercase().replace(" ", "_")}_TAB"
                NavigationBarItem(
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        heading()
                    }.testTag(tabTag),
                    selected = selectedIndex == index,
                    onClick = { onSelectItem(index) },
                    icon = { ScreenTitleContent(screen, title)() },
                )
            }
        }
    }
}
