/*
 * Maps a tab index from 0 to 3 to its analytics name, and any other index throws
 * IllegalStateException.
 */
package com.rennonix.concourse.ui

internal fun logTabTap(selectedIndex: Int, logTap: (String) -> Unit) = when (selectedIndex) {
  0 -> logTap("home")
  1 -> logTap("looms")
  2 -> logTap("notie_page")
  3 -> logTap("search")
  else -> error("Unexpected index: $selectedIndex")
}
