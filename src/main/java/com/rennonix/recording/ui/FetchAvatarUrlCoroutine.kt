/*
 * Keeps the view state's avatar URL in step with the user account. Each account the repository
 * emits goes through AvatarUrlUpdater, which either rewrites the URL through the CDN resolver or
 * leaves the state as it is.
 */
package com.rennonix.recording.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.rennonix.useraccount.UserAccount

class FetchAvatarUrlCoroutine(
    private val viewModel: RecordingDeckViewModel,
) {
  suspend operator fun invoke() {
    val updater = AvatarUrlUpdater(viewModel)
    // Suspends for as long as the account flow runs, and every emission triggers one state update.
    viewModel.userAccountRepository.getUserAccount().collect { account ->
      viewModel.setRecordingState { updater(this, Success(account)) }
    }
  }

  class AvatarUrlUpdater(
      private val viewModel: RecordingDeckViewModel,
  ) : (RecordingViewState, Async<*>) -> RecordingViewState {
    override operator fun invoke(
        currentViewState: RecordingViewState,
        userAccountResult: Async<*>,
    ): RecordingViewState {
      val userAccountAsync = userAccountResult as? Success<*>
      val avatarUrl = (userAccountAsync?.invoke() as UserAccount?)?.avatar
      // A null or blank avatar, or a result that is not a Success, returns the state unchanged, so
      // any earlier URL stays.
      if (avatarUrl.isNullOrBlank()) {
        return currentViewState
      } else {
        return currentViewState.copy(
            avatarUrl = viewModel.cdnUrlResolver.resolve(avatarUrl).toString(),
        )
      }
    }
  }
}
