/*
 * Renders a tappable, paginated list of contacts, or a padded message when the list is empty.
 * ContactList picks between EmptyState and ContactLazyColumn. The lazy column reports taps through
 * onContactTapped and requests more data through loadNextPage via withPaginator, while ContactRow
 * draws each avatar and name. The caller owns the list and must pass a longer one for new pages to
 * show.
 */
package com.rennonix.contacts.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.AvatarImage
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.withPaginator

@Composable
fun ContactList(
    modifier: Modifier = Modifier,
    emptyMessage: String = stringResource(id = R.string.no_matching_users_on_your_team_error_message),
    contacts: List<ContactViewState>,
    onContactTapped: (ContactViewState) -> Unit,
    loadNextPage: () -> Unit,
) {
    Box(modifier = modifier) {
        // An empty list shows only the message; no lazy column or pagination hook is created, so
        // loadNextPage is never requested from this branch.
        if (contacts.isEmpty()) {
            EmptyState(emptyMessage)
        } else {
            ContactLazyColumn(contacts, onContactTapped, loadNextPage)
        }
    }
}

@Composable
fun EmptyState(message: String) {
    Text(
        text = message,
        modifier = Modifier.padding(16.dp),
        style = LoomTheme.LocalTypography.current.sMedium.copy(color = LoomTheme.LocalColors.current.colorSlot12)
    )
}

@Composable
fun ContactLazyColumn(
    contacts: List<ContactViewState>,
    onContactTapped: (ContactViewState) -> Unit,
    loadNextPage: () -> Unit,
) {
    val listState = rememberLazyListState()
    // Passes the current item count, the number 5 and loadNextPage; this runs on every
    // recomposition, so the count given is always that of the latest list.
    listState.withPaginator(
        contacts.size,
        5,
        loadNextPage
    )

    LazyColumn(
        modifier = Modifier.padding(vertical = 8.dp),
        state = listState,
    ) {
        itemsIndexed(contacts) { index, contact ->
            val itemModifier = Modifier
                .clickable {
                    onContactTapped(contact)
                }
            Column(
                modifier = itemModifier
            ) {
                ContactRow(contact, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
                // Dividers go only between rows: with three contacts, indexes 0 and 1 get one and
                // index 2 does not.
                if (index < contacts.lastIndex) {
                    HorizontalDivider(color = LoomTheme.LocalColors.current.colorSlot16)
                }
            }
        }
    }
}

@Composable
fun ContactRow(contact: ContactViewState, modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImage(contact.avatarUrl, Modifier.size(32.dp))
        Spacer(modifier = Modifier.width(16.dp))
        Text(text = contact.displayName, style = LoomTheme.LocalTypography.current.sMedium.copy(color = LoomTheme.LocalColors.current.colorSlot10))
    }
}
