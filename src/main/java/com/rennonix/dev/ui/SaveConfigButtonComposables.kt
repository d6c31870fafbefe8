/*
 * Supplies button content showing a localized string resource. The text is read through
 * stringResource at each composition.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

val saveConfigButton: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.save_configuration_and_restart),
        )
    }
