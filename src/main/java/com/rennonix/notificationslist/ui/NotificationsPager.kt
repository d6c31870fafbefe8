/*
 * Turns notifications fetched from the repository into view states for a cursor-paged list, with
 * the coroutine scope handed to the CursorBasedPager base. loadCursorPage asks the repository for
 * pageSize items after a cursor and maps every fetch result it emits. A page becomes a Success
 * carrying the next cursor, the hasNextPage flag and one NotificationViewState per notification.
 * An empty result becomes an Error. For each notification, shared values (user name, video title,
 * formatted time, timestamp, reactions and comment thread) are worked out once and fed into both
 * the list row and its details bottom-sheet state.
 */
package com.rennonix.notificationslist.ui

import app.config.UrlResolver
import com.rennonix.android.R
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.comments.ui.threads.toCommentViewState
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.paging.CursorBasedPager
import com.rennonix.paging.CursorBasedPager.CursorPageResult
import com.rennonix.reactions.data.ReactionCache
import com.rennonix.reactions.ui.ReactionViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.notifications.Notification
import app.notifications.NotificationRepository
import app.notifications.NotificationRepository.FetchResult
import app.notifications.NotificationStatus
import app.notifications.NotificationType
import timber.log.Timber

/**
 * pageSize is sent as the requested count on every page load, so it caps how many rows one load
 * can add.
 */
