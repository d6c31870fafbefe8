package user

/**
 * The app's user store, under the name the older settings screen imports it by.
 */
typealias UserManager = com.rennonix.usermanagement.UserManager
