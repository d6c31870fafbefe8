/*
 * Builds the login screens' title and description text styles from the theme typography and color
 * locals, overriding font size, line height and color.
 */
package com.rennonix.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography

val titleFontSize = 35.sp

private const val descriptionFontSize = 18

@Composable
internal fun titleTextStyle(): TextStyle {
    val typography = LocalTypography.current

    // The title starts from xxlBold, takes its 18 sp font size from descriptionFontSize and uses a
    // 26 sp line height.
    return typography
        .xxlBold
        .copy(
            lineHeight = 26.sp,
            fontSize = descriptionFontSize.sp,
            color = LocalColors.current.colorSlot6,
        )
}

@Composable
internal fun descriptionTextStyle(): TextStyle {
    val typography = LocalTypography.current
    // The description starts from xsBold and is set to 32 sp on a 40 sp line height.
    return typography
        .xsBold
        .copy(
            lineHeight = 40.sp,
            fontSize = 32.sp,
            color = LocalColors.current.colorSlot6,
        )
}
