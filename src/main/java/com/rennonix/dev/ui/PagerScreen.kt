/*
 * Builds the dev settings body as a column-scoped composable: a tappable bug icon, then tabs and a
 * horizontal pager with one page per DevSettingsPage entry. The icon's tap handler receives the
 * remembered tap count and debug flag. PagerTabs and HorizontalPager receive the same pagerState.
 * The Main page reads the current values of the State holders passed in at composition time. Its
 * refresh and save actions run in a coroutine scope remembered by this composable.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.config.UrlResolver
import com.rennonix.android.R
import com.rennonix.commonui.PagerTabs
import com.rennonix.featureflags.FeatureFlag
import com.rennonix.featureflags.FeatureFlagRepository
import com.rennonix.location.LocationProvider
import com.rennonix.player.PlayerSessionTracker
import com.rennonix.preferences.UserPreferences
import com.rennonix.usermanagement.UserProfile
import devsettings.DevFlagList

class PagerScreen(
    private val userProfile: UserProfile,
    private val locationProvider: LocationProvider,
    private val videosCache: PlayerSessionTracker,
    private val cdnURLResolver: UrlResolver,
    private val userAccount: State<com.rennonix.useraccount.UserAccount>,
    private val featureFlags: State<Map<String, FeatureFlag>>,
    private val featureFlagRepository: FeatureFlagRepository,
    private val preferences: State<Map<String, Any?>>,
    private val userPreferences: UserPreferences
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val showDebug = remember { mutableStateOf(false) }
        val tapCount = remember { mutableStateOf(0) }
        val icon = painterResource(R.drawable.ic_adb)
        // remember keeps one action instance across recompositions, so clickable gets the same
        // handler and the same state objects each time.
        val onBugTapped = remember { BugTapCounterAction(tapCount, showDebug) }
        // align(Alignment.CenterHorizontally) exists only inside ColumnScope, which is why the
        // modifier is built with the received scope.
        val modifier = with(scope) {
            Modifier.size(100.dp).align(Alignment.CenterHorizontally)
        }
        Image(
            painter = icon,
            contentDescription = null,
            modifier = modifier.clickable(onClick = onBugTapped)
        )

        Spacer(Modifier.height(8.dp))
        // The page count is supplied as a function that the pager calls, not as a fixed number.
        val pagerState = rememberPagerState(pageCount = PageCountSupplier)
        PagerTabs(pagerState = pagerState, contentLambda = PagerTabsContentLambda(pagerState))
        // Coroutines launched in this scope are cancelled when this composable leaves composition.
        val coroutineScope = rememberCoroutineScope()
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            when (DevSettingsPage.entries[page]) {
                DevSettingsPage.Main -> DevSettingsMainPage(
                    userProfile = userProfile,
                    userState = userAccount.value,
                    locationInfo = locationProvider.locationInfo,
                    featureFlags = featureFlags.value,
                    onRefresh = RefreshFeatureFlagsAction(
                        coroutineScope,
                        featureFlagRepository
                    ),
                    localSettings = preferences.value,
                    saveUserName = SaveUserNameAction(coroutineScope, userPreferences),
                    videosCache = videosCache,
                    cdnURLResolver = cdnURLResolver
                )

                DevSettingsPage.Analytics -> {
                    // The log list is built once from DevFlagList.items when this page first
                    // composes. It is not rebuilt on recomposition.
                    val analyticsLog = remember { mutableStateOf(kotlin.collections.w_2.s0(DevFlagList.items)) }
                    LogScreen(analyticsLog.value)
                }
            }
        }
    }
}
