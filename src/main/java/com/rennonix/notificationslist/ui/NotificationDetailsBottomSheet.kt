/*
 * Renders the details sheet for one notification: a header card with an optional notification
 * title, a tappable video title and a close button, then a divider and a body chosen by
 * notification type. Comment and reply notifications show the comment thread with an optional
 * transcript card, reaction notifications show a lazy list of reactions, and first-view
 * notifications show the viewer's avatar, name and time over confetti bursts. The sheet keeps no
 * state of its own: it reads everything from the view state and sends every action out through the
 * caller's callbacks. Those actions are navigation with a video id and a second offset, replying,
 * opening URLs, and copying to the clipboard with a string resource id for the confirmation
 * message.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.rennonix.android.R
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.comments.ui.threads.CommentThreadList
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.commonui.AvatarImage
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.PaletteColors
import com.rennonix.i18n.DurationFormatter
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size
import app.notifications.Notification
import app.notifications.NotificationType

/**
 * Draws nothing when commentThread is null, even if a transcript is present, because the
 * transcript is nested inside the same null check.
 */
@Composable
private fun NotificationCommentThread(
    commentThread: CommentThreadViewState?,
    onReply: (String, CommentThreadViewState) -> Unit,
    goToVideoLocation: (Int) -> Unit,
    openUrl: (String) -> Unit,
    transcript: Notification.Transcript?,
    copyToClipboard: (String, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    if (commentThread != null) {
        Column(modifier = modifier) {
            CommentThreadList(
                threadViewState = commentThread,
                onReply = onReply,
                goToVideoLocation = goToVideoLocation,
                hideActions = false,
                openUrl = openUrl
            )
            // A null Notification.Transcript skips the card. A non-null one whose content is null
            // still shows the Transcript placeholder text.
            if (transcript != null) {
                Spacer(modifier = Modifier.height(16.dp))
                Transcript(transcript.timestampInSeconds, transcript.content, copyToClipboard)
            }
        }
    }
}

/**
 * Header row for the sheet. The weighted text column takes whatever width is left after the 16dp
 * spacer and the close button, so long titles wrap instead of pushing the button off screen.
 */
@Composable
private fun NotificationCard(
    notificationTitle: String?,
    videoTitle: String,
    navigateToVideoDetails: () -> Unit,
    onCloseTapped: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = LocalTypography.current
    val colors = LocalColors.current
    val bodyTextStyle =
        typography.body.copy(lineHeight = 16.sp)
    val titleTextStyle = typography.xsBook.copy(color = colors.colorSlot13, lineHeight = 16.sp)
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // With no notification title, the video title moves to the top and the 2dp gap is
            // dropped too.
            if (notificationTitle != null) {
                Text(
                    text = notificationTitle,
                    style = titleTextStyle
                )
                Spacer(modifier = Modifier.height(2.dp))
            }
            // Only the video title text is tappable for navigation, not the whole row.
            Text(
                text = videoTitle,
                modifier = Modifier
                    .clickable(onClick = { navigateToVideoDetails() }),
                style = bodyTextStyle
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        IconButton(onClick = onCloseTapped) {
            closeIcon()
        }
    }
}

/**
 * Builds four confetti bursts, two from the left edge and two from the right. At each edge, one
 * burst emits coloured circles, squares and rectangles and the other emits the logo drawable.
 */
@Composable
fun LoadingLogo(modifier: Modifier = Modifier) {
    val confettiColors =
        listOf(
            PaletteColors.primary,
            PaletteColors.secondary,
            PaletteColors.tertiary,
            PaletteColors.accent,
            PaletteColors.highlight,
            PaletteColors.neutral
        ).map { it.toArgb() }

    // Template for every burst: a 100 ms emitter releasing at most 15 particles of size 16. Its
    // centre position and zero angle are overridden in each copy passed to KonfettiView.
    val baseParty =
        Party(
            angle = 0,
            size = listOf(Size(16)),
            colors = confettiColors,
            shapes = listOf(Shape.Circle, Shape.Square, Shape.Rectangle(0f)),
            position = Position.Relative(0.5, 0.5),
            rotation = Rotation(),
            emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(15)
        )

    val context = LocalContext.current
    // getDrawable can return null. In that case listOfNotNull leaves the logo party with an empty
    // shape list rather than failing here.
    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_vector_loom_logo)
    // Same burst, but emitting the logo instead of coloured shapes
    val logoParty =
        baseParty.copy(
            colors = listOf(0x625DF5),
            shapes = listOfNotNull(drawable).map { d -> Shape.DrawableShape(d, true) }
        )
    // Bursts from the left and the right edge
    KonfettiView(
        modifier = modifier,
        parties = listOf(
            baseParty.copy(angle = 0, position = Position.Relative(0.0, 0.25)),
            logoParty.copy(angle = 0, position = Position.Relative(0.0, 0.25)),
            baseParty.copy(angle = 180, position = Position.Relative(1.0, 0.25)),
            logoParty.copy(angle = 180, position = Position.Relative(1.0, 0.25))
        )
    )
}

