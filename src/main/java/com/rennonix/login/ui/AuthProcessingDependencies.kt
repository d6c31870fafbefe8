package com.rennonix.login.ui

/**
 * What the auth processing screen takes from the application's component.
 */
interface AuthProcessingDependencies {
    val authProcessingViewModelFactory: AuthProcessingViewModelFactory
}

/** The factory that builds the auth processing view model. */
fun AuthProcessingDependencies.authViewModelFactory(): AuthProcessingViewModelFactory = authProcessingViewModelFactory
