package user

import com.rennonix.usermanagement.UserAccount

/**
 * The signed-in user as the older settings screen shows it. The stored account keeps one full
 * (display) name, not first and last names apart: it stands as the first name, with no last name.
 */
class UserProfile(account: UserAccount) {
    val id: String = account.userId

    val email: String = account.email

    val firstName: String? = account.displayName

    val lastName: String? = null
}
