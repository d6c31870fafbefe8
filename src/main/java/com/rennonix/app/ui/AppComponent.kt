/*
 * Extends the analytics holder with access to the user account repository.
 */
package com.rennonix.app.ui

import com.rennonix.useraccount.UserAccountRepository

interface AppComponent : AnalyticsComponent {
    val userAccount: UserAccountRepository
}
