package com.rennonix.login.ui

import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface EmailVerificationViewModelFactory {
  /**
   * Only state and the verification token are passed by the caller. The other dependencies are
   * injected.
   */
  fun create(state: EmailVerificationViewState, verificationToken: String?): EmailVerificationViewModel
}
