package prefs

/**
 * The preferences the login screens keep before anyone is signed in: the pending auth action
 * (sign-in or sign-up) that the web auth callback reads back.
 */
typealias PreferenceStore = auth.login.AuthActionStorage
