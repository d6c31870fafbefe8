package di

import app.lifecycle.Releasable
import com.rennonix.usermanagement.UserAccount
import com.rennonix.usermanagement.UserManagerAdapter
import com.rennonix.usermanagement.UserSession

/**
 * Holds the per-user service components, built on first request for the current user and whenever a user becomes
 * the current one (a sign-in, the stored user at start), so the user's screens find them.
 */
class UserServicesManager(
    private val userManager: UserSession,
    private val userProfileComponentFactory: (UserAccount) -> Releasable,
) : UserManagerAdapter() {
    val servicesByUser: MutableMap<String, Releasable> = mutableMapOf()

    init { userManager.addListener(this) }

    override fun onActiveUserChanged(userProfile: UserAccount?) {
        userProfile?.let { get(it.userId) }
    }

    /**
     * The services of [userId]; null when they do not exist yet and [userId] is not the current user.
     */
    @Synchronized
    operator fun get(userId: String): Releasable? {
        servicesByUser[userId]?.let { return it }
        val user = userManager.getCurrentUser()?.takeIf { it.userId == userId } ?: return null
        return userProfileComponentFactory(user).also { servicesByUser[userId] = it }
    }
}
