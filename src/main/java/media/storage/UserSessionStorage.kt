package media.storage

import media.storage.model.UserStorage
import java.io.File

/**
 * The signed-in user's files: data stores, recording previews, partial downloads and the HLS files
 * of recordings, all under the user's directories from [StorageLayout.getUserStorage].
 */
class UserSessionStorage(private val userStorage: UserStorage) : SessionStorage {

    private val manifest = HlsSegmentFileStore(File(userStorage.filesDir, "recordings"))

    override fun getDataStoreDir(): File = dir(userStorage.filesDir, "datastore")

    /** The directory holding the playable previews of recordings. */
    override fun getDatabaseFile(): File = dir(userStorage.filesDir, "recording_previews")

    /** Downloads in progress; in the cache, so the system may reclaim them. */
    override fun getPartialDir(): File = dir(userStorage.cacheDir, "partial")

    override fun getManifest(): SegmentFileStore = manifest

    override fun getIndexFile(): File = File(userStorage.filesDir, "index")

    override fun getTotalBytes(): Long =
        userStorage.filesDir.walkBottomUp().filter { it.isFile }.sumOf { it.length() } +
            userStorage.cacheDir.walkBottomUp().filter { it.isFile }.sumOf { it.length() }

    /** Deletes everything the user stored; the directories themselves stay. */
    override fun clearAll() {
        userStorage.filesDir.listFiles()?.forEach { it.deleteRecursively() }
        userStorage.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    override fun getLockFile(): File = File(userStorage.filesDir, ".lock")

    private fun dir(parent: File, name: String): File = File(parent, name).apply { mkdirs() }
}
