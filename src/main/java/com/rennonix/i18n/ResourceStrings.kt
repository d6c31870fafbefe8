package com.rennonix.i18n

import android.content.Context

/**
 * Backs StringResources with the application's resources. Vararg params are spread into the
 * platform format calls.
 */
class ResourceStrings(applicationContext: Context) : StringResources {
   private val resources = applicationContext.resources

  override fun getFormattedString(resId: Int, vararg params: Any): String = resources.getString(resId, *params)

  override fun getQuantityFormattedString(resId: Int, quantity: Int, vararg params: Any): String = resources.getQuantityString(resId, quantity, *params)

  override fun getString(resId: Int): String = resources.getString(resId)

  /**
   * Run once at application start: the locale-dependent formatters read the device locale and
   * zone when first used, so touching them here fixes both at start.
   */
  fun load() {
    RelativeTimeFormatters.MEDIUM_DATE_FORMATTER
  }

}
