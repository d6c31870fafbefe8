/*
 * Builds a developer settings screen in Jetpack Compose that shows debug state taken from the
 * app's dependencies and lets you act on it. DevSettingsScreen pulls each service out of the
 * current dependencies once and turns their flows into Compose state. It then passes plain values
 * and callbacks to DevSettingsPage, which stacks every section in one vertically scrolling column.
 * Sections only read their arguments. Actions go back through the passed callbacks or straight to
 * a service, such as clearing the videos cache or copying to the clipboard. An image loader is
 * provided through a composition local around the page, so image composables inside it can use
 * that loader.
 */
package com.rennonix.dev.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.config.UrlResolver
import androidx.compose.foundation.rememberScrollState as rememberSaveableScrollState
import androidx.compose.foundation.verticalScroll as withClickableElement
import coil.compose.LocalImageLoader
import com.rennonix.app.ui.currentDependencies
import coil.ImageLoader
import com.rennonix.commonui.AvatarImage
import com.rennonix.commonui.LocalTypography
import com.rennonix.featureflags.FeatureFlag
import com.rennonix.location.LocationInfo
import com.rennonix.player.PlayerSessionTracker as VideosCache
import com.rennonix.preferences.UserPreferences as DebuggablePreferences
import com.rennonix.useraccount.UserAccount as LoomUserAccount
import com.rennonix.useraccount.RBACScope
import com.rennonix.usermanagement.UserAccount
import kotlinx.coroutines.launch
import org.apache.commons.io.FileUtils

@Composable
fun DevSettingsScreen() {
  val deps = currentDependencies()
  // The cast throws ClassCastException unless the current dependencies implement
  // DevUiDependencies. remember keeps the first result for the life of this composition.
  val devDependencies = remember { deps as DevUiDependencies }
  // Each service is read from devDependencies only once, so later recompositions reuse the same
  // instances.
  val userManagement = remember { devDependencies.userManagement }
  val userAccount = remember { devDependencies.userAccount }
  // Throws ClassCastException unless preferences is a DebuggablePreferences, which supplies the
  // debugClearPreference call used below.
  val preferences = remember { devDependencies.preferences as DebuggablePreferences }
  val featureFlags = remember { devDependencies.featureFlags }
  val locationService = remember { devDependencies.locationService }
  val player = remember { devDependencies.player }
  val dataSource = remember { devDependencies.dataSource }
  val imageLoader = remember { devDependencies.imageLoader }
  // Coroutines launched in this scope are cancelled when the screen leaves the composition.
  val scope = rememberCoroutineScope()
  // Until each flow emits, the page sees a null account and empty flag and preference maps, so
  // those sections start empty.
  val userAccountState by userAccount.getUserAccount().collectAsState(null)
  val featureFlagsState by featureFlags.getFeatureFlags().collectAsState(emptyMap())
  val preferencesState by preferences.getPreferencesApi().collectAsState(emptyMap())
  ThemedContainer {
    ProvideImageLoader(imageLoader) {
      // getLocationInfo is called again on every recomposition rather than remembered. Each
      // preference clear launches its own coroutine in scope.
      DevSettingsPage(
        userProfile = userManagement,
        userAccount = userAccountState,
        locationInfo = locationService.getLocationInfo(),
        featureFlags = featureFlagsState,
        onResetFeatureFlags = RefreshFeatureFlagsAction(scope, featureFlags),
        preferences = preferencesState,
        clearPreference = { key -> scope.launch { preferences.debugClearPreference(key) } },
        videosCache = player,
        cdnURLResolver = dataSource
      )
    }
  }
}

@Composable
fun ProvideImageLoader(imageLoader: ImageLoader, content: @Composable BoxScope.() -> Unit) {
  // Composables in content that read LocalImageLoader get this loader. The Box supplies the
  // BoxScope receiver that content expects.
  CompositionLocalProvider(LocalImageLoader provides imageLoader) {
    Box { content() }
  }
}

@Composable
fun DevSettingsPage(
  userProfile: UserAccount,
  userAccount: LoomUserAccount?,
  locationInfo: LocationInfo?,
  featureFlags: Map<String, FeatureFlag>,
  onResetFeatureFlags: () -> Unit,
  preferences: Map<String, Any?>,
  clearPreference: (String) -> Unit,
  videosCache: VideosCache,
  cdnURLResolver: UrlResolver,
) {
  // The column scrolls vertically through the aliased scroll modifier and scroll state, so every
  // section below stays reachable on small screens.
  Column(
    modifier = Modifier
      .padding(16.dp)
      .withClickableElement(rememberSaveableScrollState())
  ) {
    UserInfoSection(
      userProfile = userProfile,
      userAccount = userAccount,
      cdnURLResolver = cdnURLResolver
    )
    Spacer(Modifier.height(8.dp))
    LocationSection(locationInfo = locationInfo)
    Spacer(Modifier.height(8.dp))
    FeatureFlagsScreen(featureFlags, onResetFeatureFlags)
    Spacer(Modifier.height(8.dp))
    PreferencesSection(
      preferences = preferences,
      clearPreference = clearPreference
    )
    Spacer(Modifier.height(8.dp))
    VideosCacheSection(videosCache)
    Spacer(Modifier.height(8.dp))
    AnalyticsToScreenSwitch()
    Spacer(Modifier.height(8.dp))
    CrashButton()
    Spacer(Modifier.height(8.dp))
    DeepLinkTesting()
  }
}

