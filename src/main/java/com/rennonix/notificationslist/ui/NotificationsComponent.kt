package com.rennonix.notificationslist.ui

import com.rennonix.i18n.StringResources

/**
 * What the notifications screen reads from the activity's component: the view-model factory and
 * the string resources its relative-time formatter is built from.
 */
internal interface NotificationsComponent {
    fun viewModelFactory(): NotificationsListFactoryContract

    fun stringResources(): StringResources
}
