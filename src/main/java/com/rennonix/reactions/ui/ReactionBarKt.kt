/*
 * Draws a reaction bar: a scrollable strip of emoji buttons with a menu button and a comment
 * button laid over its ends, plus an optional row of reply actions. ReactionBar picks a horizontal
 * or vertical layout from `orientation`. In both layouts, EmojiList turns each Emoji into an
 * EmojiButton and sends the tapped emoji's string to `onAddReactionTapped`. ReplyActions builds
 * the reply row from a comment caption and the optional video and audio buttons, which share
 * IconActionButton. Colors and typography come from the LocalColors and LocalTypography
 * composition locals.
 */
package com.rennonix.reactions.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.rennonix.android.R
import com.rennonix.app.ui.adjustedFontSize
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.ClickableLabelButton
import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.SkinTone

/**
 * In horizontal mode this is the bar's height, not its width, when `showCommentBar` is true. It
 * leaves room for the emoji strip, the 8dp spacer and the 36dp ReplyActions row below it.
 */
val ExpandedWidth: Dp = 115.dp

/**
 * This is the horizontal bar's height when there is no reply row, and the vertical bar's width.
 */
val CollapsedWidth: Dp = 60.dp

/**
 * This sets the size of the overlaid menu and comment buttons and of the spacers at the ends of
 * the scroll strip. It matches the 50dp emoji cell, so the first and last emoji can scroll out
 * from under a button.
 */
val ItemSpacing: Dp = 50.dp

@Composable
fun ReplyActions(
  onAddCommentTapped: () -> Unit,
  onRecordVideoReplyTapped: () -> Unit,
  onRecordAudioReplyTapped: () -> Unit,
  isRecordAVideoReplyEnabled: Boolean,
  isRecordAnAudioReplyEnabled: Boolean,
  modifier: Modifier
) {
  // The row is a 36dp pill. The caption and the optional buttons are spaced inside it by
  // fixed-width spacers.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .height(36.dp)
      .clip(RoundedCornerShape(20.dp))
      .background(LocalColors.current.commentBarBackground),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Spacer(modifier = Modifier.width(16.dp))
    // `weight(1f)` gives the caption all the width the spacers and buttons leave over. This makes
    // the tappable area as wide as possible and pushes the buttons to the end.
    Text(
      text = stringResource(R.string.add_a_comment_button_caption),
      modifier = Modifier
        .weight(1f)
        .clickable { onAddCommentTapped() },
      color = LocalColors.current.contentPrimary,
      style = LocalTypography.current.xsBook,
    )

    if (isRecordAVideoReplyEnabled) {
      VideoReplyButton(onTapped = onRecordVideoReplyTapped)
    }

    // The 16dp gap is added only when both buttons are shown, so a single button sits directly
    // before the trailing 28dp space.
    if (isRecordAVideoReplyEnabled && isRecordAnAudioReplyEnabled) {
      Spacer(modifier = Modifier.width(16.dp))
    }

    if (isRecordAnAudioReplyEnabled) {
      AudioReplyButton(onTapped = onRecordAudioReplyTapped)
    }

    Spacer(modifier = Modifier.width(28.dp))
  }
}

@Composable
fun IconActionButton(
  onTapped: () -> Unit,
  @DrawableRes icon: Int,
  @StringRes contentDescription: Int,
  modifier: Modifier,
) {
  // The size modifier is appended to whatever the caller passed, so callers can add things like
  // test tags to the 16dp button.
  IconButton(
    onClick = onTapped,
    modifier = modifier.size(16.dp),
  ) {
    // The content description is resolved from the string resource id, so screen readers announce
    // a localized label.
    Icon(
      painter = painterResource(id = icon),
      contentDescription = stringResource(id = contentDescription),
      tint = LocalColors.current.contentPrimary,
    )
  }
}

