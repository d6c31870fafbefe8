/*
 * Notification banner state whose defaults describe an empty banner with no avatars and a zero
 * count.
 */
package com.rennonix.home.ui

data class NotificationsBannerViewState(
    val avatars: List<String> = emptyList(),
    val count: Int = 0,
)
