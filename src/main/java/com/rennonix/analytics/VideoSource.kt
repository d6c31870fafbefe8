/*
 * Names each place a video can be opened from, with the string sent to analytics. Most labels are
 * the constant name in lower case; OFFLINE sends offline_videos.
 */
package com.rennonix.analytics

enum class VideoSource(val analyticsString: String) {
  NEW_ACTIVITY("new_activity"),
  NEW_ACTIVITY_EMPTY_VIEW("new_activity_empty_view"),
  WATCH_HISTORY("watch_history"),
  WATCH_LATER("watch_later"),
  OFFLINE("offline_videos"),
  MY_VIDEOS("my_videos"),
  SEARCH("search"),
  NOTIFICATIONS("notifications"),
  DEEP_LINK("deep_link"),
  FOLDER("folder"),
  HOME_MY_LIBRARY("home_my_library"),
  HOME_CONTINUE_WATCHING("home_continue_watching"),
  HOME_WATCH_LATER("home_watch_later"),
  HOME_WATCH_HISTORY("home_watch_history"),
  TEST_ONLY("test_only")
}
