/*
 * Draws a flat top app bar with a large heading title and optional trailing icons. The caller's
 * modifier and content padding go to the TopAppBar. Inside it, a Row adds 16dp of horizontal
 * padding, gives the title all leftover width, and places the icon slot after it. Colours and text
 * style come from LocalColors and LocalTypography.
 */
package com.rennonix.commonui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    title: String,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    iconsSection: @Composable RowScope.() -> Unit = {}
) {
    TopAppBar(
        modifier = modifier,
        backgroundColor = LocalColors.current.colorSlot13,
        elevation = 0.dp,
        contentPadding = contentPadding
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = false) {
                        heading()
                    },
                style = LocalTypography.current.xxlBook.copy(
                    color = LocalColors.current.colorSlot10,
                ),
            )

            iconsSection()
        }
    }
}
