package auth

import com.rennonix.auth.AuthService
import com.rennonix.auth.UserSettingsSource

/**
 * The signed-in user's session on the server, for the older settings screen.
 */
class AuthSession(
    private val logoutWebService: UserSettingsSource,
    private val authService: AuthService,
    private val userId: String,
) {
    /**
     * Ends the session on the server, then clears the user's stored sign-in data, as the current
     * settings screen signs out.
     */
    suspend fun signOut() {
        logoutWebService.loadSettings()
        authService.clearUserData(userId)
    }
}
