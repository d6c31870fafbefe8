/*
 * Extends RootDirectoryProvider with the image cache, the cache root, an external storage check
 * and per-user storage.
 */
package media.storage

import media.storage.model.UserStorage

import java.io.File

interface StorageLayout: RootDirectoryProvider {
    fun getImageCacheDir(): File

    fun getCacheRootDir(): File

    fun hasExternalStorage(): Boolean

    fun getUserStorage(userId: String): UserStorage
}
