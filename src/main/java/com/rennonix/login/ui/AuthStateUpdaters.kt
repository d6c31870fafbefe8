package com.rennonix.login.ui

import com.rennonix.login.ui.internal.AuthResultProcessor

/** Called with the action of a successful sign-in, once the user is in the session. */
typealias AuthActionStateUpdater = (AuthAction) -> Unit

/** Called with the outcome of a sign-in that did not succeed. */
typealias AuthErrorStateUpdater = (AuthResultProcessor.ProcessResult) -> Unit
