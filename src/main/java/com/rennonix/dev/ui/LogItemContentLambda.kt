/*
 * Draws one row of a lazy log list, showing the item's position followed by its text, read from a
 * list captured at construction.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class LogItemContentLambda(
    private val items: List<String>,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items, because List indexing throws IndexOutOfBoundsException
        // otherwise.
        val item = items[index]
        Row(Modifier.padding(vertical = 4.dp)) {
            // The label is the zero-based index, so the first entry shows 0.
            Text(index.toString())
            Spacer(Modifier.width(8.dp))
            Text(item)
        }
    }
}
