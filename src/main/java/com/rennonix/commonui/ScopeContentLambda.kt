/*
 * Empty row-scoped composable lambda for slots that should draw nothing.
 */
package com.rennonix.commonui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val ScopeContentLambda: @Composable RowScope.() -> Unit = {}
