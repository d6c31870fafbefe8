/*
 * Common parent contract that exposes only the data store directory.
 */
package media.storage

import java.io.File

interface RootDirectoryProvider {
    fun getDataStoreDir(): File
}
