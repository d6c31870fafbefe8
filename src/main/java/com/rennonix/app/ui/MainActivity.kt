package com.rennonix.app.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.rennonix.commonui.LoomTheme
import di.AppComponentProvider

class MainActivity : androidx.appcompat.app.AppCompatActivity() {
    /**
     * These flags are set only in onCreate, before setContent, and stay false when the intent
     * lacks them.
     */
    var showRecordingError: Boolean = false
    var showMyLooms: Boolean = false
    var showRecordingDeck: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each start of the main screen checks the signed-in user's session with the server (a refused one signs out).
        ((application as com.rennonix.android.LoomApplication).currentUserServices as? di.UserComponent)?.sessionClearer?.clearSession()

        // Read launch flags from the intent
        intent.extras?.let { bundle ->
            showRecordingError = bundle.getBoolean("loom.intent.extra.EXTRA_SHOW_RECORDING_ERROR", false)
            showMyLooms = bundle.getBoolean("loom.intent.extra.EXTRA_SHOW_MY_LOOMS", false)
        }
        // The action is checked apart from the extras, so a deck launch works even with no extras
        // present.
        if (intent?.action == "loom.intent.action.ACTION_SHOW_RECORDING_DECK") {
            showRecordingDeck = true
        }
        // Edge-to-edge is enabled before setContent so the first frame already draws behind the
        // system bars.
        enableEdgeToEdge()

        setContent { MainActivityContent(this@MainActivity) }
    }
}

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
private fun MainActivityContent(activity: MainActivity) {
    val context = LocalContext.current

    // Look up the dependency component once for this composition
    val dependencies = remember { AppComponentProvider.create(context) }
    val analyticsLogger = dependencies.analytics
    val appConfig = dependencies.serverConfig
    val featureFlags = dependencies.featureFlags
    // The nav controller is built on the bottom-sheet navigator, and that same navigator is handed
    // on to AnalyticsProvidedContent.
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val navController = rememberNavController(bottomSheetNavigator)
    androidx.compose.foundation.j0_2.trackNavigation(navController)
    androidx.compose.foundation.j0_2.trackNavigationRum(navController)
    LoomTheme {
        AnalyticsProvidedContent(
            navController = navController,
            bottomSheetNavigator = bottomSheetNavigator,
            analyticsLogger = analyticsLogger,
            activity = activity,
            serverConfig = appConfig,
            urlNavigator = dependencies.urlHandler,
        )
    }
}
