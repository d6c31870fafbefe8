package app.util

import android.content.Context
import androidx.core.os.UserManagerCompat

/**
 * Checks made before a client that keeps files under the app's storage is built.
 */
object ContextChecks {
    /**
     * True once the user's credential-protected storage is unlocked; before that (direct boot)
     * the client's disk queue cannot be opened.
     */
    @JvmStatic
    fun isReady(context: Context): Boolean = UserManagerCompat.isUserUnlocked(context)
}
