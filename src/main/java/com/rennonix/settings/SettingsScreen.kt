/*
 * Tracks the current back stack entry to title the bar, opens a requested starting subscreen once,
 * and routes the back icon either to a pop or to close. Every route string doubles as a
 * SettingsSubscreen constant name, because navigation uses initialSubscreen.name and the title is
 * found by mapping the route back with valueOf.
 */
package com.rennonix.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.rennonix.commonui.BackArrowIcon
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.dev.ui.DevSettingsScreen
import com.rennonix.preferences.UserPreferences
import app.support.CommonUtils.Companion.withCenteredLayout
import app.support.CommonUtils.Companion.withDefaultLayout

/**
 * The Settings UI. A top app bar shows the title of the current subscreen above a NavHost that has one
 * destination per settings subscreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
  navController: NavHostController = rememberNavController(),
  userPreferences: UserPreferences,
  showHelp: () -> Unit,
  restartActivity: () -> Unit,
  showNotificationHelpCenterArticle: () -> Unit,
  close: () -> Unit,
  initialSubscreen: SettingsSubscreen,
) {
  // Starts as null until the NavController emits its first back stack entry.
  val currentEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
  // Falls back to the main settings while no destination is shown yet.
  val currentRoute = SettingsSubscreen.valueOf(currentEntry?.destination?.route ?: "MainSettings")

  // Saveable, so after recreation the already handled subscreen is not opened again, which would
  // push a second copy onto the back stack.
  var handledSubscreen by rememberSaveable { mutableStateOf<String?>(null) }
  // Keyed on initialSubscreen, so a new value passed in later reruns this block and opens that
  // subscreen.
  LaunchedEffect(initialSubscreen) {
    if (handledSubscreen != initialSubscreen.name) {
      handledSubscreen = initialSubscreen.name
      // MainSettings is already the start destination, so navigating to it would only stack a
      // duplicate entry.
      if (initialSubscreen != SettingsSubscreen.MainSettings) {
        navController.navigate(initialSubscreen.name)
      }
    }
  }

  // Uses the same background colour as the top bar container, so bar and content look like one
  // surface.
  Column(
    Modifier
      .fillMaxSize()
      .background(LocalColors.current.mistDensityColorSlot13, RectangleShape)
      .withCenteredLayout()
      .withDefaultLayout()
  ) {
    TopAppBar(
      {
        // The title follows currentRoute, so it updates whenever the back stack changes.
        Text(
          stringResource(currentRoute.title),
          Modifier.semantics {
            // Marks the title as a heading for accessibility services.
            heading()
          },
          style = LocalTypography.current.mBold
        )
      },
      navigationIcon = {
        IconButton({
          // For example, after opening RecordingSettings from MainSettings there is a previous
          // entry, so back returns to MainSettings; on MainSettings alone it calls close instead.
          if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
          } else {
            close()
          }
        }) {
          BackArrowIcon()
        }
      },
      colors = TopAppBarDefaults.topAppBarColors(
        containerColor = LocalColors.current.mistDensityColorSlot13,
        navigationIconContentColor = LocalColors.current.foreground,
        titleContentColor = LocalColors.current.foreground
      )
    )

    // The start destination matches the fallback route used while no entry has been emitted.
    NavHost(navController, startDestination = "MainSettings") {
      composable("MainSettings") {
        // Navigation to subscreens is passed in as lambdas that push routes on this same
        // NavController.
        MainSettingsScreen(
          onShowHelp = showHelp,
          navigateToNotificationPreferences = { navController.navigate("NotificationsSettings") },
          navigateToRecordingPreferences = { navController.navigate("RecordingSettings") },
          restartActivity = restartActivity,
          onShowUserDevSettings = { navController.navigate("DevSettings") }
        )
      }

      composable("NotificationsSettings") {
        NotificationSettingsScreen(showNotificationHelpCenterArticle = showNotificationHelpCenterArticle)
      }

      composable("RecordingSettings") {
        // Only this subscreen receives the shared userPreferences passed into SettingsScreen.
        RecordingSettingsScreen(userPreferences)
      }

      composable("DevSettings") {
        DevSettingsScreen()
      }
    }
  }
}
