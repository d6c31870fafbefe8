package media.storage.model

import java.io.File

/**
 * One signed-in user's storage: [filesDir] for persistent data and [cacheDir] for data the system
 * may clear. Both directories exist once ContextStorageLayout hands this out.
 */
class UserStorage(
    val filesDir: File,
    val cacheDir: File,
)
