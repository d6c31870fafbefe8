/*
 * Groups the countdown preferences, analytics logger and helper factory that recording code
 * receives as one dependency.
 */
package com.rennonix.recording.data


import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.preferences.CountdownPreferences

interface RecordingDependencies {
    val recordingPreferences: CountdownPreferences
    val analyticsLogger: AnalyticsLogger
    val recordingHelperFactory: RecordingHelperFactory
}
