package com.rennonix.login.ui

import dagger.assisted.AssistedFactory

@AssistedFactory
interface EmailVerificationViewModelFactory {
  /**
   * Only state and userEmail are passed by the caller. The other dependencies are injected.
   */
  fun create(state: EmailVerificationViewState, userEmail: String): EmailVerificationViewModel
}