/**
 * Adapts the view state to the header card and the type-specific body. It wraps the caller's
 * callbacks so that each child only reports a video offset, while the video id and the
 * close-after-reply behaviour are added here.
 */
@Composable
internal fun NotificationDetailsBottomSheet(
    notificationDetailsBottomSheetViewState: NotificationDetailsBottomSheetViewState,
    onCloseTapped: () -> Unit,
    navigateToVideoDetails: (String, Int) -> Unit,
    replyToComment: (String, CommentThreadViewState) -> Unit,
    openUrl: (String) -> Unit,
    copyToClipboard: (String, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalColors.current

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(colors.background)
                .semantics { testTag = "NOTIFICATION_DETAILS_BOTTOMSHEET" }
    ) {
        NotificationCard(
            notificationDetailsBottomSheetViewState.title,
            notificationDetailsBottomSheetViewState.videoTitle,
            {
                // Tapping the title does nothing when videoId is null. A missing timestamp becomes
                // 0, so the video opens from its start.
                notificationDetailsBottomSheetViewState.videoId?.let {
                    navigateToVideoDetails(
                        it,
                        notificationDetailsBottomSheetViewState.timestampInSeconds ?: 0
                    )
                }
            },
            onCloseTapped,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(color = colors.divider)
        when (notificationDetailsBottomSheetViewState.notificationType) {
            NotificationType.REPLY,
            NotificationType.COMMENT -> {
                Spacer(modifier = Modifier.height(16.dp))
                NotificationCommentThread(
                    notificationDetailsBottomSheetViewState.commentThreadViewState,
                    { videoId, commentThreadViewState ->
                        replyToComment(videoId, commentThreadViewState)
                        onCloseTapped()
                    },
                    {
                        // The Int comes from the comment thread's location tap and is used as the
                        // second offset into this notification's video.
                        navigateToVideoDetails(
                            notificationDetailsBottomSheetViewState.videoId,
                            it
                        )
                    },
                    openUrl,
                    notificationDetailsBottomSheetViewState.transcript,
                    copyToClipboard,
                    modifier = Modifier.padding(
                        horizontal = 16.dp
                    )
                )
            }

            // The position comes from the tapped reaction item. As with the title, navigation is
            // skipped when there is no videoId.
            NotificationType.REACTION ->
                ReactionsList(
                    notificationDetailsBottomSheetViewState.reactionsWithTranscript,
                    { position ->
                        notificationDetailsBottomSheetViewState.videoId?.let {
                            navigateToVideoDetails(it, position)
                        }
                    },
                    copyToClipboard
                )

            // Only this type fills the body with the avatar, user name and creation time over the
            // confetti animation.
            NotificationType.VFV -> UserHeader(
                notificationDetailsBottomSheetViewState.avatarUrl,
                notificationDetailsBottomSheetViewState.userName,
                notificationDetailsBottomSheetViewState.createdAt
            )

            // These types, and anything matched by else, show only the header card and the
            // divider.
            NotificationType.SPACE_CONTENT -> {}

            NotificationType.DEFAULT -> {}

            NotificationType.UNKNOWN -> {}

            else -> {}
        }
    }
}

/**
 * An empty reaction list renders nothing, with no placeholder. Otherwise the items get 16dp
 * padding and 24dp vertical gaps.
 */
@Composable
private fun ReactionsList(
    reactionsWithTranscript: List<ReactionViewStateWithTranscript>,
    goToVideoLocation: (Int) -> Unit,
    copyToClipboard: (String, Int) -> Unit
) {
    if (reactionsWithTranscript.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier.semantics(false) { testTag = "NOTIFICATION_DETAILS_BOTTOMSHEET_REACTIONS" },
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            NotificationItemLazyContent(
                reactionsWithTranscript,
                goToVideoLocation,
                copyToClipboard
            )
        }
    }
}

