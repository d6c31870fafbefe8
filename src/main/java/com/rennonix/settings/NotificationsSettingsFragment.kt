/*
 * Shows the notification settings screen and sends each switch change to the notifications
 * repository. onAttach runs before onCreatePreferences in the fragment lifecycle and fills the
 * injected fields, so the listeners set up later can use notificationsRepository.
 * onCreatePreferences inflates the preference XML, finds four switches and a help entry by key,
 * and attaches listeners. Each key string names both the preference in the XML and the setting
 * passed to the repository. Once the fragment reaches the started state, it also asks the
 * repository to prefetch the notification settings.
 */
package com.rennonix.settings

import com.rennonix.analytics.AnalyticsLogger as Tracker
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.rennonix.android.R
import com.rennonix.featureflags.FeatureFlagProvider as FeatureFlags
import injection.NotificationsSettingsInjector
import injection.dependencies
import kotlinx.coroutines.launch
import notifications.NotificationsRepository

/**
 * Each key must match a preference key in notifications_preferences, or the lookup in
 * onCreatePreferences fails. The four switch keys are also the setting names sent to
 * updateInAppNotifications.
 */
private const val VIDEO_REACTION_NOTIFICATION_KEY = "video_reaction_notification"
private const val COMMENTS_ON_VIDEOS_NOTIFICATION_KEY = "video_comment_notification"
private const val REPLIES_TO_COMMENTS_NOTIFICATION_KEY = "comment_reply_notification"
private const val VIDEO_FIRST_VIEWED_NOTIFICATION_KEY = "first_video_view_notification"
private const val NOTIFICATIONS_HELP_CENTER_KEY = "notificationsHelpCenter"

class NotificationsSettingsFragment : PreferenceFragmentCompat() {
    private lateinit var tracker: Tracker
    private lateinit var featureFlags: FeatureFlags
    private lateinit var videoFirstViewedNotificationsPreference: SwitchPreferenceCompat
    private lateinit var commentsOnVideosNotificationPreference: SwitchPreferenceCompat
    private lateinit var repliesToCommentsNotificationPreference: SwitchPreferenceCompat
    private lateinit var videoReactionNotificationPreference: SwitchPreferenceCompat
    private lateinit var helpCenterPreference: Preference
    private lateinit var notificationsRepository: NotificationsRepository

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.notifications_preferences, rootKey)

        // A missing preference throws here, so a mismatch between these keys and the XML crashes
        // when the screen is created rather than later.
        videoFirstViewedNotificationsPreference =
            findPreference<SwitchPreferenceCompat>(
                VIDEO_FIRST_VIEWED_NOTIFICATION_KEY
            )
                ?: throw IllegalStateException("Required value was null.")
        commentsOnVideosNotificationPreference =
            findPreference<SwitchPreferenceCompat>(
                COMMENTS_ON_VIDEOS_NOTIFICATION_KEY
            )
                ?: throw IllegalStateException("Required value was null.")
        repliesToCommentsNotificationPreference =
            findPreference<SwitchPreferenceCompat>(
                REPLIES_TO_COMMENTS_NOTIFICATION_KEY
            )
                ?: throw IllegalStateException("Required value was null.")
        videoReactionNotificationPreference =
            findPreference<SwitchPreferenceCompat>(
                VIDEO_REACTION_NOTIFICATION_KEY
            )
                ?: throw IllegalStateException("Required value was null.")
        helpCenterPreference =
            findPreference<Preference>(NOTIFICATIONS_HELP_CENTER_KEY)
                ?: throw IllegalStateException("Required value was null.")

        // The new value arrives as Any, and a switch preference delivers a Boolean, so the cast
        // holds. launch returns at once, so returning true lets the switch store and show its new
        // state before the repository update finishes. The update may be cancelled if the fragment
        // is destroyed first.
        videoFirstViewedNotificationsPreference.setOnPreferenceChangeListener { _, isEnabledAny ->
            val isEnabled = isEnabledAny as Boolean
            lifecycleScope.launch {
                notificationsRepository.updateInAppNotifications(VIDEO_FIRST_VIEWED_NOTIFICATION_KEY, isEnabled)
            }
            true
        }

        // Same pattern as the first-viewed switch, with the comments-on-videos key as the setting
        // name.
        commentsOnVideosNotificationPreference.setOnPreferenceChangeListener { _, isEnabledAny ->
            val isEnabled = isEnabledAny as Boolean
            lifecycleScope.launch {
                notificationsRepository.updateInAppNotifications(COMMENTS_ON_VIDEOS_NOTIFICATION_KEY, isEnabled)
            }
            true
        }

        repliesToCommentsNotificationPreference.setOnPreferenceChangeListener { _, isEnabledAny ->
            val isEnabled = isEnabledAny as Boolean
            lifecycleScope.launch {
                notificationsRepository.updateInAppNotifications(REPLIES_TO_COMMENTS_NOTIFICATION_KEY, isEnabled)
            }
            true
        }

        // Same pattern again; the reaction key is sent as the setting name.
        videoReactionNotificationPreference.setOnPreferenceChangeListener { _, isEnabledAny ->
            val isEnabled = isEnabledAny as Boolean
            lifecycleScope.launch {
                notificationsRepository.updateInAppNotifications(VIDEO_REACTION_NOTIFICATION_KEY, isEnabled)
            }
            true
        }

        // context is null once the fragment is detached. In that case nothing opens, but the click
        // is still reported as handled.
        helpCenterPreference.setOnPreferenceClickListener {
            context?.openLoomHelpCenter()
            true
        }

        // The block waits until the lifecycle reaches started, and it is suspended again whenever
        // the lifecycle drops below started.
        lifecycleScope.launchWhenStarted {
            notificationsRepository.prefetchNotificationSettings()
        }
    }

    /**
     * The dependencies object is cast to NotificationsSettingsInjector. If it is some other type,
     * the cast throws ClassCastException and the fragment fails to attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val injector = dependencies(context) as NotificationsSettingsInjector
        notificationsRepository = injector.notificationsRepository()
        tracker = injector.tracker()
        featureFlags = injector.featureFlags()
    }
}
