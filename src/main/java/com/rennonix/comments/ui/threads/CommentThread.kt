/*
 * Renders a comment thread in Compose: each comment is a row with an avatar, a vertical line
 * joining it to the next row, a header with the username and a status line, and the comment text,
 * optionally followed by a reply button. CommentThreadList and SwipeableCommentThread both walk
 * the thread's singleComments, decide per row whether the connecting line continues downward, and
 * delegate each row to CommentItem, which positions the parts with ConstraintLayout and passes
 * status flags to CommentStatus. The swipeable variant wraps each row in SwipeDismiss with reply
 * and delete swipe actions and a long-press that reports the comment as AbusiveContent.
 * hideActions is the shared switch that turns off reply, delete and retry controls along every
 * path, while the failed-to-post label stays visible.
 */
package com.rennonix.comments.ui.threads

import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.flowlayout.FlowRow
import com.rennonix.android.R
import com.rennonix.commonui.AvatarImage
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.SwipeAction
import com.rennonix.commonui.SwipeDismiss
import com.rennonix.commonui.UsernameWithVideoLink
import com.rennonix.commonui.timestampTextStyle
import report.AbusiveContent

/**
 * Used both as the vertical gap after every comment row and as the gap between an avatar's bottom
 * and the top of its connecting line.
 */
val ItemSpacing = 4.dp

@Composable
fun CommentThreadList(
    threadViewState: CommentThreadViewState,
    modifier: Modifier = Modifier,
    onReply: ((String, CommentThreadViewState) -> Unit)? = null,
    onDelete: (String) -> Unit = {},
    onRetry: (String) -> Unit = {},
    goToVideoLocation: ((Int) -> Unit)? = null,
    hideActions: Boolean,
    openUrl: (String) -> Unit,
) {
    val comments = threadViewState.singleComments
    // Reply is offered only when actions are not hidden and the thread allows it; this flag also
    // decides whether the last row's connecting line is drawn, since the line then leads down to
    // the reply button.
    val showReply = !hideActions && threadViewState.shouldShowReply
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The line under a row is drawn unless it is the last row with no reply button below.
        // Example: three comments and no reply give lines under rows 0 and 1 but not row 2,
        // because count minus one is 2; with reply shown all three rows get a line.
        comments.forEachIndexed { index, comment ->
            CommentItem(
                comment = comment,
                hideActions = hideActions,
                onDelete = { onDelete(comment.commentId) },
                onRetry = { onRetry(comment.commentId) },
                goToVideoLocation = goToVideoLocation,
                showConnectingLine = showReply || index != comments.count() - 1,
                openUrl = openUrl,
            )
            Spacer(Modifier.height(ItemSpacing))
        }
        // The button also needs a non-null onReply, but the connecting-line decision above uses
        // showReply alone, so with a null onReply the last line can still be drawn with nothing
        // beneath it.
        if (showReply && onReply != null) {
            ReplyButton(
                onReply = { onReply(threadViewState.threadCommentId, threadViewState) },
            )
        }
    }
}