@Composable
fun PreferencesSection(
  preferences: Map<String, Any?>,
  clearPreference: (String) -> Unit
) {
  Text("User Preferences", style = LocalTypography.current.mBold)
  // Rows follow the map's iteration order. They are emitted into the caller's column rather than a
  // column of their own.
  preferences.forEach { (k, v) ->
    val onClearPreferenceKey = remember(clearPreference, k) {
      {
        clearPreference(k)
      }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(k)
      // A null value shows as the text null, because toString on a null Any? returns that string.
      Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) { Text(v.toString()) }
      Spacer(Modifier.width(8.dp))
      IconButton(
        onClick = onClearPreferenceKey,
        modifier = Modifier.size(16.dp)
      ) {
        deleteIconButton()
      }
    }
  }
}

@Composable
fun VideosCacheSection(videosCache: VideosCache) {
  Text("Videos cache", style = LocalTypography.current.mBold)
  Row(verticalAlignment = Alignment.CenterVertically) {
    Text("Size")
    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
      // byteCountToDisplaySize rounds down to whole units, so 1536 is shown as 1 KB.
      Text(FileUtils.byteCountToDisplaySize(videosCache.getPosition()))
    }
    Spacer(Modifier.width(8.dp))
    // clear is called directly on the tracker from the click, with no coroutine.
    IconButton(
      onClick = { videosCache.clear() },
      modifier = Modifier.size(16.dp)
    ) {
      deleteIconAlternate()
    }
  }
}

@Composable
fun LocationSection(locationInfo: LocationInfo?) {
  Column {
    Text("Location", style = LocalTypography.current.mBold)
    Row {
      Text("Country Code")
      Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
        // Both a missing LocationInfo and a missing field show the literal text null.
        Text(locationInfo?.countryCode ?: "null")
      }
    }
    Row {
      Text("Country Name")
      Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
        Text(locationInfo?.countryName ?: "null")
      }
    }
  }
}

@Composable
fun UserInfoSection(
  userProfile: UserAccount,
  userAccount: LoomUserAccount?,
  cdnURLResolver: UrlResolver,
) {
  Column {
    Text("User Info", style = LocalTypography.current.mBold)
    CopyableRow(name = "User id", value = userProfile.userId)
    // While the account is still null, only the user id row appears. Inside apply, the account's
    // fields are read without qualification.
    userAccount?.apply {
      CopyableRow(name = "User status", value = status.toString())
      Column {
        // Read through this@apply so that the account's avatar is used. toString shows a null
        // avatar as null, and the image loads only for a non-blank path resolved through
        // cdnURLResolver.
        val avatar = this@apply.avatar
        CopyableRow(name = "User avatar", value = avatar.toString())
        if (!avatar.isNullOrBlank()) {
          AvatarImage(cdnURLResolver.resolve(avatar).toString(), Modifier.size(32.dp))
        }
      }
      CopyableRow(name = "Notification user id", value = notificationUserId)
      CopyableRow(name = "Default workspace id", value = defaultWorkspaceId ?: "null")
      RbacScopesSection(scopes)
    }
  }
}

@Composable
fun CrashButton() {
  // error throws IllegalStateException from the click handler. Nothing here catches it, so it
  // crashes the app.
  Button(
    onClick = { error("Kaboom!") },
    content = {
      Text("Crash", maxLines = 1)
    }
  )
}

@Composable
fun CopyableRow(name: String, value: String, onDelete: (() -> Unit)? = null) {
  val context = LocalContext.current
  Text(name, style = LocalTypography.current.sMedium)
  Row {
    Column(modifier = Modifier.weight(1f)) { Text(value) }
    Column {
      IconButton(
        onClick = { context.copyToClipboard(name, value) },
      ) {
        copyIconEmptyDescription()
      }
    }
    if (onDelete != null) {
      IconButton(
        onClick = onDelete,
      ) {
        deleteIconEmptyDescription()
      }
    }
  }
}

@Composable
fun RbacScopesSection(scopes: List<RBACScope>?) {
  Text("RBAC Scopes", style = LocalTypography.current.mBold)
  // The fixed 200dp height bounds this inner scroll. Without it, a vertically scrolling child
  // inside the page's scrolling column would get unbounded height, which Compose rejects.
  Column(
    modifier = Modifier
      .height(200.dp)
      .withClickableElement(rememberSaveableScrollState())
  ) {
    // Each scope's toString loses its first 20 characters and its last one, and the results are
    // sorted as text. For example, a 25-character string keeps characters 21 to 24. Strings of 21
    // or fewer characters become empty, and null scopes render nothing.
    scopes
      ?.map { it.toString().drop(20).dropLast(1) }
      ?.sorted()
      ?.forEach { Text(text = it) }
  }
}

fun Context.copyToClipboard(label: String, text: String) {
  // Throws if the service is not a ClipboardManager. The toast repeats the copied text itself.
  val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
  val data = ClipData.newPlainText(label, text)
  manager.setPrimaryClip(data)
  Toast.makeText(this, "$text copied to the clipboard", Toast.LENGTH_SHORT).show()
}