internal class NotificationsPager(
    coroutineScope: CoroutineScope,
    private val notificationsRepository: NotificationRepository,
    private val cdnURLResolver: UrlResolver,
    private val resources: StringResources,
    private val dateTimePresenter: InstantFormatter,
    private val reactionEmojiMapper: ReactionCache,
    private val pageSize: Int,
) : CursorBasedPager<NotificationViewState>(coroutineScope) {

    /**
     * A null cursor is passed through unchanged to the repository. The mapping runs once per
     * emission, so a repository flow that emits several times yields several page results for the
     * same cursor.
     */
    override suspend fun loadCursorPage(cursor: String?): Flow<CursorPageResult<NotificationViewState>> {
        return notificationsRepository.getNotifications(
            first = pageSize,
            cursor = cursor,
        ).map { fetchResult ->
            when (fetchResult) {
                is FetchResult.Page -> {
                    // Elements are copied into a fresh ArrayList in the repository's order, and
                    // the next cursor and hasNextPage are taken straight from the fetched page.
                    CursorPageResult.Success(
                        nextCursor = fetchResult.cursor,
                        elements = ArrayList(fetchResult.notifications.map { notification ->
                            val userName = notification.user?.name ?: resources.getString(R.string.anonymous_username)
                            val userAvatarUrl = notification.user?.avatar
                            // A missing video name becomes an empty string, so the formatted
                            // titles below still get a value in the video slot.
                            val videoTitle = notification.video.name.orEmpty()
                            val time = dateTimePresenter.format(notification.createdAt)
                            // A DefaultNotification always uses its own default title, whatever
                            // its type. Every other notification is titled by its type, and any
                            // type not listed falls back to the unknown string.
                            val notificationTitle = when (notification) {
                                is Notification.DefaultNotification -> notification.defaultTitle
                                else -> when (notification.notificationType) {
                                    NotificationType.REPLY -> resources.getFormattedString(
                                        R.string.reply_notification_title,
                                        userName,
                                        videoTitle
                                    )
                                    NotificationType.COMMENT -> resources.getFormattedString(
                                        R.string.comment_notification_title,
                                        userName,
                                        videoTitle
                                    )
                                    NotificationType.REACTION -> resources.getFormattedString(
                                        R.string.reaction_notification_title,
                                        userName,
                                        videoTitle
                                    )
                                    NotificationType.VFV -> resources.getFormattedString(
                                        R.string.vfv_notification_title,
                                        userName,
                                        videoTitle
                                    )
                                    // A SpaceContentNotification with a space name gets a title
                                    // formatted with user, video and space. One without a space
                                    // name uses its default title. A notification of this type
                                    // that is not that subclass gets the unknown string.
                                    NotificationType.SPACE_CONTENT -> {
                                        val spaceNotification = notification as? Notification.SpaceContentNotification
                                        spaceNotification?.spaceName?.let { spaceName ->
                                            resources.getFormattedString(
                                                R.string.space_content_notification_title,
                                                userName,
                                                videoTitle,
                                                spaceName,
                                            )
                                        } ?: (notification as? Notification.SpaceContentNotification)?.defaultTitle
                                            ?: resources.getString(R.string.unknown)
                                    }
                                    else -> resources.getString(R.string.unknown)
                                }
                            }
                            // Replies and comments take the comment's video timestamp. Reactions
                            // keep a timestamp only when there is exactly one, so three reactions
                            // give null because no single position applies. All other
                            // notifications have no timestamp.
                            val timestampSeconds = when (notification) {
                                is Notification.ReplyNotification -> notification.comment.videoTimestampInSecs
                                is Notification.CommentNotification -> notification.comment.videoTimestampInSecs
                                is Notification.ReactionNotification -> {
                                    if (notification.reactions.size == 1) {
                                        notification.reactions.first().timestampInSeconds
                                    } else {
                                        null
                                    }
                                }
                                else -> null
                            }
                            // Only reaction notifications produce reaction entries, one per
                            // reaction in order. Every entry shares the notification's user,
                            // avatar and formatted time.
                            val reactions = when (notification) {
                                is Notification.ReactionNotification ->
                                    notification.reactions.map {
                                        // Delete is hidden and a missing reaction id becomes
                                        // empty. The reaction's seconds are multiplied by 1000 to
                                        // give milliseconds: 12 s gives 12000, and a missing value
                                        // gives 0.
                                        ReactionViewStateWithTranscript(
                                            reactionViewState = ReactionViewState(
                                                reactionId = it.id.orEmpty(),
                                                shouldShowDelete = false,
                                                userId = notification.user?.id,
                                                userName = userName,
                                                reactionUnicode = reactionEmojiMapper.getLabel(it.alias)
                                                    ?: run {
                                                        // An alias the cache cannot label is logged and
                                                        // replaced by a fixed fallback character, so the
                                                        // emoji list still has one entry per reaction.
                                                        Timber.w("Could not translate ${it.alias} to a unicode sequence.")
                                                        "\u0aba"
                                                    },
                                                avatarUrl = userAvatarUrl,
                                                timestampInMs = (it.timestampInSeconds ?: 0) * 1000,
                                                timePosted = time,
                                            ),
                                            transcript = it.transcript,
                                        )
                                    }
                                else -> emptyList()
                            }
                            // Each thread lists the replies followed by the root comment.
                            val thread = when (notification) {
                                is Notification.CommentNotification -> {
                                    // The root comment and each child are converted with the same
                                    // fixed arguments, so thread items differ only in their
                                    // comment data.
                                    val comment = notification.comment
                                    val rootComments = listOf(
                                        comment.toCommentViewState(
                                            false,
                                            false,
                                            null,
                                            "",
                                            null,
                                            cdnURLResolver,
                                            dateTimePresenter,
                                        )
                                    )
                                    val replies = comment.childComments.map { reply ->
                                        reply.toCommentViewState(
                                            false,
                                            false,
                                            null,
                                            "",
                                            null,
                                            cdnURLResolver,
                                            dateTimePresenter,
                                        )
                                    }
                                    // The thread is keyed by the root comment's id. With replies
                                    // R1 and R2 under root C, the list is [R1, R2, C].
                                    CommentThreadViewState(comment.id.toString(), ArrayList(replies + rootComments), true)
                                }
                                is Notification.ReplyNotification -> {
                                    // Reply notifications build the thread exactly as comment
                                    // notifications do, starting from the notification's comment.
                                    val comment = notification.comment
                                    val rootComments = listOf(
                                        comment.toCommentViewState(
                                            false,
                                            false,
                                            null,
                                            "",
                                            null,
                                            cdnURLResolver,
                                            dateTimePresenter,
                                        )
                                    )
                                    val replies = comment.childComments.map { reply ->
                                        reply.toCommentViewState(
                                            false,
                                            false,
                                            null,
                                            "",
                                            null,
                                            cdnURLResolver,
                                            dateTimePresenter,
                                        )
                                    }
                                    CommentThreadViewState(comment.id.toString(), ArrayList(replies + rootComments), true)
                                }
                                else -> null
                            }
                            // A reply prefers its own content and falls back to the comment's
                            // text. A default notification repeats its default title as body text.
                            // Reactions and other types have no body.
                            val notificationText = when (notification) {
                                is Notification.CommentNotification -> notification.comment.textContent
                                is Notification.ReplyNotification -> notification.content ?: notification.comment.textContent
                                is Notification.DefaultNotification -> notification.defaultTitle
                                else -> null
                            }
                            // Only SEEN and READ count as read; any other status value marks the
                            // row unseen.
                            val isUnread = when (notification.status) {
                                NotificationStatus.SEEN, NotificationStatus.READ -> false
                                else -> true
                            }
                            // The details sheet reuses the values built above. A null or blank
                            // thumbnail stays null; any other thumbnail is resolved through the
                            // URL resolver and turned into a string. For replies, the sheet's
                            // comment is the notification's own content with no fallback to the
                            // comment text, unlike the row body.
                            val notificationItemDetails = NotificationDetailsBottomSheetViewState(
                                avatarUrl = userAvatarUrl,
                                title = when (notification.notificationType) {
                                    // Replies and comments share one details title.
                                    NotificationType.REPLY -> resources.getString(R.string.comment_notification_details_title)
                                    NotificationType.COMMENT -> resources.getString(R.string.comment_notification_details_title)
                                    // The reaction count is passed twice, once to pick the plural
                                    // form and once as the format argument, so three reactions
                                    // select the plural form for 3 and show 3.
                                    NotificationType.REACTION -> resources.getQuantityFormattedString(
                                        R.plurals.reaction_notification_details_title,
                                        reactions.size,
                                        reactions.size
                                    )
                                    // Types not listed here get a null details title.
                                    NotificationType.VFV -> resources.getString(R.string.vfv_notification_details_title)
                                    else -> null
                                },
                                videoTitle = videoTitle,
                                thumbnailUrl = notification.video.thumbnailUrl.takeUnless(String?::isNullOrBlank)?.let { cdnURLResolver.resolve(it) }?.toString(),
                                notificationType = notification.notificationType,
                                comment = when (notification) {
                                    is Notification.ReplyNotification -> notification.content
                                    is Notification.CommentNotification -> notification.comment.textContent
                                    else -> null
                                },
                                reactionsWithTranscript = reactions,
                                videoId = notification.video.id.orEmpty(),
                                commentThreadViewState = thread,
                                transcript = when (notification) {
                                    is Notification.CommentNotification -> notification.transcript
                                    is Notification.ReplyNotification -> notification.transcript
                                    else -> null
                                },
                                timestampInSeconds = timestampSeconds,
                                createdAt = time,
                                userName = userName,
                            )
                            // The row's emojis are the reaction strings in reaction order. The row
                            // holds the same thread object that the details sheet holds.
                            NotificationViewState(
                                notificationId = notification.id,
                                notificationType = notification.notificationType,
                                avatarUrl = userAvatarUrl,
                                userName = userName,
                                title = notificationTitle,
                                videoId = notification.video.id.orEmpty(),
                                videoTitle = videoTitle,
                                createdAt = time,
                                timestampInSeconds = timestampSeconds,
                                content = notificationText,
                                isUnseen = isUnread,
                                emojis = ArrayList(reactions.map { it.reactionViewState.reactionUnicode }),
                                commentThreadViewState = thread,
                                notificationDetailsBottomSheetViewState = notificationItemDetails,
                            )
                        }),
                        hasNextPage = fetchResult.hasNextPage,
                    )
                }
                // An empty fetch is reported as an Error carrying a plain Exception with no
                // message, not as a Success with zero elements.
                FetchResult.Empty -> {
                    CursorPageResult.Error(Exception())
                }
            }
        }
    }
}
