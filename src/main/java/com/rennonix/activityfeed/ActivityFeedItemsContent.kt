/*
 * Renders one activity-feed row picked by position from a mixed list of view states. Comment
 * threads go to the swipeable thread view. Reactions are wrapped in a swipe-to-delete container
 * with a long-press handler, around the video info row. Every action arrives as a callback, so
 * this code keeps no state of its own.
 */
package com.rennonix.activityfeed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.comments.ui.threads.SwipeableCommentThread
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.SwipeAction
import com.rennonix.commonui.SwipeDismiss
import com.rennonix.reactions.ui.ReactionViewState
import com.rennonix.reactions.ui.VideoInfo
import report.AbusiveContent

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun LazyItemScope.ActivityFeedItemsContent(
    items: List<Any>,
    index: Int,
    replyToComment: (String, CommentThreadViewState) -> Unit,
    deleteComment: (String) -> Unit,
    retryComment: (String) -> Unit,
    goToVideoLocation: (Int) -> Unit,
    openUrl: (String) -> Unit,
    openLongPressMenu: (AbusiveContent) -> Unit,
    deleteReaction: (String) -> Unit
) {
    // An index out of range throws here. An item that is neither a comment thread nor a reaction
    // matches no branch and draws nothing.
    when (val it = items[index]) {
        is CommentThreadViewState ->
            SwipeableCommentThread(
                it,
                replyToComment,
                deleteComment,
                retryComment,
                goToVideoLocation,
                false,
                openUrl,
                openLongPressMenu
            )

        is ReactionViewState -> {
            // Only reactions flagged shouldShowDelete turn swiping on in SwipeDismiss below. The
            // delete action is built either way.
            val enableSwipe = it.shouldShowDelete
            val colors = LoomTheme.LocalColors.current
            val deleteAction = SwipeAction(
                colors.getColorSlot6(),
                R.drawable.ic_delete,
                colors.getColorSlot27(),
                R.string.delete
            ) {
                // The reaction is deleted by its reactionId, the same value that
                // ViewStateValueSelector returns for this item.
                deleteReaction(it.reactionId)
            }

            SwipeDismiss(
                // A long press opens the menu for this reaction
                Modifier.pointerInput(Unit) {
                    // A long press builds an AbusiveContent from the reaction's user id, user
                    // name, reaction id and unicode. It passes this to the same menu callback that
                    // comment threads receive.
                    detectTapGestures(onLongPress = { _ ->
                        openLongPressMenu(
                            AbusiveContent(
                                it.userId,
                                it.userName,
                                it.reactionId,
                                it.reactionUnicode
                            )
                        )
                    })
                },
                enableSwipe,
                deleteAction,
            ) {
                VideoInfo(it, goToVideoLocation, Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
            }
        }
    }
}
