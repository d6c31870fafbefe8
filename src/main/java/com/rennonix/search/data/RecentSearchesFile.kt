/*
 * Names the recent searches DataStore file inside the session's data store directory.
 */
package com.rennonix.search.data

import java.io.File
import media.storage.SessionStorage

internal class RecentSearchesFile(private val userDeviceStorage: SessionStorage) : () -> File {

  override fun invoke(): File =
    File(userDeviceStorage.getDataStoreDir(), "recent_searches.pb")
}
