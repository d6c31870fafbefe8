/*
 * Renders the folder screen for a navigation destination. It reads the folder id string from the
 * back stack entry's arguments and looks up screen dependencies from the current context. It then
 * provides their image loader to Folder, sending folder taps to in-app navigation and copy and
 * share actions to a remembered content sharer.
 */
package com.rennonix.folders.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.rennonix.common.FolderId
import androidx.compose.ui.platform.LocalContext
import coil.compose.LocalImageLoader
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.recording.ui.rememberContentSharer

/**
 * Content of the folder destination: reads the folder id from the back stack entry and shows the folder screen.
 */
class FolderDestinationLambda(
    private val navController: NavController,
    private val onVideoTapped: (String, Int) -> Unit,
    private val onGoBackTapped: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Both checkNotNull calls throw IllegalStateException when the arguments or the folderId
        // entry are missing, so the route must always carry a folderId argument.
        val arguments = checkNotNull(navBackStackEntry.arguments)
        val args = FolderId(checkNotNull(arguments.getString("folderId")))
        // Throws ClassCastException if the current dependencies are not FolderScreenDependencies.
        val dependencies = ComposeUtils.findDependencies(LocalContext.current) as FolderScreenDependencies
        val sharingUtils = rememberContentSharer()
        CompositionLocalProvider(
            LocalImageLoader provides dependencies.imageLoader,
        ) {
            // Folder taps push a new folder destination on this same controller instead of going
            // through a caller-supplied callback.
            Folder(
                folderId = args,
                scope = navBackStackEntry,
                onFolderTapped = navController::navigateToFolder,
                onVideoTapped = onVideoTapped,
                copyToClipboard = sharingUtils::copyToClipboard,
                showUrlShareSheet = sharingUtils::showShareUrlSheet,
                onGoBackTapped = onGoBackTapped,
            )
        }
    }
}
