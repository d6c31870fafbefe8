/*
 * Renders a video's activity feed with Compose. A successful result's comments and reactions are
 * merged into one timestamp-sorted list and shown in a lazy column, together with an optional
 * header, a creator call-to-action card, an empty-state prompt and a footer. Idle and loading
 * states draw nothing, and a failure is only logged. Every user action is handed in as a lambda,
 * so the caller owns all state changes and supplies the scroll state through the list state.
 */
package com.rennonix.activityfeed

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.Result
import com.rennonix.reactions.ui.ReactionsViewState
import com.rennonix.videos.metadata.data.CTA
import report.AbusiveContent
import com.rennonix.comments.ui.threads.CommentsViewState
import timber.log.Timber

@Composable
fun ActivityFeedContent(
    activityFeedViewState: Result<Pair<CommentsViewState, ReactionsViewState>>,
    replyToComment: (String, CommentThreadViewState) -> Unit,
    deleteComment: (String) -> Unit,
    retryComment: (String) -> Unit,
    goToVideoLocation: (Int) -> Unit,
    openUrl: (String) -> Unit,
    deleteReaction: (String) -> Unit,
    copyShareLink: () -> Unit,
    addComment: () -> Unit,
    totalViews: Int,
    viewerIsOwner: Boolean,
    listState: LazyListState,
    openLongPressMenu: (AbusiveContent) -> Unit,
    cta: CTA?,
    creatorName: String,
    creatorAvatarUrl: String?,
    header: (@Composable LazyItemScope.() -> Unit)? = null,
    footer: (@Composable LazyItemScope.() -> Unit)? = null
) {
    when (activityFeedViewState) {
        is Result.Idle -> Unit
        is Result.Loading -> Unit
        is Result.Success -> {
            val (commentsList, reactionsList) = activityFeedViewState.value
            // Keyed on both lists, so the merge and sort rerun only when either list changes.
            // Reactions are placed before comments, and sortedWith is stable, so items with equal
            // timestamps keep reactions ahead of comments.
            val commentsAndReactionsSortedByTimestamp =
                remember(commentsList.comments, reactionsList.reactions) {
                    (reactionsList.reactions + commentsList.comments)
                        .sortedWith(timestampComparator())
                }

            LazyColumn(
                state = listState,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // When present, the header is the first lazy item, above the creator card.
                header?.let { item(content = it) }

                // The creator card appears only when a CTA exists, and a null avatar URL is passed
                // on as an empty string.
                cta?.let {
                    item {
                        CreatorItemContent(
                            cta = it,
                            viewerIsOwner = viewerIsOwner,
                            creatorName = creatorName,
                            creatorAvatarUrl = creatorAvatarUrl.orEmpty(),
                            openUrl = openUrl
                        )
                    }
                }

                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // These are declared without values because every branch of the when below must
                // assign all three, and the compiler checks that.
                @StringRes val titleRes: Int
                @StringRes val subtitleRes: Int
                val onCtaTapped: () -> Unit
                when {
                    // Branch order decides the prompt. For example, an owner with totalViews 0 and
                    // three comments gets the no-views card above those three items, because this
                    // branch wins before emptiness is checked. Any value below 1 counts as no
                    // views.
                    viewerIsOwner && totalViews < 1 -> {
                        titleRes = R.string.no_views_yet_title
                        subtitleRes = R.string.cta_title_copy_link
                        onCtaTapped = copyShareLink
                    }
                    viewerIsOwner && commentsAndReactionsSortedByTimestamp.isEmpty() -> {
                        titleRes = R.string.no_activity_yet_title
                        subtitleRes = R.string.cta_title_copy_link
                        onCtaTapped = copyShareLink
                    }
                    // Non-owners with an empty feed are invited to comment instead of copying the
                    // link.
                    !viewerIsOwner && commentsAndReactionsSortedByTimestamp.isEmpty() -> {
                        titleRes = R.string.no_activity_yet_title
                        subtitleRes = R.string.cta_title_add_comment
                        onCtaTapped = addComment
                    }
                    else -> {
                        // Zero means "show no card". Valid Android resource IDs are nonzero, so
                        // this value cannot collide with a real title.
                        titleRes = 0
                        subtitleRes = 0
                        onCtaTapped = {}
                    }
                }
                if (titleRes != 0) {
                    item {
                        EmptyStateWithCta(
                            title = titleRes,
                            subtitle = subtitleRes,
                            onCtaTapped = onCtaTapped,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                        // The spacer lives in the same lazy item as the card, so the gap scrolls
                        // with it.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                // Comments are keyed by thread ID, and other items by ViewStateValueSelector. Keys
                // must be unique across the list, because LazyColumn rejects duplicate keys. The
                // content types 0 and 1 keep item compositions from being reused across the two
                // kinds. Each row receives the whole sorted list and its own index rather than
                // just the item.
                itemsIndexed(
                    items = commentsAndReactionsSortedByTimestamp,
                    key = { _, activityFeedItem ->
                        when (activityFeedItem) {
                            is CommentThreadViewState -> activityFeedItem.threadCommentId
                            else -> ViewStateValueSelector(activityFeedItem)
                        }
                    },
                    contentType = { _, activityFeedItem ->
                        when (activityFeedItem) {
                            is CommentThreadViewState -> 0
                            else -> 1
                        }
                    },
                    itemContent = { index, _ ->
                        ActivityFeedItemsContent(
                            items = commentsAndReactionsSortedByTimestamp, index = index,
                            replyToComment = replyToComment,
                            deleteComment = deleteComment,
                            retryComment = retryComment,
                            goToVideoLocation = goToVideoLocation,
                            openUrl = openUrl,
                            openLongPressMenu = openLongPressMenu,
                            deleteReaction = deleteReaction
                        )
                    }
                )

                // When present, the footer is always the last lazy item.
                footer?.let { item(content = it) }
            }
        }
        is Result.Failure -> Timber.e(
            activityFeedViewState.error,
            "Failed to bind video activity"
        )
    }
}

/**
 * Both resource arguments must resolve, because stringResource throws on an unknown ID. That is
 * why the feed guards against its zero value before calling this function.
 */
@Composable
fun EmptyStateWithCta(
    @StringRes title: Int,
    @StringRes subtitle: Int,
    onCtaTapped: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping comes before the background so the fill gets rounded corners. Padding comes after
    // it, so the padding is inside the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(LoomTheme.colors.cardBackground)
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(title),
            style = LoomTheme.typography.mMedium
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Only the subtitle is tappable and coloured as a link. The title is plain text.
        Text(
            text = stringResource(subtitle),
            modifier = Modifier.clickable(onClick = onCtaTapped),
            color = LoomTheme.colors.link,
            textAlign = TextAlign.Center,
            style = LoomTheme.typography.xsBook
        )
    }
}
