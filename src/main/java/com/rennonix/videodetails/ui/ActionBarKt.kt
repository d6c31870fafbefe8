/*
 * Draws a horizontally scrolling action bar of icon-over-label buttons for a video, with a "more"
 * button laid over its right edge. ActionBar chooses which buttons to show from its flags. It
 * passes every tap straight to a caller callback and keeps no state of its own, so the caller must
 * recompose with new flags, such as isOnWatchLater, to change what is shown. ActionBarButton and
 * ActionBarDivider draw the buttons and the lines between them. OfflineSyncProgress lays out a
 * progress dial and label in the same column shape and padding as a button.
 */
package com.rennonix.videodetails.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.ProgressDial
import com.rennonix.offline.manager.OfflineStatus

/**
 * Also used as the width of the spacer at the end of the row, so the last button can scroll fully
 * out from under the 48dp overlaid more button.
 */
val ActionBarHeight = 48.dp

/**
 * The owner gets edit, export, copy link and share. Any other viewer gets an optional offline
 * button, an optional watch-later button, then copy link. The opt-in is needed for
 * testTagsAsResourceId.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ActionBar(
    viewerIsOwner: Boolean,
    onEditTitleTapped: () -> Unit,
    onExportTapped: () -> Unit,
    onCopyLinkTapped: () -> Unit,
    onShareTapped: () -> Unit,
    showOfflineButton: Boolean,
    offlineSyncStatus: OfflineStatus?,
    onOfflineTapped: (Boolean) -> Unit,
    showWatchLaterButton: Boolean,
    isOnWatchLater: Boolean,
    onWatchLaterTapped: (Boolean) -> Unit,
    openActionBarTray: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A Box rather than a Row lets the more button sit on top of the scrolling buttons. Its full
    // width puts CenterEnd at the bar's right edge.
    Box(modifier = modifier.fillMaxWidth()) {
        // IntrinsicSize.Min fixes the row's height to its children's intrinsic size, which gives
        // the dividers' fillMaxHeight a bounded height equal to the buttons. horizontalScroll lets
        // the buttons run past the screen width.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .horizontalScroll(rememberScrollState())
                .align(Alignment.CenterStart)
        ) {
            if (viewerIsOwner) {
                ActionBarButton(
                    icon = R.drawable.ic_edit,
                    label = R.string.action_bar_edit_label,
                    contentDescription = R.string.edit_title,
                    onClick = onEditTitleTapped
                )
                // Each divider sits between two buttons, so no divider appears before the first
                // button or after the last.
                ActionBarDivider()
                ActionBarButton(
                    icon = R.drawable.ic_export,
                    label = R.string.action_bar_export_label,
                    contentDescription = R.string.export_to_device_content_description,
                    onClick = onExportTapped
                )
                ActionBarDivider()
                ActionBarButton(
                    icon = R.drawable.ic_copy_link,
                    label = R.string.action_bar_copy_label,
                    contentDescription = R.string.copy_link_content_description,
                    onClick = onCopyLinkTapped
                )
                ActionBarDivider()
                ActionBarButton(
                    icon = R.drawable.ic_share,
                    label = R.string.action_bar_share_to_label,
                    contentDescription = R.string.share_video_content_description,
                    onClick = onShareTapped
                )
            } else {
                // Each optional button brings its own trailing divider, so hiding it removes both.
                // With both flags false, only copy link is drawn and there are no dividers.
                if (showOfflineButton) {
                    OfflineButton(offlineSyncStatus, onOfflineTapped)
                    ActionBarDivider()
                }
                if (showWatchLaterButton) {
                    // The callback receives the state the viewer is asking for. It gets false to
                    // remove when the video is already on the list, and true to add when it is
                    // not.
                    if (isOnWatchLater) {
                        ActionBarButton(
                            icon = R.drawable.ic_action_bar_watch_later_added,
                            label = R.string.action_bar_save_label,
                            contentDescription = R.string.remove_from_watch_later_content_description,
                            onClick = { onWatchLaterTapped.invoke(false) }
                        )
                    } else {
                        ActionBarButton(
                            icon = R.drawable.ic_action_bar_watch_later,
                            label = R.string.action_bar_save_label,
                            contentDescription = R.string.save_to_watch_later_content_description,
                            onClick = { onWatchLaterTapped.invoke(true) }
                        )
                    }
                    ActionBarDivider()
                }
                ActionBarButton(
                    icon = R.drawable.ic_copy_link,
                    label = R.string.action_bar_copy_label,
                    contentDescription = R.string.copy_link_content_description,
                    onClick = onCopyLinkTapped
                )
            }
            // Leaves room at the end of the row for the overlaid more button
            Spacer(modifier = Modifier.width(ActionBarHeight))
        }
        // The gradient runs from transparent to the theme background, so buttons scrolled beneath
        // it fade out instead of being cut off. The 32dp start padding is the width of that fade
        // before the icon begins.
        Box(
            modifier = Modifier
                .background(
                    Brush.horizontalGradient(
                        listOf(Color.Transparent, LocalColors.current.background)
                    )
                )
                .padding(start = 32.dp)
                .align(Alignment.CenterEnd)
        ) {
            // testTagsAsResourceId exposes the test tag as a resource id, so UI Automator tests
            // can find this button by "ACTION_BAR_MORE_BUTTON".
            IconButton(
                modifier = Modifier
                    .semantics { testTagsAsResourceId = true }
                    .testTag("ACTION_BAR_MORE_BUTTON"),
                onClick = openActionBarTray
            ) {
                MoreButtonContent()
            }
        }
    }
}

/**
 * mergeDescendants makes the icon's content description and the label one accessibility node. Zero
 * corner radius and zero vertical padding make the buttons read as one continuous strip, with the
 * height set by their content.
 */
@Composable
fun ActionBarButton(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    @StringRes contentDescription: Int,
    onClick: () -> Unit
) {
    Button(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        onClick = onClick,
        shape = RoundedCornerShape(0.dp),
        colors = ButtonDefaults.buttonColors(
            contentColor = LocalColors.current.text
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
    ) {
        // Icon above label with a 4dp gap. The icon carries the spoken description, which can
        // differ from the short visible label.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painterResource(id = icon),
                contentDescription = stringResource(id = contentDescription),
                tint = LocalColors.current.icon
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                stringResource(id = label),
                style = LocalTypography.current.xxsBook
            )
        }
    }
}

/**
 * The 1dp line only stretches to the button height because the parent row measures at
 * IntrinsicSize.Min. Without that, fillMaxHeight has no bounded height to fill.
 */
@Composable
fun ActionBarDivider() {
    VerticalDivider(
        modifier = Modifier
            .fillMaxHeight()
            .width(1.dp),
        color = LocalColors.current.divider
    )
}

/**
 * The 12dp horizontal padding matches ActionBarButton's contentPadding, and mergeDescendants
 * matches its merged accessibility node. progress defaults to null and is passed to ProgressDial
 * unchanged.
 */
@Composable
fun OfflineSyncProgress(@StringRes label: Int, progress: Float? = null) {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(2.dp))
        // The 24dp dial below a 2dp spacer takes the place of a button icon, with the same 4dp gap
        // above the label that follows.
        ProgressDial(Modifier.size(24.dp), progress)
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = label),
            style = LocalTypography.current.xxsBook,
            color = LocalColors.current.text
        )
    }
}
