package auth

/**
 * The app's user session (the signed-in users and the active one), under the name the older
 * settings screen imports it by.
 */
typealias SessionManager = com.rennonix.usermanagement.UserSession
