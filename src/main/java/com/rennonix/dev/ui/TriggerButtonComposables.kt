/*
 * Holds the content lambdas for the deep-link screen's trigger button and copy icon button.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors

val triggerTextButton: @Composable RowScope.() -> Unit =
    {
        Text("Trigger")
    }

/**
 * The empty, non-null description still sets a content description on the icon.
 */
val copyIcon =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.copy),
            contentDescription = "",
            tint = LocalColors.current.iconPrimary
        )
    }
