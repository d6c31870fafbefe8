/*
 * Provides a sync icon taken from the platform's built-in android.R drawables, not app resources,
 * with no accessibility description.
 */
package com.rennonix.dev.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.rennonix.commonui.LocalColors

val syncIcon =
    @Composable {
        Icon(
            painter = painterResource(android.R.drawable.stat_notify_sync),
            contentDescription = null,
            tint = LocalColors.current.iconPrimary
        )
    }
