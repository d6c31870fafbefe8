package credentials

import android.content.Context
import com.rennonix.auth.internal.UserCookiePersistor

/**
 * Where the users' sign-in credentials are kept: each user's session cookies, stored under the
 * user's id.
 */
class CredentialStore(private val context: Context) {
    /** The stored session cookies of the user with this id. */
    internal fun forUser(userId: String): UserCookiePersistor = UserCookiePersistor(context, userId)
}