@Composable
fun ReactionBar(
  onAddReactionTapped: (String) -> Unit,
  onAddCommentTapped: () -> Unit,
  openReactionMenu: () -> Unit,
  onRecordVideoReplyTapped: () -> Unit,
  onRecordAudioReplyTapped: () -> Unit,
  isRecordAVideoReplyEnabled: Boolean,
  isRecordAnAudioReplyEnabled: Boolean,
  emojis: List<Emoji>,
  skinTone: SkinTone?,
  modifier: Modifier = Modifier,
  orientation: Orientation = Orientation.HORIZONTAL,
  showCommentBar: Boolean = false,
) {
        // This is read here and not inside `semantics`, because `stringResource` is composable and
        // the semantics block is not.
        val reactionBarContentDescription = stringResource(R.string.reaction_bar_content_description)
        when (orientation) {
          // In horizontal mode the Column switches between 115dp and 60dp tall, depending on
          // whether the reply row is shown underneath.
          Orientation.HORIZONTAL ->
            Column(
              modifier = modifier
                .height(if (showCommentBar) ExpandedWidth else CollapsedWidth)
                .fillMaxWidth()
                .background(LocalColors.current.reactionBarBackground),
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              Divider(color = LocalColors.current.divider)
              ConstraintLayout(
                modifier = Modifier.fillMaxWidth(),
              ) {
                // The emoji strip and the two buttons share one ConstraintLayout. Children
                // declared later are drawn on top, so both buttons cover the strip's edges.
                val (emojisRef, menuRef, commentRef) = createRefs()
                // The strip is constrained to all four parent edges, so it fills the width and is
                // centered vertically while scrolling horizontally under the buttons.
                Row(
                  modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .semantics {
                      contentDescription = reactionBarContentDescription
                      // The bar reports one row, with a column count taken from the emojis list
                      // passed in.
                      collectionInfo = CollectionInfo(1, emojis.size)
                    }
                    .constrainAs(emojisRef) {
                      top.linkTo(parent.top)
                      bottom.linkTo(parent.bottom)
                      start.linkTo(parent.start)
                      end.linkTo(parent.end)
                    },
                  verticalAlignment = Alignment.CenterVertically,
                ) {
                  // The start-side comment button only exists when `showCommentBar` is false. Only
                  // then does the strip need a leading 50dp spacer, the same width as
                  // CommentButton, so the first emoji can scroll past it.
                  if(!showCommentBar) {
                    Spacer(modifier = Modifier.width(ItemSpacing))
                  }

                  EmojiList(
                    emojis = emojis,
                    onEmojiTapped = onAddReactionTapped,
                    skinTone = skinTone,
                  )

                  // The menu button always sits at the end, so the trailing spacer is
                  // unconditional.
                  Spacer(modifier = Modifier.width(ItemSpacing))
                }

                // Fades the scrolling emojis out under the menu button
                Box(
                  modifier = Modifier
                    .background(Brush.horizontalGradient(listOf(Color.Transparent, LocalColors.current.fadeEdge)))
                    .padding(start = 32.dp)
                    .constrainAs(menuRef) {
                      // The Box is pinned to the end and centered vertically. The 32dp start
                      // padding makes the gradient box 82dp wide, fading from transparent to
                      // fadeEdge before it reaches the 50dp button.
                      top.linkTo(parent.top)
                      bottom.linkTo(parent.bottom)
                      end.linkTo(parent.end)
                    },
                ) {
                  OpenReactionMenuButton(
                    onTapped = openReactionMenu,
                  )
                }

                // When the reply row is shown, its caption already offers "add a comment", so the
                // start-side comment button is left out.
                if(!showCommentBar) {
                  Box(
                    modifier = Modifier
                      .background(Brush.horizontalGradient(listOf(LocalColors.current.fadeEdge, Color.Transparent)))
                      .constrainAs(commentRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                      },
                  ) {
                    CommentButton(onTapped = onAddCommentTapped)
                  }
                }
              }
              // The 8dp gap under the strip is added in both states. Only the ReplyActions row
              // below it depends on `showCommentBar`.
              Spacer(modifier = Modifier.height(8.dp))
              if(showCommentBar) {
                ReplyActions(
                  onAddCommentTapped = onAddCommentTapped,
                  onRecordVideoReplyTapped = onRecordVideoReplyTapped,
                  onRecordAudioReplyTapped = onRecordAudioReplyTapped,
                  isRecordAVideoReplyEnabled = isRecordAVideoReplyEnabled,
                  isRecordAnAudioReplyEnabled = isRecordAnAudioReplyEnabled,
                  modifier = Modifier.padding(horizontal = 16.dp),
                )
              }
            }

          // In vertical mode `showCommentBar` has no effect. The comment button is always shown
          // and no reply row is drawn.
          Orientation.VERTICAL ->
            Row(
              modifier = modifier
                .width(CollapsedWidth)
                .fillMaxHeight()
                .background(LocalColors.current.reactionBarVerticalBackground),
              verticalAlignment = Alignment.CenterVertically,
            ) {
              // The divider is a full-height 1dp line at the bar's leading edge, before the
              // ConstraintLayout.
              Divider(
                modifier = Modifier
                  .fillMaxHeight()
                  .width(1.dp),
                color = LocalColors.current.divider,
              )
              ConstraintLayout(
                modifier = Modifier.fillMaxHeight(),
              ) {
                val (emojisRef, menuRef, commentRef) = createRefs()
                Column(
                  modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .semantics {
                      contentDescription = reactionBarContentDescription
                      // In vertical mode the emoji count becomes the row count, and the column
                      // count is passed as -1.
                      collectionInfo = CollectionInfo(emojis.size, -1)
                    }
                    .constrainAs(emojisRef) {
                      top.linkTo(parent.top)
                      bottom.linkTo(parent.bottom)
                      start.linkTo(parent.start)
                      end.linkTo(parent.end)
                    },
                  horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                  // Both ends always carry a button in this layout, so both 50dp spacers are
                  // unconditional.
                  Spacer(modifier = Modifier.height(ItemSpacing))

                  EmojiList(
                    emojis = emojis,
                    onEmojiTapped = onAddReactionTapped,
                    skinTone = skinTone,
                  )

                  Spacer(modifier = Modifier.height(ItemSpacing))
                }

                // Fades the scrolling emojis out under the menu button
                Box(
                  modifier = Modifier
                    .background(Brush.verticalGradient(listOf(LocalColors.current.fadeEdge, Color.Transparent)))
                    .padding(bottom = 32.dp)
                    .constrainAs(menuRef) {
                      // The menu button is pinned to the top. Its 32dp bottom padding stretches
                      // the fadeEdge-to-transparent gradient downward past the button.
                      top.linkTo(parent.top)
                      start.linkTo(parent.start)
                      end.linkTo(parent.end)
                    },
                ) {
                  OpenReactionMenuButton(
                    onTapped = openReactionMenu,
                  )
                }

                Box(
                  modifier = Modifier
                    .background(Brush.verticalGradient(listOf(Color.Transparent, LocalColors.current.fadeEdge)))
                    .constrainAs(commentRef) {
                      // The comment button is pinned to the bottom, mirroring the horizontal
                      // layout, where the comment button is at the start and the menu button at
                      // the end.
                      bottom.linkTo(parent.bottom)
                      start.linkTo(parent.start)
                      end.linkTo(parent.end)
                    },
                ) {
                  CommentButton(onTapped = onAddCommentTapped)
                }
              }
            }
        }
}

