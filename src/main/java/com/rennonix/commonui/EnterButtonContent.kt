/*
 * Returns a Row-scoped composable lambda that shows the string resource whose id is passed, for
 * use as button content.
 */
package com.rennonix.commonui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource

fun EnterButtonContent(enterButtonTitle: Int): @Composable RowScope.() -> Unit = {
    Text(stringResource(enterButtonTitle))
}
