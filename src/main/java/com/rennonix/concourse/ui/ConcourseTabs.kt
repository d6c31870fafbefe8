/*
 * Defines the bottom-bar tabs in display order: home, library, notifications and search.
 */
package com.rennonix.concourse.ui

import com.rennonix.android.R

internal object ConcourseTabs {
  /**
   * A tab's position in this list, 0 to 3, is its index. Reordering the entries changes which tab
   * each index selects.
   */
  val tabs = listOf(
    ConcourseScreen(
      title = R.string.home_tab_title,
      icon = R.drawable.ic_home_tab
    ),
    ConcourseScreen(
      title = R.string.library_tab_title,
      icon = R.drawable.ic_looms_tab
    ),
    ConcourseScreen(
      title = R.string.notifications_tab_title,
      icon = R.drawable.ic_notifications_tab
    ),
    ConcourseScreen(
      title = R.string.search_tab_title,
      icon = R.drawable.ic_search_tab
    ),
  )
}
