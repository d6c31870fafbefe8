/*
 * Holds two composable lambdas for settings navigation: a back-arrow icon with a localized content
 * description, and a destination body that shows the developer settings screen.
 */
package com.rennonix.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.rennonix.dev.ui.DevSettingsScreen

/**
 * The content description comes from string resources, so screen readers announce a localized back
 * label.
 */
private val backArrowIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = stringResource(com.rennonix.android.R.string.back))
}

/**
 * The back stack entry argument is ignored, and DevSettingsScreen takes no arguments.
 */
private val devToolsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    DevSettingsScreen()
}
