/*
 * Holds the user's email taken at construction, the user manager, the account repository and an
 * IO-dispatcher scope for the OneSignal registration step to read.
 */
package com.rennonix.android

import com.rennonix.useraccount.UserAccountRepository
import com.rennonix.usermanagement.UserManager
import com.rennonix.usermanagement.UserAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class RealOneSignalHelper(
  userProfile: UserAccount,
  val userManager: UserManager,
  val userAccountRepository: UserAccountRepository,
) {
  val userEmail = userProfile.email
  val scope = CoroutineScope(Dispatchers.IO)
}
