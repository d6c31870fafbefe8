/*
 * Declares how to build an AuthProcessingViewModel from a starting state and an AuthAction.
 */
package com.rennonix.login.ui

interface AuthProcessingViewModelFactory {

    fun create(state: AuthProcessingViewState, authAction: AuthAction): AuthProcessingViewModel
}
