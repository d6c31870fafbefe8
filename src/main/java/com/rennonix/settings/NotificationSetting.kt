/*
 * Pairs a preference key with the string resource ID of its display title.
 */
package com.rennonix.settings

import androidx.annotation.StringRes

internal data class NotificationSetting(
  val key: String,
  @StringRes val title: Int
)
