/*
 * Derives the app's storage paths from the context's files, cache and external directories, which
 * are read once at construction. load passes the shared paths through o_2.s, and every
 * getUserStorage call does the same for that user's paths.
 */
package media.storage

import android.content.Context

import androidx.compose.animation.core.o_2

import media.storage.model.UserStorage

import java.io.File

class ContextStorageLayout(applicationContext: Context) : StorageLayout {

    @JvmField
    val filesDir: File = applicationContext.filesDir
    @JvmField
    val cacheDir: File = applicationContext.cacheDir
    /**
     * This is null when the platform reports no external storage, and hasExternalStorage only
     * checks for that null.
     */
    @JvmField
    val externalFilesDir: File? = applicationContext.getExternalFilesDir(null)

    override fun getDataStoreDir(): File {
        return File(filesDir, "datastore")
    }

    override fun getImageCacheDir(): File {
        return File(cacheDir, "image_cache")
    }

    override fun getCacheRootDir(): File {
        return cacheDir
    }

    override fun hasExternalStorage(): Boolean {
        return externalFilesDir != null
    }

    /**
     * Run once at application start, before any user services: creates the shared directories
     * later readers expect (the data store and the image cache).
     */
    fun load() {
        o_2.s(getDataStoreDir())
        o_2.s(getImageCacheDir())
    }

    override fun getUserStorage(userId: String): UserStorage {
        // For example, userId "42" gives filesDir/user/42 and cacheDir/user/42, so each user gets
        // a separate folder under both roots.
        val userDir = File(File(filesDir, "user"), userId)
        val cacheUserDir = File(File(cacheDir, "user"), userId)

        o_2.s(userDir)
        o_2.s(cacheUserDir)

        return UserStorage(userDir, cacheUserDir)
    }
}
