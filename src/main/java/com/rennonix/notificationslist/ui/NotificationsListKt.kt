/*
 * Builds the notifications screen in Jetpack Compose. NotificationsScreen reads the notification
 * list from the view model's state and passes it to NotificationsList, along with callbacks for
 * reloading, paging, opening details, video navigation and replies. notificationsLazyList renders
 * one notificationItem per entry in a LazyColumn tied to a paginator. Each item shows a title
 * line, then an optional reaction summary or text body, and for reply, comment and reaction types
 * a footer with a timestamp/transcript label and a reply button. appendDotSeparator places a small
 * raised bullet between text segments in both the title and timestamp lines.
 */
package com.rennonix.notificationslist.ui

import com.rennonix.commonui.AvatarImage
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.rennonix.android.R
import androidx.compose.foundation.j0_2.Companion.getCaptionTextStyle as captionTextStyle
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.comments.ui.threads.ReplyButton
import com.rennonix.comments.ui.threads.applyAtMentionStyle
import com.rennonix.comments.ui.threads.linkify
import com.rennonix.commonui.ActionButton
import com.rennonix.commonui.InfoBlock
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.inlineIconMap
import com.rennonix.commonui.buildAnnotatedText
import com.rennonix.commonui.withPaginator
import com.rennonix.i18n.DurationFormatter
import app.notifications.NotificationType

@Composable
fun ReactionSummary(reactions: List<String>) {
    // Counts each distinct string and joins the results as "value count" pairs separated by three
    // spaces, in order of first appearance, so ["a","b","a"] becomes "a 2   b 1"; an empty list
    // gives an empty string.
    val groupedReactions = reactions.groupingBy { it }.eachCount().entries.joinToString("   ") { "${it.key} ${it.value}" }

    // The summary stays on one line and scrolls sideways when it is wider than the space
    // available, instead of wrapping.
    Text(
        text = groupedReactions,
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        maxLines = 1,
        style = LoomTheme.typography.mBook.copy(color = LoomTheme.colors.textSecondary),
    )
}

@Composable
fun NotificationContent(
    notificationContent: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    // The label and colors are read here in composable scope because the transform lambdas below
    // are plain functions and cannot call stringResource or read the theme.
    val loomUrlDisplayText = stringResource(R.string.watch_loom_label)
    val linkColor = LoomTheme.colors.link
    val atMentionsColor = LoomTheme.colors.textTertiary

    // The fold feeds each transform's output into the next one, so the mention styling is applied
    // to text that already carries the link spans.
    val baseText = AnnotatedString(notificationContent)
    // Links are styled first, then @mentions
    val finalText = arrayOf<(AnnotatedString) -> AnnotatedString>(
        { linkify(it, loomUrlDisplayText, linkColor) },
        { applyAtMentionStyle(it, atMentionsColor) },
    ).fold(baseText) { text, transform -> transform(text) }

    // Inline icons are sized from the style's font size, so they scale with whatever text style
    // the caller passes in.
    Text(
        text = finalText,
        modifier = modifier,
        inlineContent = inlineIconMap(textStyle.fontSize),
        style = textStyle,
    )
}

