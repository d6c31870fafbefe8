package com.rennonix.reactions.data

import java.io.File
import media.storage.SessionStorage

class RecentReactionsFileProvider(
    private val userDeviceStorage: SessionStorage
) : Function0<File> {
    
    /**
     * Returns a new File each call; the path depends only on the data store directory.
     */
    override operator fun invoke(): File =
        File(userDeviceStorage.getDataStoreDir(), "recent_reactions.pb")
}
