/*
 * Fills two Compose states from the dev settings preferences: the selected environment and the
 * staging header token. Both reads run inside the launched coroutine, so callers get the Job back
 * and see the states change when it runs.
 */
package com.rennonix.dev.ui

import androidx.compose.runtime.MutableState
import com.rennonix.dev.DevSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Coroutine body that reads the persisted server config env + staging token. */
internal fun CoroutineScope.ServerConfigEnvCoroutine(
    envState: MutableState<AppDevSettingsActivity.Environment>,
    stagingTokenStateDelegate: MutableState<String>,
) = launch {
    // Each stored id maps to the matching Environment; for example, a string equal to STAGING.id
    // yields STAGING. Any other non-null string throws IllegalStateException inside the coroutine,
    // which leaves both states unchanged.
    val env = when (val serverConfig = DevSettingsStore.devSettingsSharedPreferences.getString("server_config_override", null)) {
        AppDevSettingsActivity.Environment.PRODUCTION.id -> AppDevSettingsActivity.Environment.PRODUCTION
        AppDevSettingsActivity.Environment.STAGING.id -> AppDevSettingsActivity.Environment.STAGING
        AppDevSettingsActivity.Environment.LOCAL.id -> AppDevSettingsActivity.Environment.LOCAL
        // No override stored: production is the default.
        null -> AppDevSettingsActivity.Environment.PRODUCTION
        else -> error("Unexpected environment: $serverConfig")
    }
    envState.value = env
    // A missing token becomes the empty string, so the state never holds null.
    stagingTokenStateDelegate.value =
        DevSettingsStore.devSettingsSharedPreferences.getString("staging_exception_header_token", null) ?: ""
}
