package media.storage

import media.storage.model.SessionManifest

import java.io.File

/**
 * Also supplies getDataStoreDir through RootDirectoryProvider.
 */
interface SessionStorage: RootDirectoryProvider {
    fun getDatabaseFile(): File

    fun getPartialDir(): File

    fun getManifest(): SessionManifest

    fun getIndexFile(): File

    fun getTotalBytes(): Long

    fun clearAll()

    fun getLockFile(): File
}