/**
 * Card showing a transcript with an optional time header. When transcript is null, the same card
 * styling holds a centred "no transcript available" message that has no long-press handling.
 */
@Composable
internal fun Transcript(
    timestampInSecs: Int?,
    transcript: String?,
    copyToClipboard: (String, Int) -> Unit
) {
    val colors = LocalColors.current
    val typography = LocalTypography.current
    // Shared by both branches so the content card and the placeholder card have identical
    // background, shape and padding.
    val modifier = Modifier
        .fillMaxWidth()
        .background(colors.cardBackground, RoundedCornerShape(16.dp))
        .padding(16.dp)
    transcript?.let {
        Column(
            modifier = modifier
                .pointerInput(Unit) {
                    // Long press copies the transcript
                    detectTapGestures(
                        onLongPress = {
                            copyToClipboard(transcript, R.string.transcript_copied_to_clipboard)
                        }
                    )
                }
        ) {
            // The header appears only for a non-null timestamp. A value of 0 still shows it,
            // formatted through DurationFormatter.
            timestampInSecs?.let {
                val time = DurationFormatter.formatSeconds(it)
                val messageTxt = stringResource(R.string.transcript_header, time)
                Text(
                    text = messageTxt,
                    style = typography.caption.copy(
                        color = colors.colorSlot13,
                        fontFamily = typography.fontFamily,
                        lineHeight = 12.sp
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))
            }
            Text(
                text = it,
                style = ComposeUtils.bodyTextStyle()
            )
        }
    } ?: run {
        Column(modifier = modifier) {
            Text(
                text = stringResource(R.string.no_transcript_available_for_notification),
                Modifier.align(Alignment.CenterHorizontally),
                style = ComposeUtils.bodyTextStyle()
            )
        }
    }
}

/**
 * Centres the user's avatar, name and "first viewed" time over the confetti logo animation for
 * first-view notifications.
 */
@Composable
private fun UserHeader(
    avatarUrl: String?,
    userName: String,
    createdAt: String
) {
    val colors = LocalColors.current
    val typography = LocalTypography.current
    // The fraction applies to both width and height of the available space: half in landscape, a
    // third otherwise.
    Box(
        modifier = Modifier.fillMaxSize(if (androidx.compose.ui.platform.LocalConfiguration.current.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) 0.5f else 0.33f),
        contentAlignment = Alignment.Center
    ) {
        // Placed first in the Box so the confetti draws beneath the avatar and text, filling the
        // same area.
        LoadingLogo(Modifier.fillMaxSize())
        // The text column is 80% of the box width, leaving the confetti visible at the sides.
        Column(
            modifier = Modifier.fillMaxWidth(0.8f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AvatarImage(
                avatarUrl = avatarUrl,
                modifier = Modifier.size(48.dp),
                contentDescription = null
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = userName,
                style = typography.sMedium,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.video_first_viewed),
                color = colors.colorSlot13,
                textAlign = TextAlign.Center,
                style = typography.sMedium
            )
            Spacer(Modifier.height(4.dp))
            // The creation time is shown exactly as the view state supplies it, with no formatting
            // applied here.
            Text(
                text = createdAt,
                color = colors.colorSlot13,
                style = typography.xsBook
            )
        }
    }
}
