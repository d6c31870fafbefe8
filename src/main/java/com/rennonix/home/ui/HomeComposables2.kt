/*
 * Home screen building blocks: tappable menu rows, horizontal video sections with a title header
 * and a "see all" action, an empty-library banner, a notification summary banner and the library
 * menu. HomeSections takes an already successful view state and lays out the library section
 * first, then continue watching, watch later and history. Every list callback passes unchanged
 * from HomeSections through VideoListSection into VideosList. The one exception is the video-tap
 * callback, which VideoListSection wraps to add the section's navigation source. Colours and text
 * styles come from the LocalColors and LocalTypography composition locals.
 */
package com.rennonix.home.ui

import androidx.activity.c0_2
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.rennonix.commonui.AnnotatedTextParser
import com.rennonix.commonui.AnnotationStyleMapper
import com.rennonix.commonui.AvatarGroup
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.Pulse
import com.rennonix.commonui.Result
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideosList
import com.rennonix.analytics.VideoSource
import com.rennonix.android.R
import androidx.compose.ui.unit.sp

/**
 * One menu row: icon, label, optional count and a trailing chevron. The whole column, including
 * the 8dp spacers above and below the row, is the tap target, so the touch area is taller than the
 * visible content.
 */
@Composable
fun MenuItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes text: Int,
    count: Int? = null,
    onTapped: () -> Unit,
) {
    // fillMaxWidth comes before clickable, so the click area spans the full width and not just the
    // row's content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onTapped),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalColors.current.colorSlot30,
            )
            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) makes the label take all leftover width, which pushes the count and the
            // chevron to the end edge.
            Text(
                text = stringResource(text),
                modifier = Modifier.weight(1f),
                style = c0_2.z(currentComposer),
            )

            // The count appears only when it is positive. For example, null or 0 hides it, while 5
            // shows "5" with an 8dp gap before the chevron.
            if (count != null && count > 0) {
                Text(
                    text = count.toString(),
                    modifier = Modifier.padding(end = 8.dp),
                    style = c0_2.z(currentComposer),
                )
            }

            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                tint = LocalColors.current.colorSlot10,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * A titled section whose body is either emptyView or a horizontal VideosList. A null list and an
 * empty list both show emptyView. The caller decides what an empty section looks like; the default
 * is HomeComposables.emptyStateContent.
 */
