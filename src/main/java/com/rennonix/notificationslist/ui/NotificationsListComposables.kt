/*
 * Defines a composable that takes a Float and shows a LazyColumn with no items. Its content lambda
 * is remembered per value.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val placeholderItem: @Composable (Float) -> Unit = { n ->
    val header: LazyListScope.() -> Unit = remember(n) {
        {
        }
    }

    LazyColumn(content = header)
}