@Composable
internal fun NotificationsScreen(
    viewModel: NotificationsViewModel,
    showBottomSheet: () -> Unit,
    onStartRecordingTapped: () -> Unit,
    openNotificationSettings: () -> Unit,
    navigateToVideoDetails: (videoId: String, authorId: Int) -> Unit,
    logTap: (String) -> Unit,
    replyToComment: (videoId: String, commentThreadViewState: CommentThreadViewState) -> Unit,
) {
    // The delegated state recomposes this screen whenever the notifications property of
    // NotificationsState changes.
    val notifications by viewModel.collectAsState(NotificationsState::notifications)

    Column {
        NotificationsTopBar(openNotificationSettings)
        // The list receives the data, the view model's refresh and paging actions, and the views
        // to show for the loading, empty and error states.
        NotificationsList(
            notifications = notifications,
            onReload = viewModel::refresh,
            loadMoreNotifications = viewModel::loadMoreNotifications,
            openNotificationDetails = { notification ->
                viewModel.showNotificationDetails(notification.notificationDetailsBottomSheetViewState)
                if (notification.isUnseen) {
                    // The details state is set before the sheet is shown, and the mark-as-read
                    // call is made only for unseen notifications, so reopening a seen one does not
                    // repeat it.
                    viewModel.markNotificationAsRead(notification.notificationId)
                }
                showBottomSheet()
            },
            navigateToVideoDetails = navigateToVideoDetails,
            replyToComment = replyToComment,
            loadingView = {
                CircularProgressIndicator()
            },
            emptyView = {
                InfoBlock(
                    R.drawable.ic_empty_notifications,
                    stringResource(R.string.notifications_empty_title),
                    stringResource(R.string.notifications_empty_subtitle),
                    {
                        // RecordingButtonContent returns a composable lambda, which is invoked at
                        // once to render the button in the empty view's action slot.
                        RecordingButtonContent(
                            onStartRecordingTapped = onStartRecordingTapped,
                            logTap = { logTap(it) },
                        )()
                    },
                )
            },
            errorView = ComposableSingletons.ErrorStateLambda,
        )
    }
}

@Composable
internal fun notificationsLazyList(
    notifications: List<NotificationViewState>,
    loadMoreNotifications: () -> Unit,
    openNotificationDetails: (NotificationViewState) -> Unit,
    navigateToVideoDetails: (videoId: String, authorId: Int) -> Unit,
    replyToComment: (videoId: String, commentThreadViewState: CommentThreadViewState) -> Unit,
) {
    // The state is remembered, so the scroll position survives recomposition.
    val lazyListState = rememberLazyListState()
    // The paginator is given the current item count, a threshold of 10 and loadMoreNotifications
    // as the page loader.
    lazyListState.withPaginator(
        currentNumberOfElements = notifications.size,
        thresholdBeforePagination = 10,
        loadNextPage = loadMoreNotifications,
    )

    LazyColumn(
        state = lazyListState,
    ) {
        // No key is given, so items are tracked by position in the list.
        items(notifications) { notification ->
            notificationItem(
                notification = notification,
                openNotificationDetails = { openNotificationDetails(notification) },
                navigateToVideoDetails = navigateToVideoDetails,
                replyToComment = replyToComment,
            )
        }
    }
}

@Composable
fun timestampLabel(
    timestampInSeconds: Int?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the timestamp is null, the timer icon, formatted time and separator are skipped,
        // and only the transcript label and its icon remain.
        if (timestampInSeconds != null) {
            Icon(
                painter = painterResource(R.drawable.ic_notification_timer),
                contentDescription = null,
            )
            Spacer(Modifier.width(4.dp))

            val timestampText = buildAnnotatedString {
                // The formatted time is followed by the dot separator, so it reads as time,
                // bullet, then the transcript label.
                append(DurationFormatter.formatSeconds(timestampInSeconds))
                appendDotSeparator()
            }
            Text(
                timestampText,
                style = captionTextStyle(),
            )
        }

        Text(
            text = stringResource(R.string.view_transcript),
            style = captionTextStyle(),
        )

        Spacer(Modifier.width(4.dp))

        // The transcript icon is shifted down 2dp relative to the caption text.
        Icon(
            painter = painterResource(R.drawable.ic_notification_transcript),
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp),
        )
    }
}

