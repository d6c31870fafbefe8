/*
 * Ties each folder entry point to its analytics label and to the Screen reported with it.
 */
package com.rennonix.analytics

enum class FolderSource(val analyticsString: String, internal val screen: Screen) {
  SEARCH("search", Screen.Search),
  PERSONAL_FOLDERS("personal_folders", Screen.MyLibrary),
  PARENT_FOLDER("parent_folder", Screen.Folder),
  TEST_ONLY("test_only", Screen.TestOnly)
}