@Composable
fun VideoListSection(
    viewState: HorizontalSectionViewState,
    onSeeAllTapped: () -> Unit,
    onShowVideoDetails: (String, VideoSource, Int) -> Unit,
    copyVideoLinkToClipboard: (String) -> Unit,
    onShareVideoTapped: (ShareInfo) -> Unit,
    onSaveTitle: (String, String) -> Unit,
    onOfflineTapped: (String, Boolean) -> Unit,
    onRemoveFromWatchLaterTapped: (String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    deleteVideo: (String) -> Unit,
    emptyView: @Composable () -> Unit = HomeComposables.emptyStateContent,
) {
    Column {
        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(text = viewState.title, style = LocalTypography.current.sectionTitle)
                // When description is null, both the 6dp spacer and the text are skipped, so the
                // title stands alone.
                viewState.description?.let {
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = it,
                        color = LocalColors.current.colorSlot12,
                        style = LocalTypography.current.sectionDescription
                    )
                }
            }

            // The header's "see all" label is shown whether or not the section has videos, and it
            // uses the same onSeeAllTapped as the trailing card.
            Text(
                text = stringResource(R.string.see_all_button_label),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable(onClick = onSeeAllTapped),
                color = LocalColors.current.colorSlot30,
                style = LocalTypography.current.actionLabel
            )
        }
        Spacer(Modifier.height(24.dp))
        val videos = viewState.videos
        // isNullOrEmpty covers both a missing list and one with zero items.
        if (videos.isNullOrEmpty()) {
            emptyView()
        } else {
            // The videos are indented 24dp through contentPadding rather than a modifier, matching
            // the 24dp header padding.
            VideosList(
                viewState = videos,
                onCopyLinkTapped = copyVideoLinkToClipboard,
                onVideoTapped = { id, index ->
                    onShowVideoDetails(id, viewState.videoNavigationSource, index)
                },
                onShareTapped = onShareVideoTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
                onExportTapped = onExportTapped,
                onDeleteConfirmed = deleteVideo,
                screenSource = viewState.screenSource,
                contentPadding = PaddingValues(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                endView = viewState.seeAllCaption?.let {
                    @Composable {
                        ActionText(
                            text = it,
                            onClick = onSeeAllTapped
                        )
                    }
                }
            )
        }
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * A rounded, centred call-to-action card whose width is kept between 154dp and 256dp. Short
 * captions grow to the minimum width and long captions wrap at the maximum.
 */
@Composable
fun ActionText(
    text: String,
    onClick: () -> Unit,
) {
    // clip comes before background and clickable, so the rectangular background and the press
    // indication are both cut to the 16dp rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(LocalColors.current.colorSlot1, RectangleShape)
            .widthIn(min = 154.dp, max = 256.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(24.dp),
            color = LocalColors.current.colorSlot27,
            style = LocalTypography.current.sectionTitle,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Only a Result.Success state is accepted, so loading and error states must be handled before this
 * is called. The library section always renders, using NoVideosBanner as its empty view. The other
 * three sections render only when they have videos. The see-all routing differs by section:
 * library uses onLibrarySeeAllTapped, watch later uses onWatchLaterSeeAllTapped, and continue
 * watching and history share onSeeAllTapped.
 */
@Composable
fun HomeSections(
    success: Result.Success<HorizontalSectionsViewState>,
    onShowVideoDetails: (String, VideoSource, Int) -> Unit,
    copyVideoLinkToClipboard: (String) -> Unit,
    onShareVideoTapped: (ShareInfo) -> Unit,
    onSaveTitle: (String, String) -> Unit,
    onOfflineTapped: (String, Boolean) -> Unit,
    onRemoveFromWatchLaterTapped: (String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    onDeleteVideo: (String) -> Unit,
    onStartRecording: () -> Unit,
    onLibrarySeeAllTapped: () -> Unit,
    onWatchLaterSeeAllTapped: () -> Unit,
    onSeeAllTapped: () -> Unit,
) {
    val viewState = success.value
    val myLibrary = viewState.myLibrary
    val continueWatching = viewState.continueWatching
    val history = viewState.history
    val watchLater = viewState.watchLater

    // No divider precedes the library section because it is always first.
    VideoListSection(
        viewState = myLibrary,
        onSeeAllTapped = onLibrarySeeAllTapped,
        onShowVideoDetails = onShowVideoDetails,
        copyVideoLinkToClipboard = copyVideoLinkToClipboard,
        onShareVideoTapped = onShareVideoTapped,
        onSaveTitle = onSaveTitle,
        onOfflineTapped = onOfflineTapped,
        onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
        onExportTapped = onExportTapped,
        deleteVideo = onDeleteVideo,
        emptyView = {
            NoVideosBanner(
                onStartRecording = onStartRecording,
                modifier = Modifier.padding(horizontal = 24.dp),
            )
        },
    )
    // This check runs before VideoListSection, so an empty continue-watching section disappears
    // entirely (no divider or header) and its default empty view is never shown.
    if (!continueWatching.videos.isNullOrEmpty()) {
        // The divider and the 24dp spacer sit between sections; together with the 24dp spacer that
        // ends each section, they give equal space on both sides of the line.
        HorizontalDivider()
        Spacer(Modifier.height(24.dp))
        VideoListSection(
            viewState = continueWatching,
            onSeeAllTapped = onSeeAllTapped,
            onShowVideoDetails = onShowVideoDetails,
            copyVideoLinkToClipboard = copyVideoLinkToClipboard,
            onShareVideoTapped = onShareVideoTapped,
            onSaveTitle = onSaveTitle,
            onOfflineTapped = onOfflineTapped,
            onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
            onExportTapped = onExportTapped,
            deleteVideo = onDeleteVideo,
        )
    }

    // Watch later is placed between continue watching and history; an empty list removes the whole
    // block, divider included.
    if (!watchLater.videos.isNullOrEmpty()) {
        HorizontalDivider()
        Spacer(Modifier.height(24.dp))
        VideoListSection(
            viewState = watchLater,
            onSeeAllTapped = onWatchLaterSeeAllTapped,
            onShowVideoDetails = onShowVideoDetails,
            copyVideoLinkToClipboard = copyVideoLinkToClipboard,
            onShareVideoTapped = onShareVideoTapped,
            onSaveTitle = onSaveTitle,
            onOfflineTapped = onOfflineTapped,
            onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
            onExportTapped = onExportTapped,
            deleteVideo = onDeleteVideo,
        )
    }
    // History is the last section and has the same skip-when-empty rule.
    if (!history.videos.isNullOrEmpty()) {
        HorizontalDivider()
        Spacer(Modifier.height(24.dp))
        VideoListSection(
            viewState = history,
            onSeeAllTapped = onSeeAllTapped,
            onShowVideoDetails = onShowVideoDetails,
            copyVideoLinkToClipboard = copyVideoLinkToClipboard,
            onShareVideoTapped = onShareVideoTapped,
            onSaveTitle = onSaveTitle,
            onOfflineTapped = onOfflineTapped,
            onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
            onExportTapped = onExportTapped,
            deleteVideo = onDeleteVideo,
        )
    }
}

/**
 * Design-time preview that hands HomeComposables.sectionSpacingContent to Pulse.
 */
@Composable
@Preview
fun HomeSectionsPreview() {
    Pulse(
        HomeComposables.sectionSpacingContent
    )
}

/**
 * Fixed-height (156dp) card shown when the library is empty. Only the "start recording" label
 * reacts to taps; the rest of the card does not.
 */
@Composable
fun NoVideosBanner(
    onStartRecording: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier is applied first, so padding passed in (24dp horizontal from
    // HomeSections) lies outside the clipped, coloured area.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(LocalColors.current.colorSlot7.value)
            .height(156.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.no_videos_banner_title),
            color = LocalColors.current.colorSlot10,
            style = LocalTypography.current.bannerTitle
        )
        Spacer(Modifier.height(4.dp))
        // The 40dp side padding narrows the centred description so it wraps inside the card
        // instead of running edge to edge.
        Text(
            stringResource(R.string.no_videos_banner_description),
            modifier = Modifier.padding(horizontal = 40.dp),
            color = LocalColors.current.colorSlot12,
            style = LocalTypography.current.bannerBody,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.no_videos_banner_start_recording_label),
            modifier = Modifier.clickable(onClick = onStartRecording),
            color = LocalColors.current.colorSlot30,
            style = LocalTypography.current.actionLabel
        )
    }
}

/**
 * Renders nothing at all when banner is null or its count is zero or negative, so the caller can
 * pass the state through without checking it.
 */
@Composable
fun NotificationBanner(
    modifier: Modifier,
    banner: NotificationsBannerViewState?,
    onTapped: () -> Unit
) {
    // Both conditions are needed: a banner with count 0 is hidden just like a missing one.
    if (banner != null && banner.count > 0) {
        val count = banner.count
        val avatars = banner.avatars

        Row(
            modifier = modifier
                .clip(RoundedCornerShape(20.dp))
                .background(LocalColors.current.colorSlot7.value)
                .height(70.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(16.dp))

            // Avatar stack/group
            if (avatars.isNotEmpty()) {
                // At most three avatars are shown. getOrNull passes null for missing second or
                // third entries and ignores any beyond the third. For example, two avatars give
                // (a0, a1, null).
                AvatarGroup(
                    avatars.first(),
                    avatars.getOrNull(1),
                    avatars.getOrNull(2),
                    borderColor = LocalColors.current.colorSlot7.value
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // count is passed twice: once to pick the plural form and once as the format
                // argument. For example, 1 selects the singular form and 3 selects the plural form
                // showing "3".
                Text(
                    text = pluralStringResource(
                        R.plurals.new_notifications_count, count, count
                    ),
                    style = c0_2.B(currentComposer),
                )
                Spacer(Modifier.height(2.dp))
                // Only this line, not the whole banner, responds to taps.
                Text(
                    modifier = Modifier.clickable(onClick = onTapped),
                    text = AnnotatedTextParser.buildAnnotatedText(
                        stringResource(R.string.get_caught_up),
                        annotationToStyle = AnnotationStyleMapper::annotationToStyle
                    ),
                    color = LocalColors.current.colorSlot30,
                    style = c0_2.B(currentComposer),
                    inlineContent = mapOf(
                        "chevron" to AnnotatedTextParser.iconInlineContent(
                            iconResId = R.drawable.ic_chevron_right,
                            size = 18.sp,
                            tint = LocalColors.current.colorSlot30
                        )
                    ),
                )
            }
        }
    }
}

/**
 * Three menu rows with dividers between them and none after the last. Watch later and offline show
 * counts, which are hidden when null or 0. History never shows a count.
 */
@Composable
fun LibraryMenu(
    watchLaterCount: Int?,
    offlineCount: Int?,
    onWatchLaterTapped: () -> Unit,
    onHistoryTapped: () -> Unit,
    onOfflineTapped: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MenuItem(
            icon = R.drawable.ic_watch_later_added,
            text = R.string.watch_later_screen_name,
            count = watchLaterCount,
            onTapped = onWatchLaterTapped,
        )
        HorizontalDivider(color = LocalColors.current.colorSlot20)

        MenuItem(
            icon = R.drawable.ic_clock,
            text = R.string.watch_history_screen_name,
            onTapped = onHistoryTapped,
        )
        HorizontalDivider(color = LocalColors.current.colorSlot20)

        MenuItem(
            icon = R.drawable.ic_offline_simple,
            text = R.string.offline_screen_name,
            count = offlineCount,
            onTapped = onOfflineTapped,
        )
    }
}
