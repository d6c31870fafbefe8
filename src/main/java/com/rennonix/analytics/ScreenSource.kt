package com.rennonix.analytics

/**
 * The list or page a video action came from. analyticsString is sent as the "source" or
 * "screen_source" property, and screen becomes the event's screen.
 */
enum class ScreenSource(val analyticsString: String, val screen: Screen) {
  SEARCH("search", Screen.Search),
  MY_VIDEOS("my_videos", Screen.MyLibrary),
  FOLDER("folder", Screen.Folder),
  VIDEO_DETAILS("video_details", Screen.VideoDetails),
  OFFLINE("offline_videos", Screen.Offline),
  WATCH_LATER("watch_later", Screen.Home),
  WATCH_HISTORY("watch_history", Screen.Home),
  HOME_MY_LIBRARY("home_my_library", Screen.Home),
  HOME_CONTINUE_WATCHING("home_continue_watching", Screen.Home),
  HOME_WATCH_LATER("home_watch_later", Screen.Home),
  HOME_WATCH_HISTORY("home_watch_history", Screen.Home),
  TEST_ONLY("test_only", Screen.TestOnly)
}
