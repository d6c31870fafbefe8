/*
 * Holds dialog button labels as lambdas with a RowScope receiver, which matches the content slot
 * of a Material TextButton so they can be passed in directly; each one shows a single string
 * resource.
 */
package com.rennonix.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

object DialogButtonComposables {
    val getStartedButton =
        @Composable
        fun RowScope.() {
            Text(stringResource(R.string.get_started_button_text))
        }

    val cancelButton =
        @Composable
        fun RowScope.() {
            Text(stringResource(R.string.cancel_button_text))
        }

    val selectButton =
        @Composable
        fun RowScope.() {
            Text(stringResource(R.string.select_button_text))
        }
}