@Composable
internal fun notificationItem(
    notification: NotificationViewState,
    openNotificationDetails: () -> Unit,
    navigateToVideoDetails: (videoId: String, authorId: Int) -> Unit,
    replyToComment: (videoId: String, commentThreadViewState: CommentThreadViewState) -> Unit,
) {
    // Only the VFV type opens the details sheet. Every other type navigates to the video, passing
    // videoId and timestampInSeconds, which defaults to 0 when it is null.
    val clickableModifier = if (notification.notificationType in arrayOf(NotificationType.VFV)) {
        Modifier.clickable(
            onClickLabel = stringResource(R.string.open_notification_details_content_description),
            onClick = openNotificationDetails,
        )
    } else {
        Modifier.clickable(
            onClickLabel = stringResource(R.string.watch_video_content_description),
            onClick = {
                navigateToVideoDetails(notification.videoId, notification.timestampInSeconds ?: 0)
            },
        )
    }

    // Unseen notifications are highlighted
    val backgroundColor = if (notification.isUnseen) LoomTheme.colors.unreadBackground else Color.Transparent

    // clickable comes first, so the click area and ripple cover the background and padding.
    // isTraversalGroup has accessibility services treat the avatar and text as one group.
    Row(
        modifier = clickableModifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(16.dp)
            .semantics { isTraversalGroup = true },
    ) {
        AvatarImage(notification.avatarUrl, Modifier.size(32.dp), null)
        Spacer(Modifier.width(8.dp))
        // Weight 1f gives the column the width that is left after the 32dp avatar and the 8dp
        // spacer.
        Column(modifier = Modifier.weight(1f)) {
            val titleSpanStyle = LoomTheme.typography.sBold.copy(
                color = LoomTheme.colors.textPrimary,
                lineHeight = 18.sp,
            ).toSpanStyle()
            // The lambda gives the style used for the spans that buildAnnotatedText marks in the
            // title.
            val parsedTitle = notification.title.buildAnnotatedText { titleSpanStyle }
            // Title, bullet and createdAt are built into one annotated string, so they wrap as a
            // single paragraph; createdAt gets a smaller 11sp tertiary style.
            val annotatedText = buildAnnotatedString {
                append(parsedTitle)
                appendDotSeparator()
                withStyle(
                    LoomTheme.typography.xxsBook.copy(
                        color = LoomTheme.colors.textTertiary,
                        fontSize = 11.sp,
                        lineHeight = 15.sp,
                    ).toSpanStyle(),
                ) {
                    append(notification.createdAt)
                }
            }

            Text(
                annotatedText,
                style = LoomTheme.typography.sBook.copy(
                    color = LoomTheme.colors.textTertiary,
                    lineHeight = 18.sp,
                ),
            )

            // The reaction type takes precedence: it shows the emoji summary even if content is
            // set. Other types show content only when it is non-null, and otherwise show no body.
            when {
                notification.notificationType == NotificationType.REACTION -> {
                    Spacer(Modifier.height(6.dp))
                    ReactionSummary(notification.emojis)
                }

                notification.content != null -> {
                    Spacer(Modifier.height(6.dp))
                    NotificationContent(
                        notificationContent = notification.content,
                        textStyle = LoomTheme.typography.xsBook.copy(color = LoomTheme.colors.textSecondary),
                    )
                }
            }

            // The footer row appears only for reply, comment and reaction notifications.
            if (notification.notificationType in arrayOf(NotificationType.REPLY, NotificationType.COMMENT, NotificationType.REACTION)) {
                // handleReply is null when there is no comment thread, which hides the reply
                // button and changes the label's padding below.
                val handleReply = if (notification.commentThreadViewState != null) {
                    { replyToComment(notification.videoId, notification.commentThreadViewState) }
                } else {
                    null
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label gets 7dp of top padding when a reply button shares the row and
                    // 14dp without one. Tapping the label opens the details sheet, the same action
                    // as a VFV item tap.
                    timestampLabel(
                        timestampInSeconds = notification.timestampInSeconds,
                        modifier = Modifier
                            .padding(top = if (handleReply != null) 7.dp else 14.dp)
                            .clickable(
                                onClickLabel = stringResource(R.string.view_transcript),
                                onClick = openNotificationDetails,
                            ),
                    )

                    if (handleReply != null) {
                        ReplyButton(onReply = { handleReply() })
                    }
                }
            }
        }
    }
}

@Composable
fun AnnotatedString.Builder.appendDotSeparator() {
    append("\u00a0") // non-breaking space before the bullet

    // The bullet is set at 4sp and raised by BaselineShift(0.25f), a quarter of its font size
    // (1sp), so it sits near the middle of the surrounding text.
    withStyle(
        LoomTheme.typography.xxsBook.copy(
            color = LoomTheme.colors.textTertiary,
            fontSize = 4.sp,
            baselineShift = BaselineShift(0.25f),
        ).toSpanStyle(),
    ) {
        append("\u2022") // a bullet point
    }

    append("\u00a0") // non-breaking space after the bullet
}
