package com.rennonix.app.ui

import com.rennonix.useraccount.UserAccountRepository

/**
 * What the splash screen takes from the signed-in user's services.
 */
interface MainScreenUserDependencies {
    fun userAccount(): UserAccountRepository
}