@Composable
fun CommentItem(
    comment: SingleCommentViewState,
    hideActions: Boolean,
    onDelete: (() -> Unit)?,
    onRetry: () -> Unit,
    goToVideoLocation: ((Int) -> Unit)?,
    modifier: Modifier = Modifier,
    showConnectingLine: Boolean = true,
    openUrl: (String) -> Unit,
    onLongPress: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Each reference ties one child to its constraints below, and the others' constraints
        // point at these references.
        val (avatar, connectingLine, commentInfo, commentText) = createRefs()
        AvatarImage(
            comment.avatarUrl,
            modifier = Modifier
                .size(32.dp)
                .constrainAs(avatar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            contentDescription = null,
        )
        ConnectingLine(
            showLine = showConnectingLine,
            modifier = Modifier.constrainAs(connectingLine) {
                // The line starts ItemSpacing below the avatar and is centred on it by linking
                // both its start and its end to the avatar's edges; fillToConstraints stretches it
                // down to the bottom of the row.
                top.linkTo(avatar.bottom, ItemSpacing)
                bottom.linkTo(parent.bottom)
                start.linkTo(avatar.start)
                end.linkTo(avatar.end)
                height = Dimension.fillToConstraints
            },
        )
        // The header fills the width between the avatar, plus a 16 dp gap, and the parent's end,
        // so a long username wraps the status parts onto a further line.
        FlowRow(
            modifier = Modifier.constrainAs(commentInfo) {
                top.linkTo(parent.top)
                start.linkTo(avatar.end, 16.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        ) {
            UsernameWithVideoLink(
                username = comment.userName,
                timestampInSecs = comment.timestampInSecs,
                goToVideoLocation = goToVideoLocation,
            )
            Spacer(Modifier.width(6.dp))
            CommentStatus(
                timePosted = comment.timePosted,
                showDelete = !hideActions && comment.shouldShowDelete,
                showRetry = !hideActions && comment.shouldShowRetry,
                showFailedToPost = comment.shouldShowRetry,
                showPosting = comment.shouldShowPosting,
                onDelete = onDelete,
                onRetry = onRetry,
            )
        }
        CommentText(
            text = comment.textContent,
            modifier = Modifier.constrainAs(commentText) {
                top.linkTo(commentInfo.bottom, 8.dp)
                // Linking the text to the parent bottom with 8 dp gives the row its height, which
                // the connecting line then stretches to fill.
                bottom.linkTo(parent.bottom, 8.dp)
                start.linkTo(commentInfo.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            onUrlTapped = openUrl,
            onLongPress = onLongPress,
            style = if (comment.shouldShowRetry) {
                LoomTheme.typography.sBook.copy(color = LoomTheme.colors.colorSlot12)
            } else {
                LocalTextStyle.current
            },
        )
    }
}

@Composable
private fun ConnectingLine(showLine: Boolean, modifier: Modifier = Modifier) {
    // When false nothing is emitted, so the connectingLine reference is left without content.
    if (showLine) {
        Box(
            modifier = modifier
                .background(LoomTheme.colors.colorSlot16)
                .width(2.dp)
                .fillMaxHeight()
        )
    }
}

@Composable
private fun CommentStatus(
    timePosted: String,
    showFailedToPost: Boolean,
    showPosting: Boolean,
    showDelete: Boolean,
    showRetry: Boolean,
    onDelete: (() -> Unit)?,
    onRetry: () -> Unit,
) {
    // Labels are checked in a fixed order. A failed comment shows the failed icon and label, a
    // posting comment shows the posting label, and the posted time appears only when neither flag
    // is set. Delete and retry follow, each preceded by a dot separator.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        if (showFailedToPost) {
            Image(
                painter = painterResource(id = R.drawable.post_failed),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.comment_failed_to_post_label),
                style = LoomTheme.typography.xxsBook.copy(color = LoomTheme.colors.colorSlot6),
            )
        }
        if (showPosting) {
            Text(
                text = stringResource(R.string.posting_label),
                style = timestampTextStyle(),
            )
        }
        // Show time posted only when the comment neither failed nor is posting
        if (!showFailedToPost && !showPosting) {
            Text(
                text = timePosted,
                style = timestampTextStyle(),
            )
        }
        // Delete appears only when a callback is given; SwipeableCommentThread passes null, which
        // leaves delete to the swipe action alone.
        if (showDelete && onDelete != null) {
            Spacer(Modifier.width(6.dp))
            Text(text = "∙", style = timestampTextStyle())
            Spacer(Modifier.width(6.dp))
            TappableBox(
                onClick = onDelete,
                tappablePadding = 2.dp,
            ) {
                Text(text = stringResource(R.string.delete_comment_label).uppercase(), style = LoomTheme.typography.xsBold.copy(color = LoomTheme.colors.colorSlot21))
            }
        }
        // Retry uses 8 dp spacing around its separator, while delete uses 6 dp.
        if (showRetry) {
            Spacer(Modifier.width(8.dp))
            Text(text = "∙", style = timestampTextStyle())
            Spacer(Modifier.width(8.dp))
            TappableBox(
                onClick = onRetry,
                tappablePadding = 2.dp,
            ) {
                Text(text = stringResource(R.string.retry_post_comment_label).uppercase(), style = LoomTheme.typography.xsBold.copy(color = LoomTheme.colors.colorSlot21))
            }
        }
    }
}

@Composable
fun ReplyButton(
    modifier: Modifier = Modifier,
    onReply: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both the icon and the text call onReply. Clearing the icon's semantics means
        // accessibility services see only the text label.
        IconButton(
            onClick = onReply,
            modifier = Modifier
                .size(32.dp)
                .clearAndSetSemantics {},
            content = {
                ReplyIconLambda()
            }
        )
        Spacer(Modifier.width(8.dp))
        TappableBox(
            onClick = onReply,
        ) {
            Text(
                text = stringResource(R.string.reply_to_comment_label),
                modifier = Modifier.alignByBaseline(),
                style = LoomTheme.typography.mBold.copy(color = LoomTheme.colors.colorSlot29)
            )
        }
    }
}

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun SwipeableCommentThread(
    threadViewState: CommentThreadViewState,
    onReply: (String, CommentThreadViewState) -> Unit,
    onDelete: (String) -> Unit,
    onRetry: (String) -> Unit,
    goToVideoLocation: (Int) -> Unit,
    hideActions: Boolean,
    openUrl: (String) -> Unit,
    openLongPressMenu: (AbusiveContent) -> Unit
) {
    val comments = threadViewState.singleComments
    val showReply = !hideActions && threadViewState.shouldShowReply
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        comments.forEachIndexed { index, comment ->
            val topPadding = if (index == 0) 6f else 0f
            val showConnectingLine = showReply || index != comments.count() - 1

            // Keying on the comment ties this group, and any state remembered inside it, to the
            // comment value rather than to its index, so adding or removing an earlier comment
            // does not move that state onto another row.
            key(comment) {
                // showReply already includes hideActions, so a null reply action means no swipe to
                // the end.
                val replyAction = if (showReply) {
                    SwipeAction(
                        background = LoomTheme.colors.colorSlot29,
                        icon = com.rennonix.android.R.drawable.ic_reply_arrow,
                        iconTint = LoomTheme.colors.colorSlot27,
                        contentDescription = com.rennonix.android.R.string.reply_to_comment_label,
                        onSwipeCompleted = { onReply(threadViewState.threadCommentId, threadViewState) },
                    )
                } else {
                    null
                }
                val deleteAction = SwipeAction(
                    background = LoomTheme.colors.colorSlot6,
                    icon = R.drawable.ic_delete,
                    iconTint = LoomTheme.colors.colorSlot27,
                    contentDescription = R.string.delete,
                    onSwipeCompleted = { onDelete(comment.commentId) },
                )
                // Built once per row and shared by the outer long-press detector and the
                // long-press handler passed to the comment text.
                val abusiveContent = AbusiveContent(
                    reportedUserId = comment.userId,
                    reportedUserName = comment.userName,
                    contentId = comment.commentId,
                    content = comment.textContent,
                )
                SwipeDismiss(
                    modifier = Modifier.pointerInput(Unit) {
                        detectTapGestures(
                            onLongPress = { openLongPressMenu(abusiveContent) },
                        )
                    },
                    // Swiping towards the start reveals delete, towards the end reply. With
                    // neither available the row does not swipe.
                    enabled = (!hideActions && comment.shouldShowDelete) || replyAction != null,
                    swipeToStartAction = if (comment.shouldShowDelete || replyAction == null) deleteAction else null,
                    swipeToEndAction = replyAction,
                    content = {
                        CommentItem(
                            comment = comment,
                            hideActions = hideActions,
                            onDelete = null,
                            onRetry = { onRetry(comment.commentId) },
                            goToVideoLocation = goToVideoLocation,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = topPadding.dp,
                                end = 16.dp,
                                bottom = 0.dp
                            ),
                            showConnectingLine = showConnectingLine,
                            openUrl = openUrl,
                            onLongPress = { openLongPressMenu(abusiveContent) },
                        )
                    },
                )
            }
            Spacer(Modifier.height(ItemSpacing))
        }
        // Unlike CommentThreadList, onReply is non-null here, so showReply alone decides whether
        // the button appears.
        if (showReply) {
            ReplyButton(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 6.dp
                ),
                onReply = { onReply(threadViewState.threadCommentId, threadViewState) },
            )
        }
    }
}
