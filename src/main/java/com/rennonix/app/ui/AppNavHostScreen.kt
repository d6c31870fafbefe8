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
import com.rennonix.concourse.ConcourseScreenLambda
import com.rennonix.concourse.ui.ConcourseTab
import com.rennonix.folders.ui.FolderDestinationLambda
import com.rennonix.folders.ui.navigateToFolder
import com.rennonix.login.ui.EmailVerifyRouteContent
import com.rennonix.login.ui.LoginNavGraphContent
import com.rennonix.login.ui.VerifyEmailRouteContent
import com.rennonix.login.ui.navigateToEmailVerificationScreen
import com.rennonix.login.ui.navigateToLoginGraph
import com.rennonix.login.ui.navigateToWebAuth
import com.rennonix.login.ui.openAppDebugSettings
import com.rennonix.onboarding.ui.SegmentationRouteContent
import com.rennonix.onboarding.ui.navigateToSegmentationSurvey
import com.rennonix.recording.ui.PostRecordRouteContent
import com.rennonix.recording.ui.RecordingDeckComposable
import com.rennonix.recording.ui.RecordingDeckNavArgs
import com.rennonix.recording.ui.navigateToRecordingGraph
import com.rennonix.settings.SettingsRoutes
import com.rennonix.settings.SettingsScreenComposable
import com.rennonix.settings.navigateToSettings
import com.rennonix.videodetails.VideoDetailsDestination
import com.rennonix.videodetails.navigateToVideoDetails
import di.appComponentProvider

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
    // The three remember blocks have no keys, so the component lookups run once and the same
    // objects are reused on every recomposition of this host.
    val serverConfig = remember { context.appComponentProvider().serverConfig() }
    val transientAuthState = remember { context.appComponentProvider().transientAuthState() }
    val featureFlagManager = remember { context.appComponentProvider().featureFlagManager() }

    // Every launch starts at "init", which picks the next screen. Deep links below open their own
    // route instead.
    NavHost(
        navController = navController,
        startDestination = "init",
        modifier = modifier,
    ) {
        composable(route = "init") {
            InitialRoute(
                navigateToMyLooms = navigateToMyLooms,
                showRecordingError = showRecordingError,
                navController = navController,
            )
        }

        // This route exists only as a deep-link target. The production and staging hosts map to
        // the same handler.
        composable(
            route = "watch-later-deep-link-processing",
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://www.videohost.example/watch-later" },
                navDeepLink { uriPattern = "https://stage.videohost.example/watch-later" },
            ),
        ) {
            watchLaterContent(
                context = context,
                navController = navController,
            )
        }

        // The token arrives as a query parameter of the verify-email link, not as a path segment
        // like the "email-token-verification/{token}" route.
        composable(
            route = "email-token-verification-deep-link-processing",
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://www.videohost.example/api/users/verify-email?token={token}" },
            ),
        ) {
            emailTokenVerificationContent(
                context = context,
                navController = navController,
            )
        }

        // Removes the auth processing screen from the back stack once the next destination opens.
        val authProcessingNavOptions = navOptions { popUpTo("auth-processing") { inclusive = true } }
        // The custom scheme and both https callbacks fill the same token and accountCreated
        // placeholders. Auth results from the app scheme and the web callback therefore share one
        // handler.
        composable(
            route = "auth-processing",
            deepLinks = listOf(
                navDeepLink { uriPattern = "videohost://auth?token={token}&accountCreated={accountCreated}" },
                navDeepLink {
                    uriPattern = "https://www.videohost.example/mobile_auth_callback?token={token}&accountCreated={accountCreated}"
                },
                navDeepLink {
                    uriPattern = "https://stage.videohost.example/mobile_auth_callback?token={token}&accountCreated={accountCreated}"
                },
            ),
        ) {
            // This is the same remembered transientAuthState passed to navigateToWebAuth in the
            // login graph, so the callback sees the state set when web auth began.
            LoginNavigationRoute(
                transientAuthState = transientAuthState,
                navigateToHome = { navController.navigate("concourse", it) },
                navOptions = authProcessingNavOptions,
                navigateToEmailVerification = { navController.navigate("email-verification", it) },
                navigateToSegmentation = { navController.navigate("segmentation", it) },
            )
        }

        // Popping splash inclusively keeps Back on the next screen from returning to the splash.
        val splashNavOptions = navOptions { popUpTo("splash") { inclusive = true } }
        composable(route = "splash") {
            SplashRouteContent(
                navigateToForceUpgrade = navController::navigateToForceUpgrade,
                navigateToRecordingGraph = navigateToRecordingGraph,
                navigateToLoginGraph = navController::navigateToLoginGraph,
                navOptions = splashNavOptions,
                navigateToHome = { navController.navigate("concourse", it) },
                navigateToEmailVerification = navController::navigateToEmailVerificationScreen,
                navigateToSegmentation = { navController.navigate("segmentation", it) },
            )
        }

        // There are no navOptions and no way onward in the app. The user can only open the store
        // or finish the activity.
        composable(route = "force_upgrade") {
            ForceUpgradeRouteContent(
                forceUpgrade = { openPlayStore() },
                leaveApp = { finishActivity() },
            )
        }

        val emailVerificationNavOptions = navOptions { popUpTo("email-verification") { inclusive = true } }
        composable(route = "email-verification") {
            EmailVerifyRouteContent(
                openMailApp = openMailApp,
                restartActivity = { restartActivity() },
                navigateToSegmentationSurvey = navController::navigateToSegmentationSurvey,
                navOptions = emailVerificationNavOptions,
            )
        }

        val emailTokenVerificationNavOptions = navOptions {
            popUpTo("email-token-verification") { inclusive = true }
        }
        composable(route = "email-token-verification/{token}") {
            VerifyEmailRouteContent(
                openMailApp = openMailApp,
                restartActivity = { restartActivity() },
                navigateToSegmentationSurvey = navController::navigateToSegmentationSurvey,
                navOptions = emailTokenVerificationNavOptions,
            )
        }

        // Navigating to "login" opens the graph at "pre-sign-in". Concourse uses this for its
        // login callback.
        navigation(startDestination = "pre-sign-in", route = "login") {
            composable(
                route = "pre-sign-in",
                enterTransition = { fadeIn() },
                exitTransition = { fadeOut() },
            ) {
                // This lambda is rebuilt on recomposition but reads the remembered flag manager,
                // server config and auth state.
                LoginNavGraphContent(
                    navigateToDebugSettings = { context.openAppDebugSettings() },
                    navToWebAuth = {
                        navigateToWebAuth(
                            featureFlagManager = featureFlagManager,
                            serverConfig = serverConfig,
                            transientAuthState = transientAuthState,
                            analyticsLogger = analyticsLogger,
                            context = context,
                        )
                    },
                )
            }
        }

        val segmentationNavOptions = navOptions { popUpTo("segmentation") { inclusive = true } }
        composable(route = "segmentation") {
            SegmentationRouteContent(
                onNavigateToHome = { navController.navigate("concourse", it) },
                navOptions = segmentationNavOptions,
            )
        }

        // The route string has no placeholders for these arguments. A plain navigate("concourse")
        // therefore opens Home with showRecordingError false.
        composable(
            route = "concourse",
            arguments = listOf(
                navArgument("startSubscreen") {
                    defaultValue = ConcourseTab.Home
                    // EnumType needs an enum class, so ConcourseTab must stay an enum for this
                    // argument to parse.
                    type = NavType.EnumType(ConcourseTab::class.java)
                },
                navArgument("showRecordingError") {
                    defaultValue = false
                    type = NavType.BoolType
                },
            ),
        ) {
            ConcourseScreenLambda(
                navController = navController,
                navigateToVideoDetails = navController::navigateToVideoDetails,
                navigateToFolder = navController::navigateToFolder,
                openPermissionsSettings = openPermissionsSettings,
                navigateToSettings = navController::navigateToSettings,
                navigateToLogin = { navController.navigate("login") },
                showReplyToCommentBottomSheet = showReplyToCommentBottomSheet,
                openUrl = openUrl,
                navigateToRecordingGraph = navController::navigateToRecordingGraph,
            )
        }

        composable(route = "folder/{folderId}") {
            FolderDestinationLambda(
                navController = navController,
                navigateToVideoDetails = { navController.navigateToVideoDetails(it) },
                navigateUp = navController::navigateUp,
            )
        }

        // Share links map the path id to videoId and the t query to initialPosition. sourceArgName
        // has no counterpart in either uri.
        composable(
            route = "video-details/{videoId}/{initialPosition}/{sourceArgName}",
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://www.videohost.example/share/{videoId}?t={initialPosition}" },
                navDeepLink { uriPattern = "https://stage.videohost.example/share/{videoId}?t={initialPosition}" },
            ),
        ) {
            VideoDetailsDestination(
                navigateToUrl = openUrl,
                navigateToNewCommentBottomSheet = showNewCommentBottomSheet,
                navigateToReplyToCommentBottomSheet = showReplyToCommentBottomSheet,
                openPermissionSettings = openPermissionsSettings,
                navigateToRecordingGraph = navController::navigateToRecordingGraph,
                navigateUp = navController::navigateUp,
            )
        }

        // The same callback serves both close actions of the recording deck.
        val closeRecording: () -> Unit = { navController.popBackStack() }
        // Entering "recording" lands on "RecordingDeck". PostRecordScreen is reached only through
        // the deck's callback.
        navigation(startDestination = "RecordingDeck", route = "recording") {
            composable(
                route = "RecordingDeck",
                arguments = listOf(
                    navArgument("recordingDeckNavArgs") {
                        // A nullable Parcelable argument with a default means navigating without
                        // arguments yields RecordingDeckNavArgs() rather than null.
                        nullable = true
                        defaultValue = RecordingDeckNavArgs()
                        // ParcelableType requires RecordingDeckNavArgs to implement Parcelable.
                        type = NavType.ParcelableType(RecordingDeckNavArgs::class.java)
                    },
                ),
                enterTransition = { fadeIn() },
                exitTransition = { fadeOut() },
            ) {
                RecordingDeckComposable(
                    onCloseRecordingScreen = closeRecording,
                    onRecordingCancelled = closeRecording,
                    navigateToPostRecordScreen = { sessionId -> navController.navigate("PostRecordScreen/$sessionId") },
                    navigateUp = { navController.navigateUp() },
                )
            }

            // Only the exit transition is set, so this screen enters with the NavHost default
            // transition.
            composable(
                route = "PostRecordScreen/{recording-session-id}",
                exitTransition = { fadeOut() },
            ) {
                PostRecordRouteContent(
                    navigateUp = navController::navigateUp,
                )
            }
        }

        composable(
            route = "settings",
            arguments = listOf(
                navArgument("initialSubscreen") {
                    // A plain navigate("settings") opens MainSettings, because the route has no
                    // placeholder for initialSubscreen.
                    defaultValue = SettingsRoutes.MainSettings
                    type = NavType.EnumType(SettingsRoutes::class.java)
                },
            ),
        ) {
            SettingsScreenComposable(
                showHelp = showHelp,
                restartActivity = restartActivity,
                showNotificationHelpCenterArticle = showNotificationHelpCenterArticle,
                navigateUp = navController::navigateUp,
            )
        }
    }
}
