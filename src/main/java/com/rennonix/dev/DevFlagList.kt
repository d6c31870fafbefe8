package com.rennonix.dev

import java.util.Collections

/**
 * Dev flags read from DevSettingsStore when this object is first touched, so the store must be set
 * before then.
 */
object DevFlagList {
  /**
   * The names of the dev settings switched on at start.
   */
  @JvmField
  val flags: ArrayList<String> = ArrayList(
    DevSettingsStore.devSettingsSharedPreferences.all.filterValues { it == true }.keys
  )

  /**
   * The analytics log shown on the dev screen; cleared from there.
   */
  @JvmField
  val items: MutableList<String> = Collections.synchronizedList(mutableListOf())

  /**
   * Release builds are not internal.
   */
  const val isInternal: Boolean = false
}
