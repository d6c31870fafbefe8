/*
 * Renders one row of the recent-searches lazy list. The row shows the term at the given index next
 * to a recent icon and a divider. Tapping the full-width row hands that term to the supplied
 * callback through a remembered RecentTermClickAction.
 */
package com.rennonix.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.android.R
import com.rennonix.commonui.LoomTheme

internal class RecentSearchItemComposable(private val items: List<String>, private val onTapped: (String) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 is the lazy-list index, so the item count given to the lazy list must not exceed
        // items.size or this lookup throws.
        val recentTerm = items[p2]
        // Keyed on both the callback and the term, the action is rebuilt when either changes and
        // reused on other recompositions, so clickable receives the same lambda.
        val action = remember(onTapped, recentTerm) { RecentTermClickAction(recentTerm, onTapped) }

        Row(
            modifier = Modifier
                .clickable(onClick = action)
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription gives screen readers a localized label for the icon.
            Image(
                painter = painterResource(R.drawable.ic_recent),
                contentDescription = stringResource(R.string.recent_icon_content_description),
                modifier = Modifier.size(32.dp)
            )

            Spacer(modifier = Modifier.width(16.dp))

            Text(
                text = recentTerm,
                style = LoomTheme.typography.sansMedium.copy(color = LoomTheme.colors.colorSlot10, fontSize = 14.sp)
            )
        }
        // The divider is outside the Row, so taps on it do not trigger the action.
        HorizontalDivider(color = LoomTheme.colors.colorSlot16)
    }
}
