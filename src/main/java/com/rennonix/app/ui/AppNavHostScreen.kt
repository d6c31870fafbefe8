/*
 * Builds the app's navigation graph inside a NavHost, starting at the init route and tying routes,
 * nested graphs and deep links to their screen content. Platform actions such as opening mail, the
 * store or a URL arrive as callbacks from the caller. Three dependencies are pulled from
 * AppComponentProvider and shared by the auth and login routes. Several hand-off routes build
 * NavOptions that pop the route itself, so that screen leaves the back stack once the next one
 * opens. Most routes create a content object and invoke it with the destination scope and back
 * stack entry.
 */
package com.rennonix.app.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navOptions
import androidx.navigation.navigation
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.Screen
import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.concourse.concourseScreenContent
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.analytics.VideoSource
import com.rennonix.concourse.ui.ConcourseTab
import com.rennonix.folders.ui.FolderDestinationLambda
import com.rennonix.folders.ui.navigateToFolder
import com.rennonix.login.ui.EmailVerifyRoute
import com.rennonix.login.ui.LoginNavGraphContent
import com.rennonix.login.ui.VerifyEmailRoute
import com.rennonix.login.ui.LoginRouteContent
import com.rennonix.login.ui.OpenAppDebugSettings
import com.rennonix.login.ui.navigateToLogin
import com.rennonix.login.ui.navigateToWebAuth
import com.rennonix.onboarding.ui.SegmentationRouteContent
import com.rennonix.onboarding.ui.navigateToSegmentation
import com.rennonix.recording.ui.RecordingDeckDestination
import com.rennonix.recording.ui.NavigateToPostRecord
import com.rennonix.recording.ui.RecordingDeckComposable
import com.rennonix.recording.ui.RecordingDeckNavArgs
import com.rennonix.recording.ui.navigateToRecording
import com.rennonix.settings.SettingsSubscreen
import com.rennonix.settings.SettingsScreenComposable
import com.rennonix.videodetails.VideoDetailsDestination
import com.rennonix.videodetails.navigateToVideoDetails
import di.AppComponentProvider

/**
 * Hosts the application's [NavHost] and declares its top-level routes, nested graphs and deep links.
 */
