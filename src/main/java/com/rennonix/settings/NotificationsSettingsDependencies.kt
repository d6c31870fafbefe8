package com.rennonix.settings

import javax.inject.Provider

/**
 * The providers a notification settings view model is built from.
 */
class NotificationsSettingsDependencies(
    @JvmField val pushNotificationsWebServiceProvider: Provider<*>,
    @JvmField val analyticsLoggerProvider: Provider<*>,
)
