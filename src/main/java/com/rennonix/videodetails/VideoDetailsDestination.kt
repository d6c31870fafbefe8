/*
 * Reads a video details destination's navigation arguments and turns them into VideoNavArgs. It
 * then renders VideoDetailsContent with the analytics logger and image loader from the app's
 * dependencies, provided as composition locals. Callbacks given to the constructor pass unchanged
 * into the content.
 */
package com.rennonix.videodetails

import android.content.Intent
import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.rennonix.analytics.Screen
import com.rennonix.analytics.VideoSource
import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import analytics.LocalAnalyticsLogger
import androidx.compose.ui.platform.LocalContext
import coil.compose.LocalImageLoader
import com.rennonix.app.ui.ComposeUtils
import app.keyevent.MiscUtils.Companion.rememberActivityHolder

internal class VideoDetailsDestination(
    private val openUrl: (String) -> Unit,
    private val showNewCommentBottomSheet: (Int, Screen, (CommentInputResult) -> Unit) -> Unit,
    private val showReplyToCommentBottomSheet: (CommentThreadViewState, Screen, (CommentInputResult) -> Unit) -> Unit,
    private val openPermissionSettings: () -> Unit,
    private val navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo?) -> Unit,
    private val close: () -> Unit,
) {

    @Composable
    fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing arguments bundle or a missing videoId fails with IllegalStateException.
        val arguments = checkNotNull(backStackEntry.arguments)
        val videoId = arguments.getString("videoId")
            ?: error("Required value was null.")
        // A missing initialPosition stays null, while a non-numeric one throws
        // NumberFormatException.
        val initialPosition = arguments.getString("initialPosition")?.toInt()
        // Only the part before the first dash is kept, so "abc-12" becomes "abc", and an id
        // without a dash stays whole.
        val formattedVideoId = videoId.split("-").first()

        // The typed getParcelable overload exists from API 33; older versions use the deprecated
        // untyped one.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(
                NavController.KEY_DEEP_LINK_INTENT,
                Intent::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)
        }
        // A deep link URI with scheme android-app and host androidx.navigation takes its source
        // from the sourceArgName argument. Any other URI, or a missing intent or URI, counts as
        // DEEP_LINK.
        val videoSource = intent?.data?.let {
            if (it.scheme == "android-app" && it.host == "androidx.navigation") {
                val sourceArgName = arguments.getString("sourceArgName")

                // Throws NoSuchElementException when sourceArgName is absent or matches no entry
                // name.
                VideoSource.entries.first { it.name == sourceArgName }
            } else {
                VideoSource.DEEP_LINK
            }
        } ?: VideoSource.DEEP_LINK
        val videoNavArgs = VideoNavArgs(formattedVideoId, initialPosition, videoSource)
        // Throws ClassCastException if the found dependencies are not VideoDetailsDependencies.
        val dependencies = ComposeUtils.findDependencies(LocalContext.current) as VideoDetailsDependencies
        val sharingUtils = rememberActivityHolder()
        CompositionLocalProvider(
            LocalAnalyticsLogger provides dependencies.getAnalytics(),
            LocalImageLoader provides dependencies.getImageLoader()
        ) {
            // The content object is created on each composition and invoked at once with ().
            VideoDetailsContent(
                videoNavArgs = videoNavArgs,
                backStackEntry = backStackEntry,
                openUrl = openUrl,
                showNewCommentBottomSheet = showNewCommentBottomSheet,
                showReplyToCommentBottomSheet = showReplyToCommentBottomSheet,
                sharingUtils = sharingUtils,
                openPermissionSettings = openPermissionSettings,
                navigateToRecordingDeck = navigateToRecordingDeck,
                close = close
            )()
        }
    }
}
