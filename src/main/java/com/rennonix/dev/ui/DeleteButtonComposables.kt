/*
 * Defines icon and text lambdas for delete, copy and crash buttons, tinted from the theme's color
 * locals. Descriptions differ: a null description adds no accessibility text, while an empty
 * string still sets a content description. RowScope-typed lambdas fit button content slots.
 * Untyped composable lambdas fit icon-only slots.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors

val deleteIconButton =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = null,
            tint = LocalColors.current.iconPrimary
        )
    }

val deleteIconAlternate =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = null,
            tint = LocalColors.current.iconPrimary
        )
    }

val copyIconEmptyDescription =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.copy),
            contentDescription = "",
            tint = LocalColors.current.iconPrimary
        )
    }

/**
 * Unlike the other delete icons, this one uses the destructive icon tint.
 */
val deleteIconEmptyDescription =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = "",
            tint = LocalColors.current.iconDestructive
        )
    }

val crashButton: @Composable RowScope.() -> Unit =
    {
        Text("Crash")
    }
