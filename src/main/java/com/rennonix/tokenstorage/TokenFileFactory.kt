/*
 * Supplies the tdp_tokens.pb file inside the session storage's DataStore directory, as a function.
 */
package com.rennonix.tokenstorage

import media.storage.SessionStorage
import java.io.File

class TokenFileFactory(private val userDeviceStorage: SessionStorage) : () -> File {

    override fun invoke() = File(userDeviceStorage.getDataStoreDir(), "tdp_tokens.pb")

}
