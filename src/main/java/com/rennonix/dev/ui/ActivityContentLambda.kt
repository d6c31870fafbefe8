/*
 * Holds an activity and its app info so that a composable render call draws the activity's Content
 * with that info.
 */
package com.rennonix.dev.ui

import androidx.compose.runtime.Composable
import app.config.AppInfo

private class ActivityContentLambda(
    private val activity: AppDevSettingsActivity,
    private val appInfo: AppInfo,
) {

    @Composable
    fun render() {
        activity.Content(appInfo)
    }
}