@Composable
fun AppNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    openMailApp: () -> Unit,
    restartActivity: () -> Unit,
    openUrl: (url: String) -> Unit,
    showNewCommentBottomSheet: (videoId: Int, source: Screen, onNewComment: (CommentInputResult) -> Unit) -> Unit,
    showReplyToCommentBottomSheet: (
        parentComment: CommentThreadViewState,
        source: Screen,
        onNewComment: (CommentInputResult) -> Unit
    ) -> Unit,
    openPermissionsSettings: () -> Unit,
    showHelp: () -> Unit,
    showNotificationHelpCenterArticle: () -> Unit,
    openPlayStore: () -> Unit,
    finishActivity: () -> Unit,
    navigateToMyLooms: Boolean = false,
    navigateToRecordingGraph: Boolean = false,
    showRecordingError: Boolean = false,
    analyticsLogger: AnalyticsLogger,
) {
    val context = LocalContext.current
    // remember with no keys makes each call once for this composition and reuses the result on
    // recomposition, so the config, router and flags stay the same objects while the host lives.
    // The router is handed to the auth and login routes under the name transientAuthState.
    val serverConfig = remember { AppComponentProvider.create(context).serverConfig }
    val transientAuthState = remember { AppComponentProvider.create(context).appRouter }
    val featureFlagManager = remember { AppComponentProvider.create(context).featureFlags }

    // The start destination is init, so a launch without a deep link first shows
    // InitialRouteComposable.
    NavHost(
        navController = navController,
        startDestination = "init",
        modifier = modifier,
    ) {
        composable(route = "init") {
            // Gets the caller's launch flags together with navController, so the first screen can
            // act on them.
            InitialRouteComposable(
                navigateToMyLooms = navigateToMyLooms,
                showRecordingError = showRecordingError,
                navController = navController,
            ).invoke(this, it)
        }

        // Web links for the watch-later page open this route. The host only routes them here;
        // WatchLaterRouteContent gets the context and controller to handle them.
        composable(
            route = "watch-later-deep-link-processing",
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://www.videohost.example/watch-later" },
                navDeepLink { uriPattern = "https://stage.videohost.example/watch-later" },
            ),
        ) {
            WatchLaterRouteContent(
                context = context,
                navController = navController,
            )(this, it)
        }

        // Navigation pulls the {token} placeholder out of the query string into a string argument
        // named token on the back stack entry, which is where EmailTokenRouteContent can read it.
        composable(
            route = "email-token-verification-deep-link-processing",
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://www.videohost.example/api/users/verify-email?token={token}" },
            ),
        ) {
            EmailTokenRouteContent(
                context = context,
                navController = navController,
            )(this, it)
        }

        // Removes the auth processing screen from the back stack once the next destination opens.
        val authProcessingNavOptions = navOptions { popUpTo("auth-processing") { inclusive = true } }
        // Three link forms, one custom scheme and two web hosts, use the same token and
        // accountCreated placeholders. LoginRouteContent therefore finds the same arguments on the
        // entry whichever link opened it.
        composable(
            route = "auth-processing",
            deepLinks = listOf(
                navDeepLink { uriPattern = "acme://auth?token={token}&accountCreated={accountCreated}" },
                navDeepLink {
                    uriPattern = "https://www.videohost.example/mobile_auth_callback?token={token}&accountCreated={accountCreated}"
                },
                navDeepLink {
                    uriPattern = "https://stage.videohost.example/mobile_auth_callback?token={token}&accountCreated={accountCreated}"
                },
            ),
        ) {
            // Each navigate callback takes its options from the callee, and the callee is handed
            // authProcessingNavOptions.
            LoginRouteContent(
                backStackEntry = it,
                transientAuthState = transientAuthState,
                navigateToConcourse = { navController.navigate("concourse", it) },
                navOptions = authProcessingNavOptions,
                navigateToSegmentationSurvey = { navController.navigate("segmentation", it) },
                navigateToLoginGraph = { navController.navigate("login", it) },
            )
        }

        // popUpTo splash with inclusive drops splash when it hands off. The force-upgrade callback
        // applies these options itself, while the other callbacks take options from
        // SplashRouteContent, which receives the same value.
        val splashNavOptions = navOptions { popUpTo("splash") { inclusive = true } }
        composable(route = "splash") {
            SplashRouteContent(
                navigateToForceUpgrade = { navController.navigate("force_upgrade", splashNavOptions) },
                shouldNavigateToRecordingGraph = navigateToRecordingGraph,
                navigateToLogin = { navController.navigateToLogin(it) },
                navOptions = splashNavOptions,
                navigateToConcourse = { navController.navigate("concourse", it) },
                navigateToEmailVerification = { navController.navigate("email-verification", it) },
                navigateToRecordingGraph = { navController.navigateToRecording(navOptions = it) },
            )
        }

        // Back is routed to finishActivity rather than to a pop of the back stack.
        composable(route = "force_upgrade") {
            ForceUpgradeRouteContent(
                onUpdateTapped = { openPlayStore() },
                onBackTapped = { finishActivity() },
            )
        }

        // Passed to EmailVerifyRoute along with the survey navigation, so this screen can be
        // dropped when it moves on.
        val emailVerificationNavOptions = navOptions { popUpTo("email-verification") { inclusive = true } }
        composable(route = "email-verification") {
            EmailVerifyRoute(
                openMailApp = openMailApp,
                restartActivity = { restartActivity() },
                navigateToSurvey = navController::navigateToSegmentation,
                navOptions = emailVerificationNavOptions,
            )
        }

        // popUpTo matches by the route pattern, including the {token} placeholder, so the entry is
        // popped whatever token it was opened with.
        val emailTokenVerificationNavOptions = navOptions {
            popUpTo("email-token-verification/{token}") { inclusive = true }
        }
        composable(route = "email-token-verification/{token}") {
            VerifyEmailRoute(
                backStackEntry = it,
                openMailApp = openMailApp,
                restartActivity = { restartActivity() },
                navigateToSurvey = navController::navigateToSegmentation,
                navOptions = emailTokenVerificationNavOptions,
            )
        }

        // Navigating to login enters this nested graph at pre-sign-in, its only destination.
        navigation(startDestination = "pre-sign-in", route = "login") {
            composable(
                route = "pre-sign-in",
                enterTransition = { fadeIn() },
                exitTransition = { fadeOut() },
            ) {
                // The debug-settings action is built from the context. The web-auth callback
                // passes the flags, server config, router, analytics logger and context, plus the
                // action chosen on the screen.
                LoginNavGraphContent(
                    navigateToAppDebugSettings = OpenAppDebugSettings(context),
                    navigateToWebAuth = { action ->
                        navigateToWebAuth(
                            featureFlagManager = featureFlagManager,
                            serverConfig = serverConfig,
                            transientAuthState = transientAuthState,
                            analyticsLogger = analyticsLogger,
                            context = context,
                            action = action,
                        )
                    },
                )(this, it)
            }
        }

        // Clears the survey from the back stack once it moves on to concourse.
        val segmentationNavOptions = navOptions { popUpTo("segmentation") { inclusive = true } }
        composable(route = "segmentation") {
            SegmentationRouteContent(
                navigateToConcourse = { navController.navigate("concourse", it) },
                navOptions = segmentationNavOptions,
            )(this, it)
        }

        // Neither argument appears in the route string, so a plain navigate to concourse gets the
        // defaults: the Home tab and false for showRecordingError.
        composable(
            route = "concourse",
            arguments = listOf(
                navArgument("startSubscreen") {
                    defaultValue = ConcourseTab.Home
                    type = NavType.EnumType(ConcourseTab::class.java)
                },
                navArgument("showRecordingError") {
                    defaultValue = false
                    type = NavType.BoolType
                },
            ),
        ) {
            // Settings and notification settings are reached through navigation objects built from
            // navController. Recording opens through navigateToRecording with the mode and info
            // the screen supplies.
            concourseScreenContent(
                navController = navController,
                navigateToVideoDetails = navController::navigateToVideoDetails,
                navigateToFolder = navController::navigateToFolder,
                openPermissionsSettings = openPermissionsSettings,
                openAppSettings = SettingsNavFunction(navController),
                openNotificationSettings = NavigateNotificationsSettingsLambda(navController),
                showReplyToCommentBottomSheet = showReplyToCommentBottomSheet,
                openUrl = openUrl,
                navigateToRecordingDeck = { mode, info -> navController.navigateToRecording(mode, info) },
            )(this, it)
        }

        // The folder id reaches FolderDestinationLambda as a string path argument. The second
        // callback value is ignored, and the video opens with a null middle argument and FOLDER as
        // its source.
        composable(route = "folder/{folderId}") {
            FolderDestinationLambda(
                navController = navController,
                onVideoTapped = { videoId, _ -> navController.navigateToVideoDetails(VideoNavArgs(videoId, null, VideoSource.FOLDER)) },
                onGoBackTapped = { navController.navigateUp() },
            )(this, it)
        }

        // No argument types are declared, so all three path segments arrive as strings. The share
        // links fill videoId from the path and initialPosition from the t query parameter.
        composable(
            route = "video-details/{videoId}/{initialPosition}/{sourceArgName}",
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://www.videohost.example/share/{videoId}?t={initialPosition}" },
                navDeepLink { uriPattern = "https://stage.videohost.example/share/{videoId}?t={initialPosition}" },
            ),
        ) {
            // Both the comment sheets and recording are started through callbacks. close navigates
            // up, back to the screen that opened the details.
            VideoDetailsDestination(
                openUrl = openUrl,
                showNewCommentBottomSheet = showNewCommentBottomSheet,
                showReplyToCommentBottomSheet = showReplyToCommentBottomSheet,
                openPermissionSettings = openPermissionsSettings,
                navigateToRecordingDeck = { source, info -> navController.navigateToRecording(source, info) },
                close = { navController.navigateUp() },
            ).invoke(this, it)
        }

        // The same callback serves both close actions of the recording deck.
        val closeRecording: () -> Unit = { navController.popBackStack() }
        // Navigating to recording lands on RecordingDeck. closeRecording pops only the top entry
        // off the back stack.
        navigation(startDestination = "RecordingDeck", route = "recording") {
            composable(
                route = "RecordingDeck",
                arguments = listOf(
                    navArgument("recordingDeckNavArgs") {
                        // Nullable, with an empty RecordingDeckNavArgs as default, so entering the
                        // graph without arguments still yields a value. ParcelableType carries it
                        // in the entry's argument bundle.
                        nullable = true
                        defaultValue = RecordingDeckNavArgs()
                        type = NavType.ParcelableType(RecordingDeckNavArgs::class.java)
                    },
                ),
                enterTransition = { fadeIn() },
                exitTransition = { fadeOut() },
            ) {
                // My-videos, recorder settings and post-record navigation are objects built from
                // navController, while closing uses the shared pop callback.
                RecordingDeckDestination(
                    onClose = closeRecording,
                    navigateToMyLooms = NavigateToMyLoomsAction(navController),
                    showRecorderSettings = NavigateToRecordingSettingsAction(navController),
                    navigateToPostRecordScreen = NavigateToPostRecord(navController),
                )(this, it)
            }

            // The session id is a path segment and is read as a string. Only an exit fade is set
            // here, so entering uses the host's default transition.
            composable(
                route = "PostRecordScreen/{recording-session-id}",
                exitTransition = { fadeOut() },
            ) {
                RecordingDeckComposable(
                    onClose = BackStackPopReference(navController),
                )(this, it)
            }
        }

        // initialSubscreen is not part of the route, so a plain navigate to settings opens
        // MainSettings.
        composable(
            route = "settings",
            arguments = listOf(
                navArgument("initialSubscreen") {
                    defaultValue = SettingsSubscreen.MainSettings
                    type = NavType.EnumType(SettingsSubscreen::class.java)
                },
            ),
        ) {
            // The screen object exposes its composable through content, which is invoked with the
            // scope and entry like the other routes.
            SettingsScreenComposable(
                showHelp = showHelp,
                restartActivity = restartActivity,
                showNotificationHelpCenterArticle = showNotificationHelpCenterArticle,
                close = { navController.navigateUp() },
            ).content(this, it)
        }
    }
}
