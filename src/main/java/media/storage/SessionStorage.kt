/*
 * Extends RootDirectoryProvider with session files, a SegmentFileStore, a byte total and clearing
 * of the whole store.
 */
package media.storage



import java.io.File

interface SessionStorage: RootDirectoryProvider {
    fun getDatabaseFile(): File

    fun getPartialDir(): File

    fun getManifest(): SegmentFileStore

    fun getIndexFile(): File

    fun getTotalBytes(): Long

    fun clearAll()

    fun getLockFile(): File
}
