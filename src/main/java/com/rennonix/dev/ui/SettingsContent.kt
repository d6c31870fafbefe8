/*
 * Lays out the main dev settings column with padding and a saveable scroll state. It shows the
 * activity's top and middle sections, an app info section, deep link testing and the feature flag
 * list, with spacers and dividers between them. The flag list reads the current value of the
 * featureFlags State. Its refresh action is bound to the injected coroutine scope and repository.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.config.AppInfo
import com.rennonix.featureflags.FeatureFlag
import com.rennonix.featureflags.FeatureFlagRepository
import composeutils.rememberSaveableScrollState
import composeutils.withClickableElement
import kotlinx.coroutines.CoroutineScope

class SettingsContent(
    private val activity: AppDevSettingsActivity,
    private val appInfo: AppInfo,
    private val featureFlags: State<Map<String, FeatureFlag>>,
    private val coroutineScope: CoroutineScope,
    private val featureFlagRepository: FeatureFlagRepository,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
                modifier = Modifier.padding(16.dp).withClickableElement(rememberSaveableScrollState())
        ) {
            // The sections are composable extensions on the activity, so they are called on the
            // activity instance.
            activity.TopSettingsSection()
            Spacer(Modifier.height(8.dp))
            HorizontalDivider()
            Spacer(Modifier.height(8.dp))
            activity.MiddleSettingsSection()
            Spacer(Modifier.height(8.dp))
            HorizontalDivider()
            Spacer(Modifier.height(8.dp))
            activity.AppInfoSection(appInfo)
            Spacer(Modifier.height(8.dp))
            DeepLinkTesting()
            Spacer(Modifier.height(8.dp))
            // Reading featureFlags.value here causes this content to recompose whenever the flag
            // map State changes.
            FeatureFlagsScreen(
                flagsMap = featureFlags.value,
                onRefresh = FetchFeatureFlagsAction(coroutineScope, featureFlagRepository)
            )
        }
    }
}
