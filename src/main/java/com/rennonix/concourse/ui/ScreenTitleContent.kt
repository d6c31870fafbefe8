/*
 * Composable wrapper that draws a screen's icon resource and uses the given title as its content
 * description for accessibility.
 */
package com.rennonix.concourse.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal class ScreenTitleContent(private val screen: ConcourseScreen, private val title: String) {
  @Composable operator fun invoke() = Icon(
    painter = painterResource(screen.icon),
    contentDescription = title
  )
}