@Composable
fun EmojiButton(
  emojiString: String,
  onTapped: () -> Unit,
  fontSize: TextUnit,
  modifier: Modifier = Modifier
) {
  // The click label is read in this composable scope and passed positionally, with `onTapped` and
  // `modifier`, to ClickableLabelButton, which wraps the emoji Text.
  val reactionButtonOnClickLabel = stringResource(R.string.reaction_button_on_click_label)
  ClickableLabelButton(
    onTapped,
    reactionButtonOnClickLabel,
    modifier,
  ) {
    Text(
      text = emojiString,
      fontSize = fontSize,
    )
  }
}

@Composable
fun AudioReplyButton(
  onTapped: () -> Unit,
  modifier: Modifier = Modifier
) {
  // The test tag is appended to the caller's modifier, so tests can find the audio button by the
  // tag "RECORD_AN_AUDIO_REPLY_BUTTON".
  IconActionButton(
    onTapped = onTapped,
    icon = R.drawable.audio_reply,
    contentDescription = R.string.record_an_audio_reply_button_content_description,
    modifier = modifier.testTag("RECORD_AN_AUDIO_REPLY_BUTTON"),
  )
}

@Composable
fun VideoReplyButton(
  onTapped: () -> Unit,
  modifier: Modifier = Modifier
){
  // The video button gets its own tag, "RECORD_A_VIDEO_REPLY_BUTTON", the same way.
  IconActionButton(
    onTapped = onTapped,
    icon = R.drawable.video_reply,
    contentDescription = R.string.record_a_video_reply_button_content_description,
    modifier = modifier.testTag("RECORD_A_VIDEO_REPLY_BUTTON"),
  )
}

@Composable
fun OpenReactionMenuButton(
  onTapped: () -> Unit,
){
  // Sized to ItemSpacing so it covers exactly the 50dp spacer at the end of the emoji strip.
  IconButton(
    onClick = onTapped,
    modifier = Modifier.size(ItemSpacing),
  ) {
    // The content description is null, so this icon has no spoken label of its own.
    Icon(
      imageVector = Icons.Default.Add,
      contentDescription = null,
    )
  }
}


@Composable
fun CommentButton(
  onTapped: () -> Unit,
){
  // The outer 50dp box is the tap target. The inner pill is 28dp of icon plus padding: 28 + 2×11 =
  // 50dp wide and 28 + 2×6 = 40dp tall.
  Box(
    modifier = Modifier
      .size(ItemSpacing)
      .clickable(onClick = onTapped),
    contentAlignment = Alignment.Center,
  ) {
    Box(
      modifier = Modifier
        .clip(RoundedCornerShape(24.dp))
        .background(LocalColors.current.commentButtonBackground)
        .padding(horizontal = 11.dp, vertical = 6.dp),
    ) {
      Icon(
        painter = painterResource(R.drawable.ic_comment),
        contentDescription = stringResource(R.string.comment_button_content_description),
        tint = LocalColors.current.contentPrimary,
        modifier = Modifier.size(28.dp),
      )
    }
  }
}

@Composable
fun EmojiList(
  emojis: List<Emoji>,
  onEmojiTapped: (String) -> Unit,
  skinTone: SkinTone? = null,
){
  // Every emoji is composed at once in a plain loop, not a lazy list. An empty list leaves the bar
  // with only its spacers and buttons.
  for (emoji in emojis) {
    // The tap callback calls `emoji.unifiedFor(skinTone, null)` again when tapped rather than
    // reusing the displayed string. The callback captures `skinTone` from this composition. The
    // 50dp size matches ItemSpacing, and the 20sp font size passes through `adjustedFontSize`.
    EmojiButton(
      emojiString = emoji.unifiedFor(skinTone, null),
      onTapped = { onEmojiTapped(emoji.unifiedFor(skinTone, null)) },
      fontSize = adjustedFontSize(20.sp),
      modifier = Modifier.size(50.dp),
    )
  }
}
